/*
 * Checks that an empty yomobVideoId makes Yomob report Video unavailable. After the id is set
 * again and init re-runs, the channel must be available, while the preload, with no network
 * configured, sends the game an error.
 */
package com.group.gp.lt.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.group.gp.lt.ad.channel.yomob.YomobChannel;
import com.group.gp.lt.ad.model.type.AdType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YomobConfigTest {

    @Test
    public void noVideoIdTurnsYomobOffAndAFailedPreloadIsAnError() throws Exception {
        Game game = new Game("yomobVideoId", "");
        assertFalse(YomobChannel.getInstance().isAvailable(AdType.Video));

        // the mediation server configures no network: the preload fails
        for (String key : new String[]{"applovin.ApplovinSDKKey", "facebook.FacebookPlacementId",
                "ironsource.IronSourceAppKey", "unityads.UnityadsGameId"}) {
            System.setProperty("tgsdk." + key, "");
        }
        // configure edits the Properties already loaded, so the next init sees the new id without
        // reading cha.chg again.
        Game.configure(game.activity, "yomobVideoId", "reward_scene");
        // The second init re-registers the same channel instances and runs initialize on each
        // again.
        AdManager.init(game.activity);
        assertTrue(YomobChannel.getInstance().isAvailable(AdType.Video));
        assertTrue(game.events.contains("error"));
    }
}
