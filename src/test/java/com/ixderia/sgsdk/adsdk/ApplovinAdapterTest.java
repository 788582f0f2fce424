/*
 * Runs the Applovin adapter through TGSDK with a second reward scene mapped to the same award
 * type. A watched ad gives show, complete, award and close, and neither scene can show again until
 * the reload. A declined ad gives award failed, and an interstitial shows and then loads again
 * after its close.
 */
package com.ixderia.sgsdk.adsdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.ixderia.sgsdk.tgsdklib.TGSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApplovinAdapterTest {

    @Test
    public void rewardsAWatchedAdAndScenesOfOneZoneShareIt() throws Exception {
        Host host = new Host("applovin", "tgsdk.scene.second_reward", "TGAdType3rdAward");
        assertTrue(host.await("loaded video"));
        assertTrue(host.await("loaded cp"));

        assertEquals(asList("show", "complete", "award", "close"), host.show("reward_scene"));
        // AppLovinIncentivizedInterstitial.show clears loadedAd, so isAdReadyToDisplay stays false
        // until the next preload delivers an ad.
        assertFalse("one zone, one ad", TGSDK.couldShowAd("second_reward"));

        assertTrue("loads again after the close", host.await("loaded video"));
        // show reads and resets nextAdDeclined, so the flag covers only this show; it then calls
        // userDeclinedToViewAd instead of the playback and reward callbacks.
        AppLovinIncentivizedInterstitial.nextAdDeclined = true;
        assertEquals(asList("show", "award failed", "close"), host.show("second_reward"));

        // Only the first and last events are fixed for the interstitial, so the events between
        // them may vary.
        List<String> interstitial = host.show("interstitial_scene");
        assertEquals("show", interstitial.get(0));
        assertEquals("close", interstitial.get(interstitial.size() - 1));
        assertFalse(TGSDK.couldShowAd("interstitial_scene"));
        assertTrue("loads again after the close", host.await("loaded cp"));
    }
}
