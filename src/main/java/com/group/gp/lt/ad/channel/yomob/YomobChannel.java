/*
 * Adds the Yomob TGSDK as a video-only channel with one instance. initialize reads appId and
 * videoId, initializes TGSDK and starts a preload whose video-loaded callback signals readiness.
 * It also registers a reward listener and an ad listener that turn award, show, click and close
 * events into notify and report calls. show plays videoId when TGSDK says it can be shown, and
 * otherwise takes the failure path through AdManager. Setup and isAvailable both need both IDs to
 * be non-empty.
 */
package com.group.gp.lt.ad.channel.yomob;

import com.group.gp.lt.Logger;
import com.group.gp.lt.ad.AdManager;
import com.group.gp.lt.ad.channel.AdChannel;
import com.group.gp.lt.ad.channel.ChannelType;
import com.group.gp.lt.ad.model.type.AdType;
import com.group.gp.lt.ad.util.ConfigUtil;
import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;

/**
 * Yomob渠道
 */
public class YomobChannel extends AdChannel {

    private static YomobChannel instance = new YomobChannel();
    private String appId = "";
    private String videoId = "";

    public static YomobChannel getInstance() {
        return instance;
    }

    private YomobChannel() {
    }

    @Override
    public void initialize() {
        super.initialize();
        // Unlike a guarded setup, each call reads the config again and re-runs SDK initialization,
        // preload and listener registration.
        appId = ConfigUtil.getString("yomobAppId", "");
        videoId = ConfigUtil.getString("yomobVideoId", "");
        // If either ID is missing, Video is disabled and the SDK is left untouched.
        if ("".equals(appId) || "".equals(videoId)) {
            Logger.warn("[InitVideo]Yomob 参数没有配置");
            setAdEnabled(AdType.Video, false);
        } else {
            // Appid
            TGSDK.initialize(AdManager.getActivity(), appId, null);
            // The preload starts right after initialize. Only onVideoADLoaded signals readiness; a
            // preload failure is notified as a Video error with the SDK's message and reported.
            TGSDK.preloadAd(AdManager.getActivity(), new ITGPreloadListener() {
                @Override
                public void onPreloadSuccess(String s) {
                    // ignore
                }

                @Override
                public void onPreloadFailed(String s, String message) {
                    notifyError(AdType.Video, message);
                    //上报失败
                    reportError(AdType.Video, "yomob");
                }

                @Override
                public void onCPADLoaded(String s) {
                    // ignore
                }

                @Override
                public void onVideoADLoaded(String s) {
                    notifyReady(AdType.Video, "yomob");
                }
            });
            // The reward comes from onADAwardSuccess, not onADComplete, which is ignored. When the
            // award fails nothing happens here, so no reward is given, but the close notification
            // still arrives through onADClose.
            TGSDK.setRewardVideoADListener(new ITGRewardVideoADListener() {
                @Override
                public void onADAwardSuccess(String s) {
                    reportComplete(AdType.Video, "yomob");
                    notifyReward(AdType.Video);
                }

                @Override
                public void onADAwardFailed(String s, String s1) {

                }
            });
            // A start is notified and reported only once the SDK confirms the show. Close is
            // notified separately, whether or not a reward was granted.
            TGSDK.setADListener(new ITGADListener() {
                @Override
                public void onShowSuccess(String s) {
                    Logger.debug("Yomob onShowSuccess=" + s);
                    // 开始
                    notifyStart(AdType.Video);
                    // 事件上报
                    reportShow(AdType.Video, "yomob");
                }

                @Override
                public void onShowFailed(String s, String message) {
                    notifyError(AdType.Video, message);
                    //上报失败
                    reportError(AdType.Video, "yomob");
                }

                @Override
                public void onADComplete(String s) {
                    // ignore
                }

                @Override
                public void onADClick(String s) {
                    reportClick(AdType.Video, "yomob");
                }

                @Override
                public void onADClose(String s) {
                    // 关闭回调
                    notifyClose(AdType.Video);
                }
            });
        }
    }

    @Override
    public ChannelType getChannelType() {
        return ChannelType.yomob;
    }

    @Override
    public void show(int adType) {
        super.show(adType);
        // Readiness is checked against videoId on every call, not only through the earlier preload
        // callback.
        if (TGSDK.couldShowAd(videoId)) {
            TGSDK.showAd(AdManager.getActivity(), videoId);
        } else {
            notifyError(AdType.Video, "");
            // 上报播放失败
            reportError(AdType.Video, "yomob");
            // After the error is notified and reported, AdManager is told that this channel could
            // not show Video.
            AdManager.onChannelShowFailed(ChannelType.yomob, AdType.Video);
        }
    }

    @Override
    public boolean supportsType(AdType adType) {
        // Only Video is supported; AD leaves ret false.
        boolean ret = false;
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
                // Uses the same test as initialize (both IDs non-empty) and adds the block check.
                // The default branch returns false for any other AdType.
                if (!"".equals(appId) && !"".equals(videoId)) {
                    if (!isBlocked(adType)) {
                        ret = true;
                    } else {
                        ret = false;
                    }
                } else {
                    ret = false;
                }
                break;
            default:
                ret = false;
                break;
        }
        return ret;
    }
}
