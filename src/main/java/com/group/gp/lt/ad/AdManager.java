/*
 * Keeps the activity, the game's listener and one channel per ChannelType in static fields; init
 * must run before show, because showAfter only walks the channels that init registered. show
 * starts the search before the first ordinal, and onChannelShowFailed restarts it just past the
 * failed channel's ordinal. Each failure therefore moves on to a later channel, and the chain ends
 * with a warning after the last one.
 */
package com.group.gp.lt.ad;

import android.app.Activity;

import com.group.gp.lt.Logger;
import com.group.gp.lt.ad.channel.AdChannel;
import com.group.gp.lt.ad.channel.ChannelType;
import com.group.gp.lt.ad.channel.unity.UnityChannel;
import com.group.gp.lt.ad.channel.vungle.VungleChannel;
import com.group.gp.lt.ad.channel.yomob.YomobChannel;
import com.group.gp.lt.ad.model.type.AdType;

import java.util.EnumMap;
import java.util.Map;

/**
 * 广告管理: the game's entry. It starts the channels and shows an ad through the first channel,
 * in ChannelType order, that can show it.
 */
public class AdManager {

    /**
     * EnumMap iterates in ChannelType declaration order, which is the fallback order showAfter
     * relies on; a second init replaces each entry under the same key instead of adding one.
     */
    private static final Map<ChannelType, AdChannel> channels = new EnumMap<>(ChannelType.class);
    private static Activity activity;
    private static AdListener listener;

    public static void init(Activity activity) {
        AdManager.activity = activity;
        for (AdChannel channel : new AdChannel[]{UnityChannel.getInstance(), VungleChannel.getInstance(),
                YomobChannel.getInstance()}) {
            channels.put(channel.getChannelType(), channel);
            // Each channel is in the map before its own initialize runs; the base
            // AdChannel.initialize empties that channel's set of switched-off types.
            channel.initialize();
        }
    }

    public static Activity getActivity() {
        return activity;
    }

    public static AdListener getListener() {
        return listener;
    }

    public static void setListener(AdListener listener) {
        AdManager.listener = listener;
    }

    public static void show(AdType adType) {
        // -1 is below every ordinal, so the search starts at the first channel, unity.
        showAfter(-1, adType);
    }

    /**
     * A channel that could not show hands the ad on to the next channel.
     */
    public static void onChannelShowFailed(ChannelType channelType, AdType adType) {
        Logger.warn("[ShowAd]" + channelType + " failed to show " + adType);
        showAfter(channelType.ordinal(), adType);
    }

    private static void showAfter(int failed, AdType adType) {
        for (AdChannel channel : channels.values()) {
            // Example: unity (ordinal 0) fails a Video and onChannelShowFailed passes 0, so only
            // vungle (1) and then yomob (2) are tried next.
            if (channel.getChannelType().ordinal() > failed
                    && channel.supportsType(adType) && channel.isAvailable(adType)) {
                // The channel gets the type's ordinal, not the enum; AdChannel.show maps it back
                // through AdType.values().
                channel.show(adType.ordinal());
                return;
            }
        }
        Logger.warn("[ShowAd]no channel can show " + adType);
    }
}
