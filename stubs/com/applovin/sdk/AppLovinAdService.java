// Stand-in for the AppLovin SDK's ad service (an outside ad service, not rebuilt here). Once the
// SDK is initialized, any non-empty zone fills at once; the answer reaches the listener on the main
// thread, as a network's answer does.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class AppLovinAdService {

    private static final String TAG = "AppLovinAdService";
    private static final int ERROR_NO_AD = -1;

    private final AppLovinSdk sdk;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    AppLovinAdService(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        if (!sdk.isInitialized() || zoneId == null || zoneId.isEmpty()) {
            Log.w(TAG, "no ad for zone '" + zoneId + "': SDK not initialized or empty zone");
            mainThread.post(() -> listener.failedToReceiveAd(ERROR_NO_AD));
            return;
        }
        AppLovinAd ad = new AppLovinAd();
        mainThread.post(() -> listener.adReceived(ad));
    }
}
