// Stand-in for the Facebook Audience Network SDK's full-screen ads (an outside ad service, not
// rebuilt here): a non-empty placement ID loads at once; a shown ad is then no longer loaded.
package com.facebook.ads;

import android.content.Context;

abstract class FullScreenAd<L extends AdListener> implements Ad {

    private final String placementId;
    protected L listener;
    private boolean loaded;

    FullScreenAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (placementId == null || placementId.isEmpty()) {
            listener.onError(this, new AdError(1, "empty placement ID"));
            return;
        }
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        play();
        return true;
    }

    /** Plays the ad through, telling the listener. */
    abstract void play();
}
