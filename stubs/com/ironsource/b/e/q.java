// Stand-in for the IronSource SDK's rewarded video listener (an outside ad service, not rebuilt here).
package com.ironsource.b.e;

import com.ironsource.b.c.b;
import com.ironsource.b.d.k;

public interface q {

    void onRewardedVideoAvailabilityChanged(boolean available);

    void onRewardedVideoAdOpened();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdRewarded(k placement);

    void onRewardedVideoAdShowFailed(b error);

    void onRewardedVideoAdClicked(k placement);
}
