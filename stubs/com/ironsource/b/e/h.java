// Stand-in for the IronSource SDK's interstitial listener (an outside ad service, not rebuilt here).
package com.ironsource.b.e;

import com.ironsource.b.c.b;

public interface h {

    void onInterstitialAdReady();

    void onInterstitialAdLoadFailed(b error);

    void onInterstitialAdOpened();

    void onInterstitialAdClosed();

    void onInterstitialAdShowSucceeded();

    void onInterstitialAdShowFailed(b error);

    void onInterstitialAdClicked();
}
