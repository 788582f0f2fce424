/*
 * Adapts an ad network SDK (imported from com.ironsource) to the host's ad interface. preload
 * stores the preload listener, gets a string from i.a(activity) on a background task, and then on
 * the main thread registers the two callback objects and initializes with the configured app key.
 * couldShow and show branch on the config type: the video, pop and CP types share one path, the
 * award type has its own, and any other type is refused. The callback objects turn SDK events into
 * calls on whichever of the four listener fields is set when the event arrives, so the setters may
 * run before or after preload. onPause and onResume pass the activity on to the SDK.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ironsource.b.c.b;
import com.ironsource.b.d.k;
import com.ironsource.b.e.h;
import com.ironsource.b.e.q;
import com.ironsource.b.i;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;
import com.yomob.tgsdklib.utils.TGADUtil;

class TGSDKADIronsource extends TGSDKADIronsourceVersion {
    /**
     * Set by setADListener. Every callback null-checks it, so events that arrive before it is set
     * are only logged.
     */
    private ITGADListener itgadListener;
    /**
     * Receives fetch failures and award notices. It is the only listener that hears about
     * interstitial load failures.
     */
    private ITGADMonitorListener monitorListener;
    /**
     * Replaced on every preload call, even by null, which then silences ready notices.
     */
    private ITGPreloadListener preloadListener;
    /**
     * Only the rewarded callback's reward event notifies this listener.
     */
    private ITGRewardVideoADListener rewardVideoADListener;
    /**
     * Registered in onPostExecute. Readiness is reported as onCPADLoaded, not onVideoADLoaded, so
     * interstitial loads count as CP loads.
     */
    private h interstitialListener = new h() {
        @Override
        public void onInterstitialAdReady() {
            TGADUtil.debug("Ironsource onInterstitialAdReady");
            if (TGSDKADIronsource.this.preloadListener != null) {
                TGSDKADIronsource.this.preloadListener.onCPADLoaded(TGSDKADIronsource.this.name());
            }
        }

        @Override
        public void onInterstitialAdLoadFailed(b ironSourceError) {
            TGADUtil.debug("Ironsource onInterstitialAdLoadFailed : " + ironSourceError.b());
            // A failed load goes only to the monitor listener, so the ad listener gets nothing for
            // a failed fetch.
            if (TGSDKADIronsource.this.monitorListener != null) {
                TGSDKADIronsource.this.monitorListener.onADFetchFailed(TGSDKADIronsource.this.name(), ironSourceError.b());
            }
        }

        @Override
        public void onInterstitialAdOpened() {
            TGADUtil.debug("Ironsource onInterstitialAdOpened");
        }

        @Override
        public void onInterstitialAdClosed() {
            TGADUtil.debug("Ironsource onInterstitialAdClosed");
            // No separate completion event is handled for interstitials, so closing sends
            // onADComplete and then onADClose, in that order.
            if (TGSDKADIronsource.this.itgadListener != null) {
                TGSDKADIronsource.this.itgadListener.onADComplete(TGSDKADIronsource.this.name());
                TGSDKADIronsource.this.itgadListener.onADClose(TGSDKADIronsource.this.name());
            }
            // This is the same call preload makes for the interstitial-style types, so it is
            // issued again after every close.
            i.c();
        }

        @Override
        public void onInterstitialAdShowSucceeded() {
            TGADUtil.debug("Ironsource onInterstitialAdShowSucceeded");
            if (TGSDKADIronsource.this.itgadListener != null) {
                TGSDKADIronsource.this.itgadListener.onShowSuccess(TGSDKADIronsource.this.name());
            }
        }

        @Override
        public void onInterstitialAdShowFailed(b ironSourceError) {
            TGADUtil.debug("Ironsource onInterstitialAdShowFailed : " + ironSourceError.b());
            if (TGSDKADIronsource.this.itgadListener != null) {
                TGSDKADIronsource.this.itgadListener.onShowFailed(TGSDKADIronsource.this.name(), ironSourceError.b());
            }
        }

        @Override
        public void onInterstitialAdClicked() {
            TGADUtil.debug("Ironsource onInterstitialAdClicked");
            if (TGSDKADIronsource.this.itgadListener != null) {
                TGSDKADIronsource.this.itgadListener.onADClick(TGSDKADIronsource.this.name());
            }
        }
    };
    /**
     * Registered alongside the interstitial callbacks in onPostExecute. Its events reach
     * itgadListener, the preload listener, the reward listener and the monitor listener.
     */
    private q rewardedListener = new q() {
        @Override
        public void onRewardedVideoAvailabilityChanged(boolean available) {
            TGADUtil.debug("Ironsource onRewardedVideoAvailabilityChanged : " + available);
            // Only a change to available is forwarded. A change to unavailable is logged and
            // nothing more, so the preload listener never hears that the ad went away.
            if (TGSDKADIronsource.this.preloadListener != null && available) {
                TGSDKADIronsource.this.preloadListener.onVideoADLoaded(TGSDKADIronsource.this.name());
            }
        }

        @Override
        public void onRewardedVideoAdOpened() {
            TGADUtil.debug("Ironsource onRewardedVideoAdStarted");
            // For rewarded video, opening counts as a successful show. The started and ended
            // methods below only log.
            if (TGSDKADIronsource.this.itgadListener != null) {
                TGSDKADIronsource.this.itgadListener.onShowSuccess(TGSDKADIronsource.this.name());
            }
        }

        public void onRewardedVideoAdStarted() {
            TGADUtil.debug("Ironsource onRewardedVideoAdStarted");
        }

        public void onRewardedVideoAdEnded() {
            TGADUtil.debug("Ironsource onRewardedVideoAdEnded");
        }

        @Override
        public void onRewardedVideoAdClosed() {
            TGADUtil.debug("Ironsource onRewardedVideoAdClosed");
            // Close sends only onADClose. onADComplete comes from the reward event, so a video
            // closed without a reward produces a close with no complete.
            if (TGSDKADIronsource.this.itgadListener != null) {
                TGSDKADIronsource.this.itgadListener.onADClose(TGSDKADIronsource.this.name());
            }
        }

        @Override
        public void onRewardedVideoAdRewarded(k placement) {
            TGADUtil.debug("Ironsource onRewardedVideoAdRewarded");
            // A reward fans out in order: complete to the ad listener, award success to the reward
            // listener, then award(true) to the monitor. No path in this class reports a failed
            // award.
            if (TGSDKADIronsource.this.itgadListener != null) {
                TGSDKADIronsource.this.itgadListener.onADComplete(TGSDKADIronsource.this.name());
            }
            if (TGSDKADIronsource.this.rewardVideoADListener != null) {
                TGSDKADIronsource.this.rewardVideoADListener.onADAwardSuccess(TGSDKADIronsource.this.name());
            }
            if (TGSDKADIronsource.this.monitorListener != null) {
                TGSDKADIronsource.this.monitorListener.onADAward(true, TGSDKADIronsource.this.name());
            }
        }

        @Override
        public void onRewardedVideoAdShowFailed(b ironSourceError) {
            TGADUtil.debug("Ironsource onRewardedVideoAdShowFailed : " + ironSourceError.b());
            if (TGSDKADIronsource.this.itgadListener != null) {
                TGSDKADIronsource.this.itgadListener.onShowFailed(TGSDKADIronsource.this.name(), ironSourceError.b());
            }
        }

        @Override
        public void onRewardedVideoAdClicked(k placement) {
            TGADUtil.debug("Ironsource onRewardedVideoAdClicked");
            if (TGSDKADIronsource.this.itgadListener != null) {
                TGSDKADIronsource.this.itgadListener.onADClick(TGSDKADIronsource.this.name());
            }
        }
    };

    @Override
    public boolean checkParams(TGSDKAD adInfo) {
        // The && short-circuits, so the activity checks in checkADSDK run only when the app key
        // parameter passes.
        return TGSDKADSDKFactory.checkADSDKParams(name(), "IronSourceAppKey") && checkADSDK(adInfo);
    }

    @Override
    public boolean checkADSDK(TGSDKAD adInfo) {
        // All three activity declarations must pass. Checking stops at the first one that fails.
        return TGSDKADSDKFactory.checkADSDKActivity(name(), "com.ironsource.sdk.controller.ControllerActivity") && TGSDKADSDKFactory.checkADSDKActivity(name(), "com.ironsource.sdk.controller.InterstitialActivity") && TGSDKADSDKFactory.checkADSDKActivity(name(), "com.ironsource.sdk.controller.OpenUrlActivity");
    }

    @Override
    public String name() {
        return "ironsource";
    }

    @Override
    public String platformId() {
        return "35";
    }

    @Override
    public void init(TGSDKAD adInfo) {
    }

    @Override
    public void preload(final Activity activity, TGSDKAD adInfo, final TGSDKADConfig adConfig, ITGPreloadListener preListener) {
        this.preloadListener = preListener;
        // Read before the task starts and captured by it, which is why it is final.
        final String apikey = adInfo.getFromSGPROMO("IronSourceAppKey");
        // Fetch the advertising id off the main thread, then initialize the SDK with it
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                // Runs on a background thread. AsyncTask hands the result to onPostExecute on the
                // main thread.
                return i.a((Context) activity);
            }

            @Override
            protected void onPostExecute(String adid) {
                // A null or empty result falls back to the literal "userId", so i.a(String) never
                // gets an empty value.
                if (TextUtils.isEmpty(adid)) {
                    adid = "userId";
                }
                // The setup calls and their order have no guard: each preload starts a new task
                // and repeats this whole sequence. Both callback objects are registered before the
                // init call with the app key.
                i.a(adid);
                i.a(TGSDKADIronsource.this.rewardedListener);
                i.a(TGSDKADIronsource.this.interstitialListener);
                i.a(activity, apikey);
                // Only the three interstitial-style types issue i.c() right after init. The award
                // type and all other types do nothing more here.
                switch (adConfig.type) {
                    case TGAdType3rdVideo:
                    case TGAdType3rdPop:
                    case TGAdType3rdCP:
                        i.c();
                        return;
                    default:
                        return;
                }
            }
        }.execute();
    }

    @Override
    public void reloadAd(Activity activity, TGSDKAD adInfo) {
    }

    @Override
    public void cleanCache() {
    }

    @Override
    public boolean couldShow(TGSDKADConfig currentADConfig) {
        // Starts false, so unsupported types return false after the warning.
        boolean couldShow = false;
        switch (currentADConfig.type) {
            case TGAdType3rdVideo:
            case TGAdType3rdPop:
            case TGAdType3rdCP:
                // Readiness comes from i.e() for the interstitial-style types and from i.b() for
                // the award type.
                couldShow = i.e();
                break;
            case TGAdType3rdAward:
                couldShow = i.b();
                break;
            default:
                TGSDKUtil.warning(name() + " not support [" + currentADConfig.scene + "] AD type");
                break;
        }
        return couldShow;
    }

    @Override
    public void setADListener(ITGADListener listener) {
        this.itgadListener = listener;
    }

    @Override
    public void setRewardVideoADListener(ITGRewardVideoADListener listener) {
        this.rewardVideoADListener = listener;
    }

    @Override
    public void setADMonitorListener(ITGADMonitorListener listener) {
        this.monitorListener = listener;
    }

    @Override
    public void show(Activity activity, TGSDKAD adInfo, TGSDKADConfig currentADConfig) {
        // When the check fails, show does nothing and tells no listener.
        if (couldShow(currentADConfig)) {
            String placementName;
            switch (currentADConfig.type) {
                case TGAdType3rdVideo:
                case TGAdType3rdPop:
                case TGAdType3rdCP:
                    // Looks up the scene-specific key first. For scene "level1" it reads
                    // "IronSourceInterstitialPlacementName_level1" and falls back to the
                    // unsuffixed key if that is empty. If both are empty, it calls i.d() with no
                    // argument.
                    placementName = adInfo.getFromSGPROMO("IronSourceInterstitialPlacementName_" + currentADConfig.scene);
                    if (TextUtils.isEmpty(placementName)) {
                        placementName = adInfo.getFromSGPROMO("IronSourceInterstitialPlacementName");
                    }
                    if (!TextUtils.isEmpty(placementName)) {
                        i.c(placementName);
                        return;
                    } else {
                        i.d();
                        return;
                    }
                case TGAdType3rdAward:
                    // Uses the same two-step lookup with the video keys. With no placement name at
                    // all, it calls i.a() with no argument.
                    placementName = adInfo.getFromSGPROMO("IronSourceVideoPlacementName_" + currentADConfig.scene);
                    if (TextUtils.isEmpty(placementName)) {
                        placementName = adInfo.getFromSGPROMO("IronSourceVideoPlacementName");
                    }
                    if (!TextUtils.isEmpty(placementName)) {
                        i.b(placementName);
                        return;
                    } else {
                        i.a();
                        return;
                    }
                default:
                    return;
            }
        }
    }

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
        // Pause and resume are the only lifecycle hooks forwarded to the SDK. All the other hooks
        // are empty.
        i.b(activity);
    }

    @Override
    public void onResume(Activity activity) {
        i.a(activity);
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
}
