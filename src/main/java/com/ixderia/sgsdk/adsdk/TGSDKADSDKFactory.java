package com.ixderia.sgsdk.adsdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADSDK;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Creates the adapters of the networks that this app integrates, and answers their checks against
 * the parameters the mediation SDK got for each network and against the app's manifest.
 */
public class TGSDKADSDKFactory {

    private static Context context;
    private static Map<String, TGSDKAD> adInfos;

    /**
     * @param adInfos the configured networks, by adapter name
     */
    public static List<ITGADSDK> getADSDKs(Context context, Map<String, TGSDKAD> adInfos) {
        TGSDKADSDKFactory.context = context;
        TGSDKADSDKFactory.adInfos = adInfos;
        return Arrays.asList(new TGSDKADApplovin(), new TGSDKADFacebook(), new TGSDKADIronsource(),
                new TGSDKADUnityads());
    }

    public static boolean checkADSDKParams(String name, String key) {
        TGSDKAD adInfo = adInfos == null ? null : adInfos.get(name);
        if (adInfo != null && !TextUtils.isEmpty(adInfo.getFromSGPROMO(key))) {
            return true;
        }
        TGSDKUtil.warning(name + " needs the parameter " + key);
        return false;
    }

    public static boolean checkADSDKActivity(String name, String className) {
        try {
            context.getPackageManager().getActivityInfo(new ComponentName(context, className), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            TGSDKUtil.warning(name + " needs " + className + " declared in AndroidManifest.xml");
            return false;
        }
    }
}
