// Stand-in for the AppLovin SDK's rewarded ad (an outside ad service, not rebuilt here). Each
// object loads and holds its own ad for its zone; a shown ad plays through at once and is then no
// longer ready.
package com.applovin.adview;

import android.app.Activity;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Collections;

public class AppLovinIncentivizedInterstitial {

    /** Whether the user declines the next rewarded ad instead of watching it: a test may set it. */
    public static boolean nextAdDeclined = false;

    private static final String TAG = "AppLovinIncentivized";

    private final String zoneId;
    private final AppLovinSdk sdk;
    private volatile AppLovinAd loadedAd;

    private AppLovinIncentivizedInterstitial(String zoneId, AppLovinSdk sdk) {
        this.zoneId = zoneId;
        this.sdk = sdk;
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId, sdk);
    }

    public void preload(AppLovinAdLoadListener listener) {
        sdk.getAdService().loadNextAdForZoneId(zoneId, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                loadedAd = ad;
                listener.adReceived(ad);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                listener.failedToReceiveAd(errorCode);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return loadedAd != null;
    }

    public void show(Activity activity, AppLovinAdRewardListener rewardListener,
            AppLovinAdVideoPlaybackListener playbackListener, AppLovinAdDisplayListener displayListener,
            AppLovinAdClickListener clickListener) {
        AppLovinAd ad = loadedAd;
        loadedAd = null;
        if (ad == null) {
            Log.w(TAG, "no ad loaded for zone " + zoneId);
            return;
        }
        boolean declined = nextAdDeclined;
        nextAdDeclined = false;
        displayListener.adDisplayed(ad);
        if (declined) {
            rewardListener.userDeclinedToViewAd(ad);
        } else {
            playbackListener.videoPlaybackBegan(ad);
            playbackListener.videoPlaybackEnded(ad, 100, true);
            rewardListener.userRewardVerified(ad, Collections.emptyMap());
        }
        displayListener.adHidden(ad);
    }
}
