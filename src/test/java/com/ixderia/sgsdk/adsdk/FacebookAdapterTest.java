/*
 * Runs the Facebook adapter through TGSDK: a completed rewarded video gives show, complete, award
 * and close, an incomplete one gives award failed, and an interstitial gives show and close, each
 * followed by a refetch. A second Host with an empty interstitial placement leaves only the reward
 * scene showable.
 */
package com.ixderia.sgsdk.adsdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.ads.RewardedVideoAd;
import com.ixderia.sgsdk.tgsdklib.TGSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookAdapterTest {

    @Test
    public void rewardsOnlyACompletedVideoAndRefetches() throws Exception {
        Host host = new Host("facebook");
        // contains rather than await: both loads must already have come while the Host constructor
        // ran.
        assertTrue(host.events.contains("loaded video"));
        assertTrue(host.events.contains("loaded cp"));

        assertEquals(asList("show", "complete", "award", "close"), host.show("reward_scene"));
        assertTrue("refetched", TGSDK.couldShowAd("reward_scene"));

        RewardedVideoAd.nextVideoCompleted = false;
        assertEquals(asList("show", "award failed", "close"), host.show("reward_scene"));

        assertEquals(asList("show", "close"), host.show("interstitial_scene"));
        assertTrue("refetched", TGSDK.couldShowAd("interstitial_scene"));

        // an interstitial scene without a placement is never showable
        new Host("facebook", "tgsdk.facebook.FacebookInterstitialPlacementId", "");
        assertTrue(TGSDK.couldShowAd("reward_scene"));
        assertFalse(TGSDK.couldShowAd("interstitial_scene"));
    }
}
