// Stand-in for the Facebook Audience Network SDK's rewarded video ad (an outside ad service, not
// rebuilt here). A shown ad plays through at once.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {

    /** Whether the user watches the next rewarded video to its end: a test may set it. */
    public static boolean nextVideoCompleted = true;

    public RewardedVideoAd(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    void play() {
        boolean completed = nextVideoCompleted;
        nextVideoCompleted = true;
        listener.onLoggingImpression(this);
        if (completed) {
            listener.onRewardedVideoCompleted();
        }
        listener.onRewardedVideoClosed();
    }
}
