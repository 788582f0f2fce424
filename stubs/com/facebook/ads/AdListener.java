// Stand-in for the Facebook Audience Network SDK's ad listener (an outside ad service, not rebuilt
// here): the callbacks every ad kind has.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
