/*
 * Limits Unity's dashboard placements to rewardedVideo, then checks that Vungle gets ready and
 * that Unity does not say ready although the SDK has that placement. Each video show must then
 * give an error followed by start, reward and close.
 */
package com.group.gp.lt.ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void channelsGetReadyShowInOrderAndFailOver() throws Exception {
        // the Unity dashboard has no placement "video", the channel's
        System.setProperty("unityads.placements", "rewardedVideo");
        Game game = new Game();
        assertTrue(game.await("ready vungle"));
        assertTrue(UnityAds.isReady("rewardedVideo"));
        assertFalse("another placement is not the channel's", game.events.contains("ready unity"));

        // Unity, the first channel, fails and Vungle shows, each time
        assertEquals(asList("error", "start", "reward", "close"), game.showVideo());
        // The second show gives the same sequence, so one failover does not change how the next
        // show is routed.
        assertEquals(asList("error", "start", "reward", "close"), game.showVideo());
    }
}
