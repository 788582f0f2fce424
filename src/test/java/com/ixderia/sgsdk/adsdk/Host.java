package com.ixderia.sgsdk.adsdk;

import com.group.gp.lt.ad.Recorder;
import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The app's side of the mediation SDK in the adapter tests: it starts TGSDK with one network
 * configured, and records what the adapters tell it through TGSDK's listeners.
 */
class Host extends Recorder implements ITGADListener, ITGRewardVideoADListener, ITGPreloadListener {

    private static final Map<String, String> KEYS = Map.of("applovin", "ApplovinSDKKey",
            "facebook", "FacebookPlacementId", "ironsource", "IronSourceAppKey", "unityads", "UnityadsGameId");

    /**
     * Starts TGSDK and preloads, with only this network configured and the server's answers
     * (stubs/ad-servers.properties) changed by these key, value pairs.
     */
    Host(String network, String... answers) {
        KEYS.forEach((name, key) -> {
            if (!name.equals(network)) {
                System.setProperty("tgsdk." + name + "." + key, "");
            }
        });
        for (int i = 0; i < answers.length; i += 2) {
            System.setProperty(answers[i], answers[i + 1]);
        }
        TGSDK.initialize(activity, "test-app", null);
        TGSDK.setADListener(this);
        TGSDK.setRewardVideoADListener(this);
        TGSDK.preloadAd(activity, this);
    }

    /**
     * Shows the scene's ad and returns what the adapter told the host of it (the next ad's load
     * left out).
     */
    List<String> show(String scene) {
        events.clear();
        TGSDK.showAd(activity, scene);
        return events.stream().filter(event -> !event.startsWith("loaded")).collect(Collectors.toList());
    }

    @Override
    public void onShowSuccess(String name) {
        events.add("show");
    }

    @Override
    public void onShowFailed(String name, String message) {
        events.add("show failed");
    }

    @Override
    public void onADComplete(String name) {
        events.add("complete");
    }

    @Override
    public void onADClick(String name) {
        events.add("click");
    }

    @Override
    public void onADClose(String name) {
        events.add("close");
    }

    @Override
    public void onADAwardSuccess(String name) {
        events.add("award");
    }

    @Override
    public void onADAwardFailed(String name, String message) {
        events.add("award failed");
    }

    @Override
    public void onPreloadSuccess(String scenes) {
        events.add("preloaded");
    }

    @Override
    public void onPreloadFailed(String scene, String message) {
        events.add("preload failed");
    }

    @Override
    public void onCPADLoaded(String name) {
        events.add("loaded cp");
    }

    @Override
    public void onVideoADLoaded(String name) {
        events.add("loaded video");
    }
}
