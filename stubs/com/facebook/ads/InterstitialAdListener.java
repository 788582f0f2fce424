// Stand-in for the Facebook Audience Network SDK's interstitial listener (an outside ad service,
// not rebuilt here).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
