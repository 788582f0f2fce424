/*
 * Adds Unity Ads as a video-only ad channel with one eagerly created instance. initialize reads
 * the game and placement IDs through ConfigUtil. When a game ID is found, it starts the SDK with a
 * listener that turns the start, ready, finish and error callbacks into the base class's notify
 * and report calls. show plays only when the configured placement is ready; otherwise it reports
 * the failure and calls AdManager.onChannelShowFailed. isAvailable depends on the gameId that
 * initialize fills in, so initialize has to run first.
 */
package com.group.gp.lt.ad.channel.unity;

import com.group.gp.lt.Logger;
import com.group.gp.lt.ad.AdManager;
import com.group.gp.lt.ad.channel.AdChannel;
import com.group.gp.lt.ad.channel.ChannelType;
import com.group.gp.lt.ad.model.type.AdType;
import com.group.gp.lt.ad.util.ConfigUtil;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Unity 广告渠道
 */
public class UnityChannel extends AdChannel {

    /**
     * Both IDs are static and start empty. An empty gameId means the channel is not set up:
     * initialize only does work while it is empty, and isAvailable reports Video as unavailable.
     */
    static String placementId = "";
    static String gameId = "";
    private static UnityChannel instance = new UnityChannel();

    public static UnityChannel getInstance() {
        return instance;
    }

    private UnityChannel() {
    }

    @Override
    public void initialize() {
        super.initialize();
        // Once a game ID has been read, later calls skip all of this, so the SDK is started at
        // most once. While the config has no ID, each call reads it again.
        if ("".equals(gameId)) {
            placementId = ConfigUtil.getString("unityPlacementId", "");
            gameId = ConfigUtil.getString("unityId", "");
            // The unityIdG key is read only when unityId is missing or empty.
            if ("".equals(gameId)) {
                gameId = ConfigUtil.getString("unityIdG", "");
            }
            Logger.info("Unity Intialize : " + gameId);
            if ("".equals(gameId)) {
                Logger.warn("[InitAd]Unity 视频没有配置cha.chg");
                // With no game ID, Video is disabled and UnityAds.initialize is never called.
                setAdEnabled(AdType.Video, false);
            } else {
                UnityAds.initialize(AdManager.getActivity(), gameId, new IUnityAdsListener() {
                    @Override
                    public void onUnityAdsStart(String placement) {
                        Logger.debug("Unity onUnityAdsStart=" + placement);
                        // 开始
                        notifyStart(AdType.Video);
                        // 事件上报
                        reportShow(AdType.Video, "unity");
                    }

                    @Override
                    public void onUnityAdsReady(String placement) {
                        Logger.debug("Unity onUnityAdsReady=" + placement);
                        // Ready callbacks for any other placement are ignored, so readiness is
                        // signalled only for the configured placementId.
                        if (placementId.equals(placement)) {
                            // 可以播放视频了
                            notifyReady(AdType.Video, "unity");
                        }
                    }

                    @Override
                    public void onUnityAdsFinish(String placement, UnityAds.FinishState finishState) {
                        Logger.debug("Unity onUnityAdsFinish=" + finishState);
                        // SKIPPED leads to notifySkip. ERROR leads to notifyError with the state's
                        // name. COMPLETED reports completion and then grants the reward. Any other
                        // state matches no case. notifyClose follows in every case.
                        switch (finishState) {
                            case SKIPPED:
                                // 跳过
                                notifySkip();
                                break;
                            case ERROR:
                                notifyError(AdType.Video, finishState.name());
                                break;
                            case COMPLETED:
                                reportComplete(AdType.Video, "unity");
                                notifyReward(AdType.Video);
                                break;
                        }
                        // 关闭回调
                        notifyClose(AdType.Video);
                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                        Logger.debug("Unity onUnityAdsError=" + message);
                        // 错误
                        notifyError(AdType.Video, unityAdsError.name());

                        // 上报错误
                        reportError(AdType.Video, "unity");
                    }
                });
            }
        }
    }

    @Override
    public ChannelType getChannelType() {
        return ChannelType.unity;
    }

    @Override
    public void show(int adType) {
        super.show(adType);
        // The event is reported before the readiness check, so every show attempt is counted,
        // including ones that fail.
        reportEvent(1, AdType.Video, "unity");
        // 显示unity视频
        if (UnityAds.isReady(placementId)) {
            UnityAds.show(AdManager.getActivity());
        } else {
            // On failure, the error carries an empty message and is reported. AdManager is then
            // told that this channel could not show Video.
            notifyError(AdType.Video, "");
            // 上报unity视频播放失败
            reportError(AdType.Video, "unity");
            AdManager.onChannelShowFailed(ChannelType.unity, AdType.Video);
        }
    }

    @Override
    public boolean supportsType(AdType adType) {
        boolean ret = false;
        // AD (interstitial) matches a case but leaves ret false, so only Video is supported.
        switch (adType) {
            case AD:// 插屏广告
                break;
            case Video:// 视频
                ret = true;
                break;
        }
        return ret;
    }

    @Override
    public boolean isAvailable(AdType adType) {
        boolean ret = false;
        switch (adType) {
            case AD:// 插屏广告
                break;
            case Video:// 视频
                // Video counts as available only when initialize found a game ID and isBlocked
                // returns false for it.
                if (!"".equals(gameId)) {
                    if (!isBlocked(adType)) {
                        ret = true;
                    }
                }
                break;
        }
        return ret;
    }

}
