package com.group.gp.lt.ad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.group.gp.lt.ad.model.type.AdType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The game's part, as an example: start the ad module, listen to it, show a rewarded video.
 * Run it with: mvn test -Dtest=AdExample
 * Each -Dcha.KEY=VALUE changes one key of cha.chg for the run, e.g. -Dcha.unityId= -Dcha.unityIdG=
 */
@RunWith(RobolectricTestRunner.class)
public class AdExample {

    @Test
    public void playRewardedVideo() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("cha.")) {
                Game.configure(activity, name.substring(4), System.getProperty(name));
            }
        }
        CountDownLatch ready = new CountDownLatch(1);
        AdManager.setListener(new AdListener() {
            @Override
            public void onReady(AdType adType, String channel) {
                System.out.println("ready: " + adType + " from " + channel);
                ready.countDown();
            }

            @Override
            public void onStart(AdType adType) {
                System.out.println("start: " + adType);
            }

            @Override
            public void onSkip() {
                System.out.println("skip");
            }

            @Override
            public void onError(AdType adType, String message) {
                System.out.println("error: " + adType + " " + message);
            }

            @Override
            public void onReward(AdType adType) {
                System.out.println("reward: " + adType);
            }

            @Override
            public void onClose(AdType adType) {
                System.out.println("close: " + adType);
            }
        });
        AdManager.init(activity);
        // the game's main loop runs while the ads load
        for (int i = 0; i < 100 && ready.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ready.await(100, TimeUnit.MILLISECONDS);
        }
        AdManager.show(AdType.Video);
    }
}
