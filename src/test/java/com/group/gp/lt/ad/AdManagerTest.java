package com.group.gp.lt.ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void channelsGetReadyShowInOrderAndFailOver() throws Exception {
        Game game = new Game();
        assertTrue(game.await("ready vungle"));
        // Unity has two placements: only the configured one is the channel's
        assertEquals(1, Collections.frequency(game.events, "ready unity"));

        assertEquals(asList("start", "reward", "close"), game.showVideo());
        assertFalse("played through Unity, the first channel", UnityAds.isReady("video"));

        // Unity has no ad left: it fails and Vungle shows
        assertEquals(asList("error", "start", "reward", "close"), game.showVideo());
    }
}
