// Stand-in for the AppLovin SDK's ad (an outside ad service, not rebuilt here): one loaded ad,
// known by its number.
package com.applovin.sdk;

import java.util.concurrent.atomic.AtomicLong;

public final class AppLovinAd {

    private static final AtomicLong nextIdNumber = new AtomicLong(1);

    private final long adIdNumber = nextIdNumber.getAndIncrement();

    AppLovinAd() {
    }

    public long getAdIdNumber() {
        return adIdNumber;
    }
}
