/*
 * Checks that a video ending in an error tells the game start, error and close with no reward, and
 * that the following show rewards again.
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
public class UnityErrorTest {

    @Test
    public void errorFinishGivesNoRewardButCloses() throws Exception {
        Game game = new Game();
        assertTrue(game.await("ready vungle"));
        // The second assertion expects a reward, so nextFinish covers only the next show.
        UnityAds.nextFinish = UnityAds.FinishState.ERROR;
        assertEquals(asList("start", "error", "close"), game.showVideo());
        assertEquals("the next ad", asList("start", "reward", "close"), game.showVideo());
    }
}
