// Stand-in for the AppLovin SDK (an outside ad service, not rebuilt here). One instance per SDK
// key; it serves ads once initialized with a non-empty key.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class AppLovinSdk {

    private static final String TAG = "AppLovinSdk";
    private static final Map<String, AppLovinSdk> instances = new HashMap<>();

    private final AppLovinAdService adService = new AppLovinAdService(this);
    private volatile String sdkKey = "";

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings,
            Context context) {
        return instances.computeIfAbsent(sdkKey, key -> new AppLovinSdk());
    }

    public void initialize(String sdkKey, AppLovinSdkSettings settings, Context context) {
        if (sdkKey == null || sdkKey.isEmpty()) {
            Log.w(TAG, "empty SDK key, no ads will load");
            return;
        }
        this.sdkKey = sdkKey;
    }

    /** Whether the SDK was initialized with a non-empty key (used by the stand-in's ad views). */
    public boolean isInitialized() {
        return !sdkKey.isEmpty();
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
