// Stand-in for the Vungle SDK (an outside ad service, not rebuilt here). Init with a non-empty app
// ID succeeds; only the placements given to init can load, and a requested ad loads at once. A
// played ad plays through at once, and once it has ended its placement loads again.
package com.vungle.publisher;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class VunglePub {

    /** Whether the user watches the next ad to its end: a test may set it. */
    public static boolean nextAdCompleted = true;

    private static final VunglePub instance = new VunglePub();
    private final AdConfig globalAdConfig = new AdConfig();
    private final List<VungleAdEventListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<String> loaded = ConcurrentHashMap.newKeySet();
    private List<String> placements = Arrays.asList();

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId, String[] placements, VungleInitListener listener) {
        if (appId == null || appId.isEmpty()) {
            listener.onFailure(new IllegalArgumentException("empty app ID"));
            return;
        }
        this.placements = Arrays.asList(placements);
        listener.onSuccess();
    }

    public void clearAndSetEventListeners(VungleAdEventListener... listeners) {
        this.listeners.clear();
        this.listeners.addAll(Arrays.asList(listeners));
    }

    public AdConfig getGlobalAdConfig() {
        return globalAdConfig;
    }

    public void loadAd(String placementReferenceId) {
        boolean available = placements.contains(placementReferenceId);
        if (available) {
            loaded.add(placementReferenceId);
        }
        for (VungleAdEventListener listener : listeners) {
            listener.onAdAvailabilityUpdate(placementReferenceId, available);
        }
    }

    public boolean isAdPlayable(String placementReferenceId) {
        return loaded.contains(placementReferenceId);
    }

    public void playAd(String placementReferenceId, AdConfig adConfig) {
        boolean playable = loaded.remove(placementReferenceId);
        boolean completed = nextAdCompleted;
        nextAdCompleted = true;
        for (VungleAdEventListener listener : listeners) {
            if (!playable) {
                listener.onUnableToPlayAd(placementReferenceId, "no ad loaded for " + placementReferenceId);
                continue;
            }
            listener.onAdStart(placementReferenceId);
            listener.onAdEnd(placementReferenceId, completed, false);
        }
        if (playable) {
            loadAd(placementReferenceId);
        }
    }
}
