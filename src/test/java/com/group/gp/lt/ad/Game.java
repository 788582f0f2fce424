package com.group.gp.lt.ad;

import android.content.Context;

import com.group.gp.lt.ad.model.type.AdType;
import com.group.gp.lt.ad.util.ConfigUtil;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

/**
 * The game's side in tests: a listener that records what the module tells it.
 */
public class Game extends Recorder implements AdListener {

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
     * Shows a video and returns what the game was told of it (the next ad getting ready left out).
     */
    public List<String> showVideo() {
        events.clear();
        AdManager.show(AdType.Video);
        return events.stream().filter(event -> !event.startsWith("ready")).collect(Collectors.toList());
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
