/*
 * Wraps the Unity Ads SDK behind the host's ad interface, and the class is itself the SDK's
 * listener. preload records per-scene placement ids in zones and initializes the SDK once.
 * couldShow looks up the scene in zones, copies the id into defaultZone or rewardedVideoZone and
 * asks UnityAds.isReady. show then plays whichever field couldShow just set. SDK callbacks for
 * error, ready, start and finish become calls on the listeners that are set. Only the video and
 * award types are supported; other types get a warning or a show failure.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;

public class TGSDKADUnityads extends TGSDKADUnityadsVersion implements IUnityAdsListener {
    /**
     * Holds the last video placement id. couldShow overwrites it before show plays anything, but
     * the not-ready message in show can still print this initial value.
     */
    private String defaultZone = "defaultZone";
    /**
     * Set right after the first initialize call whatever its outcome, and never reset. Later
     * preloads only record zones.
     */
    private boolean hasInit = false;
    private ITGADMonitorListener monitorListener = null;
    private ITGADListener listener = null;
    private ITGPreloadListener preloadListener = null;
    private ITGRewardVideoADListener rewardAdListener = null;
    /**
     * Maps scene to placement id for both ad types at once. A scene set up for both video and
     * award keeps whichever put ran last. It stays null until the first preload, which couldShow
     * checks for.
     */
    private HashMap<String, String> zones;
    private String rewardedVideoZone = "rewardedVideoZone";

    @Override
    public void init(TGSDKAD adInfo) {
    }

    @Override
    public boolean checkParams(TGSDKAD adInfo) {
        return TGSDKADSDKFactory.checkADSDKParams(name(), "UnityadsGameId") && checkADSDK(adInfo);
    }

    @Override
    public boolean checkADSDK(TGSDKAD adInfo) {
        return TGSDKADSDKFactory.checkADSDKActivity(name(), "com.unity3d.ads.adunit.AdUnitActivity");
    }

    @Override
    public String name() {
        return "unityads";
    }

    @Override
    public String platformId() {
        return "5";
    }

    @Override
    public void preload(Activity activity, TGSDKAD adInfo, TGSDKADConfig adConfig, ITGPreloadListener initListener) {
        // A null argument keeps the earlier preload listener, so it cannot be cleared this way.
        if (initListener != null) {
            this.preloadListener = initListener;
        }
        if (this.zones == null) {
            this.zones = new HashMap<>();
        }
        switch (adConfig.type) {
            case TGAdType3rdVideo:
                // Checks the scene key first, then the generic one. For scene "home" it reads
                // "UnityadsDefaultZone_home", else "UnityadsDefaultZone". If both are empty,
                // neither the field nor zones changes, so couldShow returns false for that scene.
                String videoZone = adInfo.getFromSGPROMO("UnityadsDefaultZone_" + adConfig.scene);
                if (TextUtils.isEmpty(videoZone)) {
                    videoZone = adInfo.getFromSGPROMO("UnityadsDefaultZone");
                }
                if (videoZone != null && videoZone.length() > 0) {
                    this.defaultZone = videoZone;
                    this.zones.put(adConfig.scene, videoZone);
                }
                break;
            case TGAdType3rdAward:
                // Uses the same two-step lookup with the reward keys. A scene is playable only if
                // one of the keys is non-empty.
                String rewardZone = adInfo.getFromSGPROMO("UnityadsRewardZone_" + adConfig.scene);
                if (TextUtils.isEmpty(rewardZone)) {
                    rewardZone = adInfo.getFromSGPROMO("UnityadsRewardZone");
                }
                if (rewardZone != null && rewardZone.length() > 0) {
                    this.rewardedVideoZone = rewardZone;
                    this.zones.put(adConfig.scene, rewardZone);
                }
                break;
            default:
                break;
        }
        if (!this.hasInit) {
            // Passes this class as the SDK listener and the host's debugEnv flag as the test-mode
            // argument. The game id was required by checkParams.
            UnityAds.initialize(activity, adInfo.getFromSGPROMO("UnityadsGameId"), this, TGSDK.getInstance().debugEnv);
            String debug = adInfo.getFromSGPROMO("UnityadsDebugMode");
            // Debug mode is turned on only when the value is "yes", matched without regard to
            // case. Any other value leaves it unchanged.
            if (!TextUtils.isEmpty(debug) && "yes".equalsIgnoreCase(debug)) {
                UnityAds.setDebugMode(true);
            }
            this.hasInit = true;
        }
    }

    @Override
    public void reloadAd(Activity activity, TGSDKAD adInfo) {
    }

    /**
     * Turns the placement state into a name for debug logs. It is called only when debugEnv is
     * true.
     */
    private String showPlacementState(String placementId) {
        switch (UnityAds.getPlacementState(placementId)) {
            case DISABLED:
                return "DISABLED";
            case NO_FILL:
                return "NO_FILL";
            case NOT_AVAILABLE:
                return "NOT_AVAILABLE";
            case READY:
                return "READY";
            case WAITING:
                return "WAITING";
            default:
                return "unknow";
        }
    }

    @Override
    public void cleanCache() {
        TGSDKUtil.debug(name() + " not support cleanCache");
    }

    @Override
    public boolean couldShow(TGSDKADConfig currentADConfig) {
        boolean couldShow = false;
        // Besides answering, this sets the zone field that show plays. Calling couldShow for one
        // scene changes which placement a later show uses.
        switch (currentADConfig.type) {
            case TGAdType3rdVideo:
                // A scene never passed to preload, or whose ids were empty, is not in zones and
                // returns false.
                if (this.zones != null && this.zones.containsKey(currentADConfig.scene)) {
                    this.defaultZone = this.zones.get(currentADConfig.scene);
                    if (TGSDK.getInstance().debugEnv) {
                        TGSDKUtil.debug("UnityAds Video AD " + this.defaultZone + " State : " + showPlacementState(this.defaultZone));
                    }
                    couldShow = UnityAds.isReady(this.defaultZone);
                }
                break;
            case TGAdType3rdAward:
                if (this.zones != null && this.zones.containsKey(currentADConfig.scene)) {
                    this.rewardedVideoZone = this.zones.get(currentADConfig.scene);
                    if (TGSDK.getInstance().debugEnv) {
                        TGSDKUtil.debug("UnityAds Reward AD " + this.rewardedVideoZone + " State : " + showPlacementState(this.rewardedVideoZone));
                    }
                    couldShow = UnityAds.isReady(this.rewardedVideoZone);
                }
                break;
            default:
                TGSDKUtil.warning(name() + " not support [" + currentADConfig.scene + "] AD type");
                break;
        }
        return couldShow;
    }

    @Override
    public void setADListener(ITGADListener listener) {
        this.listener = listener;
    }

    @Override
    public void setRewardVideoADListener(ITGRewardVideoADListener listener) {
        this.rewardAdListener = listener;
    }

    @Override
    public void setADMonitorListener(ITGADMonitorListener listener) {
        // A null argument is ignored, so once set the monitor listener cannot be cleared.
        if (listener != null) {
            this.monitorListener = listener;
        }
    }

    @Override
    public void show(Activity activity, TGSDKAD adInfo, TGSDKADConfig currentADConfig) {
        switch (currentADConfig.type) {
            case TGAdType3rdVideo:
                // Not ready sends onShowFailed with the placement id. Without an ad listener the
                // request is dropped silently.
                if (couldShow(currentADConfig)) {
                    UnityAds.show(activity, this.defaultZone);
                    return;
                } else if (this.listener != null) {
                    this.listener.onShowFailed(name(), "UnityAds AD " + this.defaultZone + " not ready");
                    return;
                } else {
                    return;
                }
            case TGAdType3rdAward:
                if (couldShow(currentADConfig)) {
                    UnityAds.show(activity, this.rewardedVideoZone);
                    return;
                } else if (this.listener != null) {
                    this.listener.onShowFailed(name(), "UnityAds AD " + this.rewardedVideoZone + " not ready");
                    return;
                } else {
                    return;
                }
            default:
                // Every type other than video or award is refused here and reported as a show
                // failure.
                TGSDKUtil.debug("I am UnityAds, I could to play video ad.");
                if (this.listener != null) {
                    this.listener.onShowFailed(name(), "I am UnityAds, I could to play video ad.");
                    return;
                }
                return;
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
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
        String error = "UNKNOW";
        // Error values not matched below stay "UNKNOW".
        switch (unityAdsError) {
            case AD_BLOCKER_DETECTED:
                error = "AD_BLOCKER_DETECTED";
                break;
            case DEVICE_ID_ERROR:
                error = "DEVICE_ID_ERROR";
                break;
            case FILE_IO_ERROR:
                error = "FILE_IO_ERROR";
                break;
            case INIT_SANITY_CHECK_FAIL:
                error = "INIT_SANITY_CHECK_FAIL";
                break;
            case INITIALIZE_FAILED:
                error = "INITIALIZE_FAILED";
                break;
            case INTERNAL_ERROR:
                error = "INTERNAL_ERROR";
                break;
            case NOT_INITIALIZED:
                error = "NOT_INITIALIZED";
                break;
            case SHOW_ERROR:
                error = "SHOW_ERROR";
                break;
            case VIDEO_PLAYER_ERROR:
                error = "VIDEO_PLAYER_ERROR";
                break;
        }
        TGSDKUtil.debug("UnityAds onUnityAdsError: " + message + ", " + error);
        // Every SDK error, including ones during initialization, is reported both as a show
        // failure and as a fetch failure.
        if (this.listener != null) {
            this.listener.onShowFailed(name(), error);
        }
        if (this.monitorListener != null) {
            this.monitorListener.onADFetchFailed(name(), error);
        }
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        boolean isSuc = false;
        // isSuc becomes true only for COMPLETED. SKIPPED leaves it false, so a skip sends onADSkip
        // and also an award failure.
        switch (finishState) {
            case COMPLETED:
                TGSDKUtil.debug("UnityAds onUnityAdsFinish: " + placementId + ", COMPLETED");
                isSuc = true;
                break;
            case ERROR:
                TGSDKUtil.debug("UnityAds onUnityAdsFinish: " + placementId + ", ERROR");
                isSuc = false;
                break;
            case SKIPPED:
                TGSDKUtil.debug("UnityAds onUnityAdsFinish: " + placementId + ", SKIPPED");
                if (this.monitorListener != null) {
                    this.monitorListener.onADSkip(name());
                    break;
                }
                break;
            default:
                TGSDKUtil.debug("UnityAds onUnityAdsFinish: " + placementId + ", OTHER");
                isSuc = false;
                break;
        }
        // This fires for any placement, video ones included. The monitor hears onADAward only
        // inside this branch, so with no reward listener set, no award result is reported at all.
        if (this.rewardAdListener != null) {
            if (isSuc) {
                this.rewardAdListener.onADAwardSuccess(name());
                if (this.monitorListener != null) {
                    this.monitorListener.onADAward(true, name());
                }
            } else {
                this.rewardAdListener.onADAwardFailed(name(), "unityads AD not completed");
                if (this.monitorListener != null) {
                    this.monitorListener.onADAward(false, name());
                }
            }
        }
        // Complete and close are both sent whatever the finish state was.
        if (this.listener != null) {
            this.listener.onADComplete(name());
            this.listener.onADClose(name());
        }
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        TGSDKUtil.debug("UnityAds onUnityAdsReady   " + placementId);
        // Fires for each placement that becomes ready, and every one is reported as a video load.
        if (this.preloadListener != null) {
            this.preloadListener.onVideoADLoaded(name());
        }
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        TGSDKUtil.debug("UnityAds onUnityAdsStart");
        // Unity Ads starting playback counts as a successful show.
        if (this.listener != null) {
            this.listener.onShowSuccess(name());
        }
    }
}
