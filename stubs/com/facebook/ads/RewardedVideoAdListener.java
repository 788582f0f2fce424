// Stand-in for the Facebook Audience Network SDK's rewarded video listener (an outside ad service,
// not rebuilt here).
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
