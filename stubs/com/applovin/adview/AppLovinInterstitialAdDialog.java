// Stand-in for the AppLovin SDK's interstitial dialog (an outside ad service, not rebuilt here).
// It renders an ad loaded through the ad service; the ad plays through at once and each ad is
// shown at most once.
package com.applovin.adview;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AppLovinInterstitialAdDialog {

    private static final String TAG = "AppLovinInterstitial";
    private static final Set<AppLovinAd> shownAds = ConcurrentHashMap.newKeySet();

    private final AppLovinSdk sdk;
    private AppLovinAdClickListener clickListener;
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdVideoPlaybackListener playbackListener;

    AppLovinInterstitialAdDialog(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public void setAdClickListener(AppLovinAdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    public boolean isAdReadyToDisplay() {
        return sdk.isInitialized();
    }

    public void showAndRender(AppLovinAd ad) {
        if (ad == null || !shownAds.add(ad)) {
            Log.w(TAG, "no ad to render, or the ad was already shown");
            return;
        }
        displayListener.adDisplayed(ad);
        playbackListener.videoPlaybackBegan(ad);
        playbackListener.videoPlaybackEnded(ad, 100, true);
        displayListener.adHidden(ad);
    }
}
