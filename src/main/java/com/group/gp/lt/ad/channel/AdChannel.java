/*
 * Base of each ad channel: it keeps a per-instance set of switched-off ad types, forwards events
 * to whichever listener AdManager holds at the moment of the call, and logs numbered report
 * events. Subclasses supply the channel type and the support and availability checks that
 * AdManager.showAfter asks before it calls show.
 */
package com.group.gp.lt.ad.channel;

import com.group.gp.lt.Logger;
import com.group.gp.lt.ad.AdListener;
import com.group.gp.lt.ad.AdManager;
import com.group.gp.lt.ad.model.type.AdType;

import java.util.EnumSet;
import java.util.Set;
import java.util.function.Consumer;

/**
 * 广告渠道基类: what every channel shares: the ad types it has switched off, the game's listener
 * and the event reports.
 */
public abstract class AdChannel {

    /**
     * Indexed by the event numbers that the report methods pass, from 2 for show to 5 for click.
     */
    private static final String[] EVENTS = {"unknown", "request", "show", "complete", "error", "click"};

    /**
     * An empty set means every type is on; initialize empties it again.
     */
    private final Set<AdType> disabled = EnumSet.noneOf(AdType.class);

    public void initialize() {
        disabled.clear();
    }

    public void show(int adType) {
        // adType is an AdType ordinal as AdManager passes it; a number outside 0..1 throws
        // ArrayIndexOutOfBoundsException here.
        Logger.debug(getChannelType() + " show " + AdType.values()[adType]);
    }

    /**
     * Adding a type already present or removing one already absent changes nothing, so repeated
     * calls give the same state.
     */
    public void setAdEnabled(AdType adType, boolean enabled) {
        if (enabled) {
            disabled.remove(adType);
        } else {
            disabled.add(adType);
        }
    }

    /**
     * Reads only the disabled set; AdManager.showAfter itself asks supportsType and isAvailable,
     * not this.
     */
    public boolean isBlocked(AdType adType) {
        return disabled.contains(adType);
    }

    public abstract ChannelType getChannelType();

    public abstract boolean supportsType(AdType adType);

    public abstract boolean isAvailable(AdType adType);

    protected void notifyReady(AdType adType, String channel) {
        tell(listener -> listener.onReady(adType, channel));
    }

    protected void notifyStart(AdType adType) {
        tell(listener -> listener.onStart(adType));
    }

    protected void notifySkip() {
        tell(AdListener::onSkip);
    }

    protected void notifyError(AdType adType, String message) {
        tell(listener -> listener.onError(adType, message));
    }

    protected void notifyReward(AdType adType) {
        tell(listener -> listener.onReward(adType));
    }

    protected void notifyClose(AdType adType) {
        tell(listener -> listener.onClose(adType));
    }

    /**
     * Hands a call on to the game's listener, when one is set.
     */
    private static void tell(Consumer<AdListener> call) {
        // The listener is read on each call, so one set later through AdManager.setListener gets
        // the later events; with none set the event is dropped.
        AdListener listener = AdManager.getListener();
        if (listener != null) {
            call.accept(listener);
        }
    }

    // 事件上报: the code names no stats server, so each report is a log line
    protected void reportShow(AdType adType, String channel) {
        reportEvent(2, adType, channel);
    }

    protected void reportComplete(AdType adType, String channel) {
        reportEvent(3, adType, channel);
    }

    protected void reportError(AdType adType, String channel) {
        reportEvent(4, adType, channel);
    }

    protected void reportClick(AdType adType, String channel) {
        reportEvent(5, adType, channel);
    }

    protected void reportEvent(int event, AdType adType, String channel) {
        // Example: 3 gives "complete", while 0, negative numbers and 6 or more fall back to the
        // number itself, so reportEvent(7, …) logs "7".
        String name = event > 0 && event < EVENTS.length ? EVENTS[event] : String.valueOf(event);
        Logger.info("[Report]" + name + " " + adType + " " + channel);
    }
}
