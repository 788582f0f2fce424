// Stand-in for the Facebook Audience Network SDK's settings (an outside ad service, not rebuilt
// here): it keeps the registered test devices.
package com.facebook.ads;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdSettings {

    private static final Set<String> testDevices = ConcurrentHashMap.newKeySet();

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }

    public static void clearTestDevices() {
        testDevices.clear();
    }
}
