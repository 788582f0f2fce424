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
        Host host = new Host("unityads", "tgsdk.scene.video_scene", "TGAdType3rdVideo",
                "tgsdk.unityads.UnityadsRewardZone_reward_scene", "video",
                "tgsdk.unityads.UnityadsDefaultZone", "rewardedVideo");
        assertTrue(host.await("loaded video"));
        assertTrue(TGSDK.couldShowAd("reward_scene"));
        assertFalse("no interstitials", TGSDK.couldShowAd("interstitial_scene"));

        assertEquals(asList("show", "award", "complete", "close"), host.show("reward_scene"));
        assertFalse("the scene's own zone played", UnityAds.isReady("video"));

        UnityAds.nextFinish = UnityAds.FinishState.SKIPPED;
        assertEquals(asList("show", "award failed", "complete", "close"), host.show("video_scene"));
    }
}
