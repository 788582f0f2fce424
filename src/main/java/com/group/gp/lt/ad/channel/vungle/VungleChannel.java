/*
 * Adds the Vungle publisher SDK as a video-only channel with one instance. initialize reads appId
 * and referenceId and calls VunglePub.init. When init succeeds, it installs an event listener that
 * turns ad end, start and play failure into notify and report calls. Right after requesting init,
 * it enables sound, asks the SDK to load referenceId and starts waitForAd, a background thread
 * that polls until the ad is playable and then signals readiness. vunglePub, appId and referenceId
 * are shared by initialize, the polling thread, show and isAvailable.
 */
package com.group.gp.lt.ad.channel.vungle;

import android.support.annotation.NonNull;

import com.group.gp.lt.Logger;
import com.group.gp.lt.ad.AdManager;
import com.group.gp.lt.ad.channel.AdChannel;
import com.group.gp.lt.ad.channel.ChannelType;
import com.group.gp.lt.ad.model.type.AdType;
import com.group.gp.lt.ad.util.ConfigUtil;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

/**
 * Vungle渠道
 */
public class VungleChannel extends AdChannel {

    private static VungleChannel instance = new VungleChannel();
    /**
     * Stays null until initialize runs, which is why show and the polling thread check it first.
     */
    private VunglePub vunglePub = null;
    private String appId = "";
    String referenceId = "";

    public static VungleChannel getInstance() {
        return instance;
    }

    private VungleChannel() {
    }

    @Override
    public void initialize() {
        super.initialize();
        // An empty appId means setup has not happened, so a second call after a successful read
        // does nothing.
        if ("".equals(appId)) {
            vunglePub = VunglePub.getInstance();
            appId = ConfigUtil.getString("vungleId", "");
            referenceId = ConfigUtil.getString("ReferenceID", "");
            // init takes an array of reference IDs. Here it holds only the configured referenceId,
            // the same one that is later loaded, polled and played.
            String[] referenceIds = new String[]{referenceId};
            Logger.info("Vungle-vungleId : " + appId);
            if ("".equals(appId)) {
                Logger.warn("[InitAd]Vungle 插屏没有配置cha.chg");
                // With no appId, Video is disabled and the SDK is never initialized.
                setAdEnabled(AdType.Video, false);
            } else {
                vunglePub.init(AdManager.getActivity(), appId, referenceIds, new VungleInitListener() {
                    @Override
                    public void onSuccess() {
                        // Ad events are handled only after init reports success. Until then,
                        // start, end and failure events produce no notify calls.
                        vunglePub.clearAndSetEventListeners(new VungleAdEventListener() {
                            @Override
                            public void onAdEnd(@NonNull String reportedId, boolean completed, boolean isCTAClicked) {
                                // A reward is granted only for a completed view. A click is
                                // reported separately, and the close notification fires whether or
                                // not the ad was completed or clicked.
                                if (completed) {
                                    reportComplete(AdType.Video, "vungle");
                                    notifyReward(AdType.Video);
                                }

                                if (isCTAClicked) {
                                    reportClick(AdType.Video, "vungle");
                                }
                                // 关闭回调
                                notifyClose(AdType.Video);
                            }

                            @Override
                            public void onAdStart(@NonNull String reportedId) {
                                // 开始
                                notifyStart(AdType.Video);
                                // 事件上报
                                reportShow(AdType.Video, "vungle");
                            }

                            @Override
                            public void onUnableToPlayAd(@NonNull String reportedId, String reason) {
                                notifyError(AdType.Video, reason);
                                // 上报错误
                                reportError(AdType.Video, "vungle");
                            }

                            // Availability updates are ignored; readiness comes from the waitForAd
                            // polling instead.
                            @Override
                            public void onAdAvailabilityUpdate(@NonNull String reportedId, boolean isAdAvailable) {
                                // ignore
                            }
                        });

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // An init failure is reported as a Video error, using the throwable's
                        // string form as the message.
                        notifyError(AdType.Video, String.valueOf(throwable));
                        reportError(AdType.Video, "vungle");
                    }
                });
                // 音效打开
                AdConfig adConfig = vunglePub.getGlobalAdConfig();
                // Sound is switched on only when the SDK returns a global config. These steps run
                // right after init is requested, without waiting for onSuccess.
                if (adConfig != null) {
                    adConfig.setSoundEnabled(true);
                }
                vunglePub.loadAd(referenceId);
                waitForAd();
            }
        }
    }

    /**
     * Polls on a new thread so the caller is not blocked. It checks right away and then every 3
     * seconds, for 10 checks at most: i reaches 10 after the tenth failed check, and the loop
     * returns without sleeping again. That is 9 sleeps, so the thread gives up after about 27
     * seconds without signalling anything. notifyReady is called from this background thread.
     */
    private void waitForAd() {
        new Thread() {
            @Override
            public void run() {
                try {
                    // 每3秒检查一次，最多检查10次
                    int i = 0;
                    while (true) {
                        if (vunglePub != null) {
                            if (vunglePub.isAdPlayable(referenceId)) {
                                notifyReady(AdType.Video, "vungle");
                                return;
                            }
                        }
                        i++;
                        if (i > 9) {
                            return;
                        }
                        Thread.sleep(3 * 1000);
                    }
                } catch (Exception e) {
                    // Any exception, such as an interrupt during sleep, is logged and ends the
                    // polling with no ready signal.
                    Logger.logException(e);
                }
            }
        }.start();

    }

    @Override
    public ChannelType getChannelType() {
        return ChannelType.vungle;
    }

    @Override
    public void show(int adType) {
        super.show(adType);
        // The null check covers calls made before initialize, or when no appId was configured. A
        // reference that is not playable takes the same failure path.
        if (vunglePub != null && vunglePub.isAdPlayable(referenceId)) {
            vunglePub.playAd(referenceId, null);
        } else {
            notifyError(AdType.Video, "");
            // 上报vungle视频播放失败
            reportError(AdType.Video, "vungle");
            // After the error is notified and reported, AdManager is told that this channel could
            // not show Video.
            AdManager.onChannelShowFailed(ChannelType.vungle, AdType.Video);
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
                // Video is available only when an appId was configured and isBlocked returns false
                // for it.
                if (!"".equals(appId)) {
                    if (!isBlocked(adType)) {
                        ret = true;
                    }
                }
                break;
        }
        return ret;
    }

}
