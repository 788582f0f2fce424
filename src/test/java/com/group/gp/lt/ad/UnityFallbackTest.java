/*
 * Checks that with unityId empty the Unity channel still says ready, and that a skipped video
 * gives start, skip and close with no reward before the next show rewards again.
 */
package com.group.gp.lt.ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityFallbackTest {

    @Test
    public void emptyUnityIdFallsBackToUnityIdGAndSkipGivesNoReward() throws Exception {
        Game game = new Game("unityId", "");
        // No await here: ready unity must already have come while the Game constructor ran.
        assertTrue(game.events.contains("ready unity"));

        UnityAds.nextFinish = UnityAds.FinishState.SKIPPED;
        assertEquals(asList("start", "skip", "close"), game.showVideo());
        assertEquals("the next ad", asList("start", "reward", "close"), game.showVideo());
    }
}
