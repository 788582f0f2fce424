/*
 * Connects the AppLovin SDK to the shared ad-platform interface. preload creates the SDK once,
 * then either one incentivized ad per reward zone or a single interstitial dialog. couldShow
 * checks whether an ad is ready, and show plays it. Rewarded ads report every event through this
 * class's own listener methods. The interstitial sends load and display events to the two inner
 * listeners, and clicks and playback to this class. preload must run before couldShow or show can
 * return anything but "not ready".
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Its listener methods serve rewarded ads in full; the interstitial also uses adClicked and the
 * two video playback callbacks.
 */
public class TGSDKADApplovin extends TGSDKADApplovinVersion
        implements AppLovinAdClickListener, AppLovinAdDisplayListener, AppLovinAdLoadListener,
        AppLovinAdRewardListener, AppLovinAdVideoPlaybackListener {
    private Activity activity;  // activity
    private ITGADListener listener = null;  // 广告播放监听
    private ITGPreloadListener preloadListener = null; // 广告加载监听
    private ITGRewardVideoADListener rewardAdListener = null; // 激励播放监听
    private ITGADMonitorListener monitorListener = null; // 加载播放监听
    private AppLovinSdk sdk;    // sdk
    private String interstitialZoneID;  // 插屏播放广告id
    private AppLovinAd appLovinAd;  // 插屏缓存广告
    private AppLovinInterstitialAdDialog ad = null; // 插屏广告
    /**
     * Keyed by zone id, while places maps scene to zone id, so several scenes can share one
     * incentivized ad object.
     */
    private HashMap<String, AppLovinIncentivizedInterstitial> ads = null;    // 激励广告
    private HashMap<String, String> places = null;    // 激励场景
    // 加载广告时调用
    private AppLovinAdLoadListener adLoadListener = new AppLovinAdLoadListener() {
        @Override
        public void adReceived(AppLovinAd appLovinAd) {
            // Holds the most recent interstitial ad; couldShow needs it non-null, and show uses it
            // and then clears it.
            TGSDKADApplovin.this.appLovinAd = appLovinAd;
            TGSDKUtil.debug("applovin onVideoADLoaded: " + appLovinAd.getAdIdNumber());
            if (preloadListener != null) {
                // Interstitial loads are reported as CP loads, unlike rewarded loads, which
                // adReceived below reports as video loads.
                preloadListener.onCPADLoaded(name());
            }
        }

        @Override
        public void failedToReceiveAd(int errorCode) {
            TGSDKUtil.debug("applovin failedToReceiveAd : " + errorCode);
            if (monitorListener != null) {
                monitorListener.onADFetchFailed(name(), "applovin failedToReceiveAd : " + errorCode);
            }
        }
    };
    // 广告播放回调
    private AppLovinAdDisplayListener adDisplayListener = new AppLovinAdDisplayListener() {
        @Override
        public void adDisplayed(AppLovinAd appLovinAd) {
            TGSDKUtil.debug("applovin onShowSuccess");
            if (listener != null) {
                listener.onShowSuccess(name());
            }
        }

        @Override
        public void adHidden(AppLovinAd appLovinAd) {
            // activity is set only by show, so this rebuild-and-reload runs once per interstitial
            // shown through show.
            if ((ad != null)
                    && (sdk != null)
                    && (!TextUtils.isEmpty(interstitialZoneID))
                    && (activity != null)) {
                // The dialog is recreated with the activity that showed the ad before the next ad
                // is requested.
                ad = AppLovinInterstitialAd.create(sdk, activity);
                ad.setAdClickListener(TGSDKADApplovin.this);
                ad.setAdDisplayListener(adDisplayListener);
                ad.setAdVideoPlaybackListener(TGSDKADApplovin.this);
                sdk.getAdService().loadNextAdForZoneId(interstitialZoneID, adLoadListener);
                // Cleared so that a later hide without a new show does not rebuild the dialog
                // again.
                activity = null;
            }
            TGSDKUtil.debug("applovin onADClose");
            if (listener != null) {
                // For the interstitial, completion is reported here just before close.
                listener.onADComplete(name());
                listener.onADClose(name());
            }
        }
    };

    @Override
    public boolean checkParams(TGSDKAD adsdk) {
        // Needs the SDK key parameter and also the AppLovin interstitial activity checked by
        // checkADSDK.
        return TGSDKADSDKFactory.checkADSDKParams(name(), "ApplovinSDKKey")
                && checkADSDK(adsdk);
    }

    @Override
    public boolean checkADSDK(TGSDKAD adsdk) {
        return TGSDKADSDKFactory.checkADSDKActivity(name(), "com.applovin.adview.AppLovinInterstitialActivity");
    }

    @Override
    public String name() {
        return "applovin";
    }

    @Override
    public String platformId() {
        return "6";
    }

    @Override
    public void preload(Activity activity, TGSDKAD adsdk, TGSDKADConfig adconfig, ITGPreloadListener adlistener) {
        // A null listener keeps the one set by an earlier preload.
        if (adlistener != null) {
            preloadListener = adlistener;
        }
        // Default reward zone; a scene-specific zone, if configured, replaces it below.
        String adid = adsdk.getFromSGPROMO("ApplovinRewardZoneID");
        // Read on every call, so a later preload can change the zone the interstitial reloads
        // from.
        interstitialZoneID = adsdk.getFromSGPROMO("ApplovinInterstitialZoneID");
        // 初始化sdk
        if (sdk == null) {
            // sdk key
            String sdkKey = adsdk.getFromSGPROMO("ApplovinSDKKey");
            // The SDK is built only on the first preload; later calls reuse it even if the
            // configured key changes.
            AppLovinSdkSettings settings = new AppLovinSdkSettings();
            // 自动缓存广告
            settings.setAutoPreloadSizes("INTER");
            settings.setAutoPreloadTypes("REGULAR,REWARD");
            sdk = AppLovinSdk.getInstance(sdkKey, settings, activity);
            sdk.initialize(sdkKey, settings, activity);
        }
        switch (adconfig.type) {
            case TGAdType3rdAward: {
                // For scene "level1" the key is "ApplovinRewardZoneID_level1"; if that is empty,
                // the default reward zone stays.
                String zone = adsdk.getFromSGPROMO("ApplovinRewardZoneID_" + adconfig.scene);
                // 根据场景选择id
                if (!TextUtils.isEmpty(zone)) {
                    adid = zone;
                }
                if (places == null) {
                    places = new HashMap<>(1);
                }
                // Each scene is registered only once, so a later preload with a different zone for
                // it is ignored; with no zone at all the scene stays unregistered and couldShow
                // returns false.
                if ((!TextUtils.isEmpty(adid)) && (!places.containsKey(adconfig.scene))) {
                    // 添加广告场景
                    places.put(adconfig.scene, adid);
                    if (ads == null) {
                        ads = new HashMap<>(1);
                    }
                    // Scenes sharing a zone share one object, which is created and preloaded once.
                    if (!ads.containsKey(adid)) {
                        AppLovinIncentivizedInterstitial incentivizedInterstitial
                                = AppLovinIncentivizedInterstitial.create(adid, sdk);
                        incentivizedInterstitial.preload(this);
                        // 添加广告
                        ads.put(adid, incentivizedInterstitial);
                    }
                }
            }
            break;
            case TGAdType3rdVideo:
            case TGAdType3rdCP:
            case TGAdType3rdPop: {
                // Video, CP and pop types all share this one dialog and its cached ad; it is
                // created only on the first such preload that has a zone.
                if ((ad == null) && (!TextUtils.isEmpty(interstitialZoneID))) {
                    ad = AppLovinInterstitialAd.create(sdk, activity);
                    ad.setAdClickListener(this);
                    ad.setAdDisplayListener(adDisplayListener);
                    ad.setAdVideoPlaybackListener(this);
                    sdk.getAdService().loadNextAdForZoneId(interstitialZoneID, adLoadListener);
                }
            }
            break;
            default:
                TGSDKUtil.warning("applovin unknow ad type");
        }
    }

    @Override
    public void reloadAd(Activity activity, TGSDKAD adsdk) {
        // 加载激励广告
        if ((ads != null) && (ads.size() > 0)) {
            for (AppLovinIncentivizedInterstitial ad : ads.values()) {
                // Only rewarded ads that are not ready are preloaded again.
                if ((ad != null) && (!ad.isAdReadyToDisplay())) {
                    ad.preload(this);
                }
            }
        }
        // 加载播放广告
        if ((ad != null)
                && (sdk != null)
                && (!TextUtils.isEmpty(interstitialZoneID))) {
            // A new interstitial is requested even when one is still cached; a successful load
            // replaces appLovinAd.
            sdk.getAdService().loadNextAdForZoneId(interstitialZoneID, adLoadListener);
        }
    }

    @Override
    public void back(Activity activity) {

    }

    @Override
    public boolean couldShow(TGSDKADConfig adconfig) {
        // Stays false for unknown types and for any missing scene, zone or ad object.
        boolean ret = false;
        switch (adconfig.type) {
            case TGAdType3rdAward: {
                if (places != null) {
                    if ((places.containsKey(adconfig.scene))) {
                        String adid = places.get(adconfig.scene);
                        if (ads != null) {
                            if (ads.containsKey(adid)) {
                                AppLovinIncentivizedInterstitial ad = ads.get(adid);
                                if (ad != null) {
                                    ret = ad.isAdReadyToDisplay();
                                }
                            }
                        }
                    }
                }
            }
            break;
            case TGAdType3rdVideo:
            case TGAdType3rdCP:
            case TGAdType3rdPop:
                if (ad != null) {
                    ret = ad.isAdReadyToDisplay();
                    // Both the dialog and a cached ad are needed, because show renders appLovinAd
                    // directly.
                    ret &= (appLovinAd != null);
                }
                break;
            default:
                TGSDKUtil.warning(name() + " not support [" + adconfig.scene + "] AD type");
        }
        return ret;
    }

    @Override
    public void setADListener(ITGADListener adlistener) {
        listener = adlistener;
    }

    @Override
    public void setADMonitorListener(ITGADMonitorListener adlistener) {
        monitorListener = adlistener;
    }

    @Override
    public void setRewardVideoADListener(ITGRewardVideoADListener adlistener) {
        rewardAdListener = adlistener;
    }

    @Override
    public void show(Activity activity, TGSDKAD adsdk, TGSDKADConfig adconfig) {
        if (couldShow(adconfig)) {
            switch (adconfig.type) {
                case TGAdType3rdAward:
                    // couldShow has already confirmed both map entries exist; this object is
                    // passed as reward, playback, display and click listener.
                    ads.get(places.get(adconfig.scene)).show(activity, this, this, this, this);
                    break;
                case TGAdType3rdVideo:
                case TGAdType3rdCP:
                case TGAdType3rdPop:
                    // Kept so the inner adHidden can rebuild the dialog against this activity.
                    this.activity = activity;
                    ad.showAndRender(appLovinAd);
                    // Cleared so couldShow reports false until adReceived delivers the next
                    // interstitial.
                    appLovinAd = null;
                    break;
                default:
            }
        } else {
            if (listener != null) {
                // When nothing is ready, the failure goes only to the play listener; the monitor
                // listener is not told.
                listener.onShowFailed(name(), "applovin not ready");
            }
        }
    }

    @Override
    public void cleanCache() {
        TGSDKUtil.debug(name() + " not support cleanCache");
    }

    @Override
    public void init(TGSDKAD adsdk) {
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

    @Override
    public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
        TGSDKUtil.debug("applovin onADAwardFailed : userDeclinedToViewAd");
        if (rewardAdListener != null) {
            rewardAdListener.onADAwardFailed(name(), "userDeclinedToViewAd");
        }
        if (monitorListener != null) {
            monitorListener.onADAward(false, name());
        }
    }

    @Override
    public void userOverQuota(AppLovinAd appLovinAd, Map map) {
        TGSDKUtil.debug("applovin onADAwardFailed : userOverQuota");
        if (rewardAdListener != null) {
            rewardAdListener.onADAwardFailed(name(), "userOverQuota");
        }
        if (monitorListener != null) {
            monitorListener.onADAward(false, name());
        }
    }

    @Override
    public void userRewardRejected(AppLovinAd appLovinAd, Map map) {
        TGSDKUtil.debug("applovin onADAwardFailed : userReqardRejected");
        if (rewardAdListener != null) {
            rewardAdListener.onADAwardFailed(name(), "userRewardRejected");
        }
        if (monitorListener != null) {
            monitorListener.onADAward(false, name());
        }
    }

    @Override
    public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
        TGSDKUtil.debug("applovin onADAwardSuccess : applovin");
        if (rewardAdListener != null) {
            rewardAdListener.onADAwardSuccess(name());
        }
        if (monitorListener != null) {
            monitorListener.onADAward(true, name());
        }
    }

    @Override
    public void validationRequestFailed(AppLovinAd appLovinAd, int errorCode) {
        TGSDKUtil.debug("applovin onADAwardFailed : validationRequestFailed");
        if (rewardAdListener != null) {
            rewardAdListener.onADAwardFailed(name(), "validationRequestFailed : " + errorCode);
        }
        if (monitorListener != null) {
            monitorListener.onADAward(false, name());
        }
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        TGSDKUtil.debug("applovin onADClick");
        if (listener != null) {
            listener.onADClick(name());
        }
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd appLovinAd) {
        TGSDKUtil.debug("applovin videoPlaybackBegan");
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
        TGSDKUtil.debug("applovin onADComplete");
        if (listener != null) {
            listener.onADComplete(name());
        }
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        TGSDKUtil.debug("applovin onShowSuccess");
        if (listener != null) {
            listener.onShowSuccess(name());
        }
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        // Every rewarded ad that is no longer ready, usually the one just shown, is preloaded
        // again on close.
        if (ads != null && ads.size() > 0) {
            for (AppLovinIncentivizedInterstitial ad : ads.values()) {
                if ((ad != null) && (!ad.isAdReadyToDisplay())) {
                    ad.preload(this);
                }
            }
        }
        TGSDKUtil.debug("applovin onADClose");
        if (listener != null) {
            // Unlike the inner adHidden, no completion is sent here; for rewarded ads it comes
            // from videoPlaybackEnded.
            listener.onADClose(name());
        }
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        TGSDKUtil.debug("applovin onVideoADLoaded: " + appLovinAd.getAdIdNumber());
        // 广告加载成功
        if ((preloadListener != null) && (ads != null) && (ads.size() > 0)) {
            for (AppLovinIncentivizedInterstitial ad : ads.values()) {
                if ((ad != null) && (ad.isAdReadyToDisplay())) {
                    preloadListener.onVideoADLoaded(name());
                }
            }
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        TGSDKUtil.debug("applovin failedToReceiveAd : " + errorCode);
        if (monitorListener != null) {
            monitorListener.onADFetchFailed(name(), "applovin failedToReceiveAd : " + errorCode);
        }
    }
}
