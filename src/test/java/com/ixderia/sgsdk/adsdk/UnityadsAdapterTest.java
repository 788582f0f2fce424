package com.ixderia.sgsdk.adsdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityadsAdapterTest {

    @Test
    public void showsEachScenesZoneAndAwardsOnlyACompletedAd() throws Exception {
        // the dashboard has only "video": the generic reward zone "rewardedVideo" is never ready
        Host host = new Host("unityads", "unityads.placements", "video",
                "tgsdk.scene.video_scene", "TGAdType3rdVideo", "tgsdk.unityads.UnityadsRewardZone_reward_scene", "video");
        assertTrue(host.await("loaded video"));
        assertTrue("the scene's own zone", TGSDK.couldShowAd("reward_scene"));
        assertFalse("no interstitials", TGSDK.couldShowAd("interstitial_scene"));

        assertEquals(asList("show", "award", "complete", "close"), host.show("reward_scene"));

        // the generic video zone is "video" too: it filled again after the show
        UnityAds.nextFinish = UnityAds.FinishState.SKIPPED;
        assertEquals(asList("show", "award failed", "complete", "close"), host.show("video_scene"));
    }
}
