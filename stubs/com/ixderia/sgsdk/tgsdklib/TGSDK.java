// Stand-in for the mediation SDK's host (outside code that can't be had here). What its server would
// answer, each network's parameters and the scenes with their ad type, comes from standin.AdServers
// (keys tgsdk.NETWORK.KEY and tgsdk.scene.SCENE); the adapters come from the app's TGSDKADSDKFactory.
package com.ixderia.sgsdk.tgsdklib;

import android.app.Activity;

import com.ixderia.sgsdk.adsdk.TGSDKADSDKFactory;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADSDK;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

import standin.AdServers;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

public class TGSDK {

    private static final TGSDK instance = new TGSDK();

    public boolean debugEnv = false;

    private final Map<ITGADSDK, TGSDKAD> adsdks = new LinkedHashMap<>();
    private final Map<String, TGSDKADConfig> scenes = new LinkedHashMap<>();
    private ITGADListener adListener;
    private ITGRewardVideoADListener rewardListener;
    private final ITGADMonitorListener monitorListener = new ITGADMonitorListener() {
        @Override
        public void onADFetchFailed(String name, String message) {
            TGSDKUtil.debug("monitor: " + name + " fetch failed: " + message);
        }

        @Override
        public void onADSkip(String name) {
            TGSDKUtil.debug("monitor: " + name + " skipped");
        }

        @Override
        public void onADAward(boolean success, String name) {
            TGSDKUtil.debug("monitor: " + name + " award " + success);
        }
    };

    public static TGSDK getInstance() {
        return instance;
    }

    public static void initialize(Activity activity, String appId, ITGPreloadListener callback) {
        TGSDKUtil.debug("initialize " + appId);
        Properties answers = AdServers.answers();
        Map<String, Map<String, String>> params = new HashMap<>();
        instance.scenes.clear();
        for (String key : new TreeSet<>(answers.stringPropertyNames())) {
            String[] parts = key.split("\\.", 3);
            if (parts.length < 3 || !"tgsdk".equals(parts[0])) {
                continue;
            }
            String value = answers.getProperty(key);
            if ("scene".equals(parts[1])) {
                instance.scenes.put(parts[2], new TGSDKADConfig(parts[2], TGAdType.valueOf(value)));
            } else {
                params.computeIfAbsent(parts[1], name -> new HashMap<>()).put(parts[2], value);
            }
        }
        Map<String, TGSDKAD> adInfos = new HashMap<>();
        params.forEach((name, networkParams) -> adInfos.put(name, new TGSDKAD(name, networkParams)));
        instance.adsdks.clear();
        for (ITGADSDK adsdk : TGSDKADSDKFactory.getADSDKs(activity, adInfos)) {
            TGSDKAD adInfo = adInfos.get(adsdk.name());
            if (adsdk.checkParams(adInfo)) {
                adsdk.init(adInfo);
                adsdk.setADMonitorListener(instance.monitorListener);
                adsdk.setADListener(instance.adListener);
                adsdk.setRewardVideoADListener(instance.rewardListener);
                instance.adsdks.put(adsdk, adInfo);
            }
        }
    }

    public static void preloadAd(Activity activity, ITGPreloadListener listener) {
        if (instance.adsdks.isEmpty()) {
            listener.onPreloadFailed("", "no ad network is configured");
            return;
        }
        instance.adsdks.forEach((adsdk, adInfo) -> {
            for (TGSDKADConfig scene : instance.scenes.values()) {
                adsdk.preload(activity, adInfo, scene, listener);
            }
        });
        listener.onPreloadSuccess(String.join(",", instance.scenes.keySet()));
    }

    public static void setADListener(ITGADListener listener) {
        instance.adListener = listener;
        instance.adsdks.keySet().forEach(adsdk -> adsdk.setADListener(listener));
    }

    public static void setRewardVideoADListener(ITGRewardVideoADListener listener) {
        instance.rewardListener = listener;
        instance.adsdks.keySet().forEach(adsdk -> adsdk.setRewardVideoADListener(listener));
    }

    public static boolean couldShowAd(String scene) {
        return showable(scene) != null;
    }

    public static void showAd(Activity activity, String scene) {
        ITGADSDK adsdk = showable(scene);
        if (adsdk != null) {
            adsdk.show(activity, instance.adsdks.get(adsdk), instance.scenes.get(scene));
        } else if (instance.adListener != null) {
            instance.adListener.onShowFailed("", "no ad to show for scene " + scene);
        }
    }

    private static ITGADSDK showable(String scene) {
        TGSDKADConfig config = instance.scenes.get(scene);
        if (config != null) {
            for (ITGADSDK adsdk : instance.adsdks.keySet()) {
                if (adsdk.couldShow(config)) {
                    return adsdk;
                }
            }
        }
        return null;
    }
}
