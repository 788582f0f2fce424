/*
 * Adapts the Facebook Audience Network rewarded-video and interstitial ads to the host ad SDK's
 * adapter interface. preload maps a business scene to a placement id read from the promo config,
 * then creates or reloads one ad object per placement. couldShow and show look the scene's
 * placement up again and show the ad only when the stored object is the right kind and already
 * loaded. Two listener objects turn the library's callbacks into calls on the host's ad, preload,
 * reward and monitor listeners. The last shown scene and the reward flag are shared between show
 * and these callbacks, so preload must run for a scene before show can succeed.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

import java.util.HashMap;

/**
 * Holds one set of host listeners at a time; each setter and preload keep the earlier listener
 * when handed null.
 */
public class TGSDKADFacebook extends TGSDKADFacebookVersion {
    /**
     * Scene of the most recent show call; the close and dismiss callbacks refetch the ad for this
     * scene.
     */
    private String scene;

    /**
     * Context for new ad objects; it is replaced on every preload and show call.
     */
    Activity activity = null;

    private ITGADListener listener = null;
    private ITGPreloadListener preloadListener = null;
    private ITGRewardVideoADListener rewardAdListener = null;
    private ITGADMonitorListener monitorListener = null;

    /**
     * Set only by the rewarded-video completion callback and cleared at the start of each show, so
     * the close callback grants a reward only if the video finished after the latest show.
     */
    private boolean couldReward = false;

    //key:广告位id value:广告位拥有的广告（广告位id可复用）
    private HashMap<String, Ad> ads = null;

    //key:业务场景 value:广告位id
    private HashMap<String, String> places = null;

    /**
     * Nothing is set up here; the library's ad objects are created lazily in preload.
     */
    @Override
    public void init(TGSDKAD tgsdkad) {

    }

    /**
     * Passes only when the factory finds the placement id parameter present and the library's
     * activity declared.
     */
    @Override
    public boolean checkParams(TGSDKAD tgsdkad) {
        return TGSDKADSDKFactory.checkADSDKParams(name(), "FacebookPlacementId") && checkADSDK(tgsdkad);
    }

    @Override
    public boolean checkADSDK(TGSDKAD tgsdkad) {
        return TGSDKADSDKFactory.checkADSDKActivity(name(), "com.facebook.ads.AudienceNetworkActivity");
    }

    @Override
    public String name() {
        return "facebook";
    }

    @Override
    public String platformId(){
        return "15";
    }

    /**
     * Makes sure an interstitial for the scene's placement is loading or loaded. A new
     * InterstitialAd is created when the placement has no ad yet or holds a rewarded video;
     * otherwise the existing ad reloads only if it is not loaded, so a ready ad is kept. Scenes
     * without a placement are ignored. places must already exist; preload creates it before
     * calling.
     */
    private void fetchInterstitialAD(final String scene) {
        if (ads == null) {
            ads = new HashMap<String, Ad>(3);
        }
        if (places.containsKey(scene)) {
            String place = places.get(scene);
            InterstitialAd it = null;
            // The instanceof check matters because ads is keyed by placement id alone: a rewarded
            // video stored under the same id is overwritten here by a fresh interstitial.
            if (!ads.containsKey(place) || !(ads.get(place) instanceof InterstitialAd)) {
                it = new InterstitialAd(this.activity, place);
                it.setAdListener(interstitialAdListener);
                it.loadAd();
                ads.put(place, it);
            } else {
                it = (InterstitialAd) ads.get(place);
                if (!it.isAdLoaded()) {
                    it.loadAd();
                }
            }
        }
    }

    /**
     * Same flow as fetchInterstitialAD for RewardedVideoAd; an interstitial stored under the same
     * placement is replaced by a new rewarded ad.
     */
    private void fetchRewardAD(final String scene) {
        if (ads == null) {
            ads = new HashMap<String, Ad>(2);
        }
        if (places.containsKey(scene)) {
            String place = places.get(scene);
            RewardedVideoAd it = null;
            if (!ads.containsKey(place) || !(ads.get(place) instanceof RewardedVideoAd)) {
                it = new RewardedVideoAd(this.activity, place);
                it.setAdListener(rewardedVideoAdListener);
                it.loadAd();
                ads.put(place, it);
            } else {
                it = (RewardedVideoAd) ads.get(place);
                if (!it.isAdLoaded()) {
                    it.loadAd();
                }
            }
        }
    }

