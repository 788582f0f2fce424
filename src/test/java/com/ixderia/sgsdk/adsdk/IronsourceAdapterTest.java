/*
 * Runs the Ironsource adapter with the generic interstitial placement set to Generic. Nothing is
 * showable until the adapter has started; then two rewarded shows and an interstitial give their
 * events. The last IronSource log line must show that the scene's own placement was used.
 */
package com.ixderia.sgsdk.adsdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixderia.sgsdk.tgsdklib.TGSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IronsourceAdapterTest {

    @Test
    public void setsUpAfterTheAdvertisingIdAndShowsByPlacementName() throws Exception {
        Host host = new Host("ironsource", "tgsdk.ironsource.IronSourceInterstitialPlacementName", "Generic");
        // Checked right after the constructor, before the main looper has been run.
        assertFalse("nothing before the id comes back", TGSDK.couldShowAd("reward_scene"));
        // the device has no advertising id: the SDK starts only with "userId" in its place
        assertTrue(host.await("loaded video"));
        assertTrue(host.await("loaded cp"));

        assertEquals(asList("show", "complete", "award", "close"), host.show("reward_scene"));
        assertEquals("the next ad", asList("show", "complete", "award", "close"), host.show("reward_scene"));
        assertEquals(asList("show", "complete", "close"), host.show("interstitial_scene"));
        // The interstitial ran last, so its line is the last IronSource-tagged entry; it must end
        // with the scene's placement LevelEnd, not Generic.
        List<ShadowLog.LogItem> shows = ShadowLog.getLogsForTag("IronSource");
        assertTrue("the scene's name before the generic one",
                shows.get(shows.size() - 1).msg.endsWith("placement LevelEnd"));
    }
}
