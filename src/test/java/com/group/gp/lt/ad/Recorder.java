package com.group.gp.lt.ad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host app's side in tests: its activity, and what the code under test told it.
 */
public class Recorder {

    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final List<String> events = new CopyOnWriteArrayList<>();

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
}