    /**
     * Registers the scene's placement and starts loading its ad.
     */
    @Override
    public void preload(Activity activity, TGSDKAD tgsdkad, TGSDKADConfig config, ITGPreloadListener preloadListener) {
        if (preloadListener != null) {
            this.preloadListener = preloadListener;
        }
        this.activity = activity;
        // In the debug environment the device is added as a test device so the library serves test
        // ads, using the configured hashed id or a literal placeholder when it is absent;
        // otherwise all test devices are cleared.
        if (TGSDK.getInstance().debugEnv) {
            String hashId = tgsdkad.getFromSGPROMO("FacebookHashedId");
            if (hashId == null || hashId.length() == 0){
                hashId = "HASHED_ID";
            }
            AdSettings.addTestDevice(hashId);
        } else {
            AdSettings.clearTestDevices();
        }
        // Generic placement, used only as the last fallback for rewarded ads.
        String place = tgsdkad.getFromSGPROMO("FacebookPlacementId");
        switch (config.type) {
            case TGAdType3rdAward:
                // Lookup order for scene "level1": FacebookRewardedPlacementId_level1, then
                // FacebookRewardedPlacementId, then FacebookPlacementId; the first non-empty value
                // is kept.
                String newPlace = tgsdkad.getFromSGPROMO("FacebookRewardedPlacementId_" + config.scene);
                if (TextUtils.isEmpty(newPlace)) {
                    newPlace = tgsdkad.getFromSGPROMO("FacebookRewardedPlacementId");
                }
                if(TextUtils.isEmpty(newPlace)){
                    newPlace = place;
                }
                if (places == null) {
                    places = new HashMap<String, String>(2);
                }
                // A later preload of the same scene overwrites its placement; the ad under the old
                // placement stays in ads and is still reloaded by reloadAd.
                places.put(config.scene, newPlace);
                fetchRewardAD(config.scene);
                break;
            case TGAdType3rdCP:
            case TGAdType3rdPop:
                // Interstitial and pop types share one lookup: the scene key, then the generic
                // interstitial key, with no fallback to FacebookPlacementId. If both are empty the
                // scene is not registered, and couldShow stays false for it.
                newPlace = tgsdkad.getFromSGPROMO("FacebookInterstitialPlacementId_" + config.scene);
                if (TextUtils.isEmpty(newPlace)) {
                    newPlace = tgsdkad.getFromSGPROMO("FacebookInterstitialPlacementId");
                }
                if (!TextUtils.isEmpty(newPlace)) {
                    if (places == null) {
                        places = new HashMap<String, String>(2);
                    }
                    places.put(config.scene, newPlace);
                    fetchInterstitialAD(config.scene);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Retries every stored ad of either kind that is not loaded; loaded ads are left alone. Does
     * nothing before the first preload.
     */
    @Override
    public void reloadAd(Activity activity, TGSDKAD tgsdkad) {
        if (ads != null && ads.size() > 0) {
            for (Ad it : ads.values()) {
                if (it != null && it instanceof InterstitialAd) {
                    if (!((InterstitialAd) it).isAdLoaded()) {
                        ((InterstitialAd) it).loadAd();
                    }
                }
                if (it != null && it instanceof RewardedVideoAd) {
                    if (!((RewardedVideoAd) it).isAdLoaded()) {
                        ((RewardedVideoAd) it).loadAd();
                    }
                }
            }
        }
    }

    /**
     * True only when the scene has a placement, the ad under it is the kind the config type asks
     * for, and the library reports it loaded. Other types log a warning and return false.
     */
    @Override
    public boolean couldShow(TGSDKADConfig config) {
        boolean couldShow = false;
        switch (config.type) {
            case TGAdType3rdAward:
                if (places != null && places.containsKey(config.scene)) {
                    String place = places.get(config.scene);
                    if (ads != null && ads.containsKey(place) && ads.get(place) instanceof RewardedVideoAd) {
                        RewardedVideoAd rewardedVideoAd = (RewardedVideoAd) ads.get(place);
                        couldShow = ads != null && rewardedVideoAd != null && rewardedVideoAd.isAdLoaded();
                    }
                }
                break;
            case TGAdType3rdCP:
            case TGAdType3rdPop:
                if (places != null && places.containsKey(config.scene)) {
                    String place = places.get(config.scene);
                    if (ads != null && ads.containsKey(place) && ads.get(place) instanceof InterstitialAd) {
                        InterstitialAd interstitialAd = (InterstitialAd) ads.get(place);
                        couldShow = ads != null && interstitialAd != null && interstitialAd.isAdLoaded();
                    }
                }
                break;
            default:
                TGSDKUtil.warning(name() + " not support [" + config.scene + "] AD type");
                break;
        }
        return couldShow;
    }

    @Override
    public void cleanCache() {
        // No cached ads are dropped; the call is only logged.
        TGSDKUtil.debug(name() + " not support cleanCache");
    }

    /**
     * Null is ignored so an existing listener is not unset; the two setters below behave the same.
     */
    @Override
    public void setADListener(ITGADListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    public void setRewardVideoADListener(ITGRewardVideoADListener rewardAdListener) {
        if (rewardAdListener != null) {
            this.rewardAdListener = rewardAdListener;
        }
    }

    @Override
    public void setADMonitorListener(ITGADMonitorListener monitorListener) {
        if (monitorListener != null) {
            this.monitorListener = monitorListener;
        }
    }

    /**
     * Clears the reward flag and records the scene before anything else, because the later close
     * callbacks read both. If the ad is not ready, onShowFailed is reported and nothing is shown.
     */
    @Override
    public void show(Activity activity, TGSDKAD tgsdkad, TGSDKADConfig config) {
        this.activity = activity;
        this.couldReward = false;
        this.scene = config.scene;
        if (!couldShow(config)) {
            if (this.listener != null) {
                this.listener.onShowFailed(name(), "Facebook AD not ready");
            }
            return;
        }
        switch (config.type) {
            case TGAdType3rdAward:
                try {
                    // couldShow has just confirmed this entry is a loaded RewardedVideoAd, so the
                    // cast holds. A false return or an IllegalStateException becomes onShowFailed;
                    // success is reported later by the impression callback.
                    boolean isShown = ((RewardedVideoAd) ads.get(places.get(this.scene))).show();
                    if (!isShown) {
                        if (this.listener != null) {
                            this.listener.onShowFailed(name(), "Facebook Reward AD show return false");
                        }
                    }
                } catch (IllegalStateException e) {
                    if (this.listener != null) {
                        this.listener.onShowFailed(name(), e.getLocalizedMessage());
                    }
                }
                break;
            case TGAdType3rdCP:
            case TGAdType3rdPop:
                try {
                    // Same handling for interstitials; here success comes from
                    // onInterstitialDisplayed.
                    boolean isShown = ((InterstitialAd) ads.get(places.get(this.scene))).show();
                    if (!isShown) {
                        if (this.listener != null) {
                            this.listener.onShowFailed(name(), "Facebook AD show return false");
                        }
                    }
                } catch (IllegalStateException e) {
                    if (this.listener != null) {
                        this.listener.onShowFailed(name(), e.getLocalizedMessage());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Back presses and lifecycle events need no handling for these ads.
     */
    @Override
    public void back(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * One listener serves every RewardedVideoAd this adapter creates, so events from any placement
     * reach the current host listeners.
     */
    private RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoCompleted() {
            TGSDKUtil.debug("Facebook onRewardedVideoCompleted");
            TGSDKADFacebook.this.couldReward = true;
            if (TGSDKADFacebook.this.listener != null) {
                TGSDKADFacebook.this.listener.onADComplete(name());
            }
        }

        // For rewarded ads the impression is what counts as show success.
        @Override
        public void onLoggingImpression(Ad ad) {
            TGSDKUtil.debug("Facebook onLoggingImpression: " + ad.getPlacementId());
            if (TGSDKADFacebook.this.listener != null) {
                TGSDKADFacebook.this.listener.onShowSuccess(name());
            }
        }

        @Override
        public void onRewardedVideoClosed() {
            TGSDKUtil.debug("Facebook Reward AD onRewardedVideoClosed");
            if (TGSDKADFacebook.this.rewardAdListener != null) {
                if (TGSDKADFacebook.this.couldReward) {
                    TGSDKADFacebook.this.rewardAdListener.onADAwardSuccess(name());
                    //监控onAward
                    if (TGSDKADFacebook.this.monitorListener != null) {
                        TGSDKADFacebook.this.monitorListener.onADAward(true, name());
                    }
                } else {
                    TGSDKADFacebook.this.rewardAdListener.onADAwardFailed(name(), "Facebook Reward AD could not completed");
                    //监控onAward
                    if (TGSDKADFacebook.this.monitorListener != null) {
                        TGSDKADFacebook.this.monitorListener.onADAward(false, name());
                    }
                }
            }
            if (TGSDKADFacebook.this.listener != null) {
                TGSDKADFacebook.this.listener.onADClose(name());
            }
            fetchRewardAD(TGSDKADFacebook.this.scene);
        }

        // Load failures reach only the monitor; the preload listener is not told.
        @Override
        public void onError(Ad ad, AdError adError) {
            String message = "Facebook onError: " + ad.getPlacementId() + ", " + adError.getErrorCode() + " - " + adError.getErrorMessage();
            TGSDKUtil.debug(message);
            //monitor
            if (TGSDKADFacebook.this.monitorListener != null) {
                TGSDKADFacebook.this.monitorListener.onADFetchFailed(name(), message);
            }
        }

        // Rewarded loads are reported to the preload listener as video loads.
        @Override
        public void onAdLoaded(Ad ad) {
            TGSDKUtil.debug("Facebook onAdLoaded: " + ad.getPlacementId());
            if (TGSDKADFacebook.this.preloadListener != null) {
                TGSDKADFacebook.this.preloadListener.onVideoADLoaded(name());
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            TGSDKUtil.debug("Facebook onAdClicked: " + ad.getPlacementId());
            if (TGSDKADFacebook.this.listener != null) {
                TGSDKADFacebook.this.listener.onADClick(name());
            }
        }
    };

    private InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDismissed(Ad ad) {
            TGSDKUtil.debug("Facebook onInterstitialDismissed: " + ad.getPlacementId());
            if (TGSDKADFacebook.this.listener != null) {
                TGSDKADFacebook.this.listener.onADClose(name());
            }
            // Refetches for the last shown scene; a scene with no registered placement is skipped
            // inside fetchInterstitialAD.
            fetchInterstitialAD(TGSDKADFacebook.this.scene);
        }

        // The one show success of an interstitial; its impression callback below only logs.
        @Override
        public void onInterstitialDisplayed(Ad ad) {
            TGSDKUtil.debug("Facebook onInterstitialDisplayed: " + ad.getPlacementId());
            if (TGSDKADFacebook.this.listener != null) {
                TGSDKADFacebook.this.listener.onShowSuccess(name());
            }
        }

        // Same reporting as the rewarded onError: only the monitor hears of load failures.
        @Override
        public void onError(Ad ad, AdError adError) {
            String message = "Facebook onError: " + ad.getPlacementId() + ", " + adError.getErrorCode() + " - " + adError.getErrorMessage();
            TGSDKUtil.debug(message);
            //monitor
            if (TGSDKADFacebook.this.monitorListener != null) {
                TGSDKADFacebook.this.monitorListener.onADFetchFailed(name(), message);
            }
        }

        // Interstitial and pop loads are both reported as CP ad loads.
        @Override
        public void onAdLoaded(Ad ad) {
            TGSDKUtil.debug("Facebook onAdLoaded: " + ad.getPlacementId());
            if (TGSDKADFacebook.this.preloadListener != null) {
                TGSDKADFacebook.this.preloadListener.onCPADLoaded(name());
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            TGSDKUtil.debug("Facebook onAdClicked: " + ad.getPlacementId());
            if (TGSDKADFacebook.this.listener != null) {
                TGSDKADFacebook.this.listener.onADClick(name());
            }
        }

        // Only logged, so onShowSuccess is not sent a second time for the same interstitial.
        @Override
        public void onLoggingImpression(Ad ad) {
            TGSDKUtil.debug("Facebook onLoggingImpression: " + ad.getPlacementId());
        }
    };
}
