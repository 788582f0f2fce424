/*
 * Checks that with both Unity ids and vungleId empty the Yomob channel gets ready, and that two
 * video shows in a row each give start, reward and close.
 */
package com.group.gp.lt.ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YomobChannelTest {

    @Test
    public void yomobGetsReadyAndShowsThroughTheMediationSdk() throws Exception {
        Game game = new Game("unityId", "", "unityIdG", "", "vungleId", "");
        assertTrue(game.await("ready yomob"));
        assertEquals(asList("start", "reward", "close"), game.showVideo());
        assertEquals("the next ad", asList("start", "reward", "close"), game.showVideo());
    }
}
