// Stand-in for the mediation SDK's plug-in type: what the host calls on each network's adapter
// (outside code that can't be had here).
package com.ixderia.sgsdk.tgsdklib.ad;

import android.app.Activity;
import android.content.Intent;

public interface ITGADSDK {

    void init(TGSDKAD adInfo);

    boolean checkParams(TGSDKAD adInfo);

    boolean checkADSDK(TGSDKAD adInfo);

    String name();

    String platformId();

    void preload(Activity activity, TGSDKAD adInfo, TGSDKADConfig adConfig, ITGPreloadListener listener);

    void reloadAd(Activity activity, TGSDKAD adInfo);

    void cleanCache();

    boolean couldShow(TGSDKADConfig adConfig);

    void setADListener(ITGADListener listener);

    void setRewardVideoADListener(ITGRewardVideoADListener listener);

    void setADMonitorListener(ITGADMonitorListener listener);

    void show(Activity activity, TGSDKAD adInfo, TGSDKADConfig adConfig);

    void back(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
