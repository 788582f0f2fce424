/*
 * Checks that with unityId and unityIdG both empty, Unity never says ready and reports Video
 * unavailable, so the show goes to Vungle with no error event first.
 */
package com.group.gp.lt.ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.group.gp.lt.ad.channel.unity.UnityChannel;
import com.group.gp.lt.ad.model.type.AdType;
import com.vungle.publisher.VunglePub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityOffTest {

    @Test
    public void noUnityIdTurnsUnityVideoOffAndVungleShows() throws Exception {
        Game game = new Game("unityId", "", "unityIdG", "");
        assertTrue(game.await("ready vungle"));
        assertFalse(game.events.contains("ready unity"));
        assertFalse(UnityChannel.getInstance().isAvailable(AdType.Video));

        // straight to Vungle, no Unity error first; an ad not watched to its end gives no reward
        VunglePub.nextAdCompleted = false;
        // With nextAdCompleted false the game hears start and close, with neither reward nor skip.
        assertEquals(asList("start", "close"), game.showVideo());
        // The second show rewards, so the flag covered only one ad.
        assertEquals("the next ad", asList("start", "reward", "close"), game.showVideo());
    }
}
