package com.group.gp.lt.ad;

import com.group.gp.lt.ad.model.type.AdType;

/**
 * The game's listener: what the channels tell it about their ads.
 */
public interface AdListener {

    void onReady(AdType adType, String channel);

    void onStart(AdType adType);

    void onSkip();

    void onError(AdType adType, String message);

    void onReward(AdType adType);

    void onClose(AdType adType);
}
