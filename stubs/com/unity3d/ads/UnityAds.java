// Stand-in for the Unity Ads SDK (an outside ad service, not rebuilt here). The game's placements
// come from the dashboard's answer (standin.AdServers). Initialized with a non-empty game ID, every
// placement is ready at once; a shown ad plays through at once, and once it has finished its placement
// fills again and is ready.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

import standin.AdServers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class UnityAds {

    public enum FinishState {ERROR, SKIPPED, COMPLETED}

    public enum UnityAdsError {
        NOT_INITIALIZED, INITIALIZE_FAILED, INIT_SANITY_CHECK_FAIL, AD_BLOCKER_DETECTED, FILE_IO_ERROR,
        DEVICE_ID_ERROR, SHOW_ERROR, INTERNAL_ERROR, VIDEO_PLAYER_ERROR
    }

    public enum PlacementState {READY, NOT_AVAILABLE, DISABLED, WAITING, NO_FILL}

    /** What the user does with the next ad shown: a test may set it. */
    public static FinishState nextFinish = FinishState.COMPLETED;

    private static final String TAG = "UnityAds";
    private static final List<String> placements = new ArrayList<>();
    private static final Set<String> ready = ConcurrentHashMap.newKeySet();
    private static IUnityAdsListener listener;
    private static boolean debugMode;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        initialize(activity, gameId, listener, false);
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        if (!placements.isEmpty()) {
            Log.w(TAG, "already initialized, " + gameId + " ignored");
            return;
        }
        if (gameId == null || gameId.isEmpty()) {
            listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "empty game ID");
            return;
        }
        UnityAds.listener = listener;
        for (String placement : AdServers.answers().getProperty("unityads.placements", "").split(",")) {
            if (!placement.trim().isEmpty()) {
                placements.add(placement.trim());
            }
        }
        for (String placement : placements) {
            fill(placement);
        }
    }

    /** The placement gets an ad: it is ready, and the listener is told. */
    private static void fill(String placementId) {
        ready.add(placementId);
        listener.onUnityAdsReady(placementId);
    }

    public static void setDebugMode(boolean debugMode) {
        UnityAds.debugMode = debugMode;
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static PlacementState getPlacementState(String placementId) {
        if (ready.contains(placementId)) {
            return PlacementState.READY;
        }
        return placements.contains(placementId) ? PlacementState.WAITING : PlacementState.NOT_AVAILABLE;
    }

    public static void show(Activity activity) {
        show(activity, placements.isEmpty() ? "" : placements.get(0));
    }

    public static void show(Activity activity, String placementId) {
        if (listener == null) {
            return;
        }
        if (!ready.remove(placementId)) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId + " is not ready");
            return;
        }
        FinishState finish = nextFinish;
        nextFinish = FinishState.COMPLETED;
        if (debugMode) {
            Log.d(TAG, "show " + placementId + ": " + finish);
        }
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, finish);
        fill(placementId);
    }
}
