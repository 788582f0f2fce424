package com.group.gp.lt.ad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.group.gp.lt.ad.model.type.AdType;
import com.group.gp.lt.ad.util.ConfigUtil;

import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The game's side in tests: its activity, and a listener that records what the module tells it.
 */
public class Game implements AdListener {

    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * Starts the module, with keys of cha.chg changed for this run.
     */
    public Game(String... keysAndValues) throws Exception {
        configure(activity, keysAndValues);
        AdManager.setListener(this);
        AdManager.init(activity);
    }

    /**
     * Changes keys of the game's config for one run, after the module has read cha.chg as it does.
     */
    public static void configure(Context context, String... keysAndValues) throws Exception {
        Method load = ConfigUtil.class.getDeclaredMethod("load", Context.class);
        load.setAccessible(true);
        Properties config = (Properties) load.invoke(null, context);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            config.setProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
    }

    /**
     * Runs the main looper, and waits for background work, until the event has come (5 s at most).
     */
    public boolean await(String event) throws InterruptedException {
        for (int i = 0; i < 50 && !events.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return events.contains(event);
    }

    /**
     * Shows a video and returns what the game was told.
     */
    public List<String> showVideo() {
        events.clear();
        AdManager.show(AdType.Video);
        return new ArrayList<>(events);
    }

    @Override
    public void onReady(AdType adType, String channel) {
        events.add("ready " + channel);
    }

    @Override
    public void onStart(AdType adType) {
        events.add("start");
    }

    @Override
    public void onSkip() {
        events.add("skip");
    }

    @Override
    public void onError(AdType adType, String message) {
        events.add("error");
    }

    @Override
    public void onReward(AdType adType) {
        events.add("reward");
    }

    @Override
    public void onClose(AdType adType) {
        events.add("close");
    }
}
