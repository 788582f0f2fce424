// Stand-in for the IronSource SDK (an outside ad service, not rebuilt here). Init with a non-empty
// app key and a non-empty user id makes the rewarded video available at once; an interstitial
// load after that is ready at once. A shown ad plays through at once and is then no longer
// available / ready, until a rewarded video fills again once it has closed, or an interstitial is
// loaded again. Each show logs the placement name it used (tag "IronSource").
package com.ironsource.b;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ironsource.b.c.b;
import com.ironsource.b.d.k;
import com.ironsource.b.e.h;
import com.ironsource.b.e.q;

public final class i {

    /** Whether the user watches the next rewarded video to its end (false: closes it early): a test may set it. */
    public static boolean nextVideoWatched = true;

    private static final String TAG = "IronSource";
    private static String userId;
    private static q rewardedListener;
    private static h interstitialListener;
    private static boolean initialized;
    private static boolean videoAvailable;
    private static boolean interstitialReady;
    private static boolean paused;

    /** The advertising id: this device has no advertising-id service, so it is always empty. */
    public static String a(Context context) {
        return "";
    }

    public static void a(String userId) {
        i.userId = userId;
    }

    public static void a(q listener) {
        rewardedListener = listener;
    }

    public static void a(h listener) {
        interstitialListener = listener;
    }

    public static void a(Activity activity, String appKey) {
        initialized = appKey != null && !appKey.isEmpty() && userId != null && !userId.isEmpty();
        if (!initialized) {
            Log.w(TAG, "init failed: empty app key or user id");
        }
        videoAvailable = initialized;
        rewardedListener.onRewardedVideoAvailabilityChanged(videoAvailable);
    }

    public static void c() {
        if (!initialized) {
            interstitialListener.onInterstitialAdLoadFailed(new b("interstitial load before init"));
            return;
        }
        interstitialReady = true;
        interstitialListener.onInterstitialAdReady();
    }

    public static boolean e() {
        return interstitialReady;
    }

    public static boolean b() {
        return videoAvailable;
    }

    public static void c(String placementName) {
        showInterstitial(placementName);
    }

    public static void d() {
        showInterstitial("DefaultInterstitial");
    }

    public static void b(String placementName) {
        showRewardedVideo(placementName);
    }

    public static void a() {
        showRewardedVideo("DefaultRewardedVideo");
    }

    public static void b(Activity activity) {
        paused = true;
    }

    public static void a(Activity activity) {
        paused = false;
    }

    private static void showInterstitial(String placementName) {
        Log.d(TAG, "show interstitial at placement " + placementName);
        if (!interstitialReady) {
            interstitialListener.onInterstitialAdShowFailed(new b("no interstitial ready for " + placementName));
            return;
        }
        // No longer ready before the callbacks, so a load from onInterstitialAdClosed stands.
        interstitialReady = false;
        interstitialListener.onInterstitialAdOpened();
        interstitialListener.onInterstitialAdShowSucceeded();
        interstitialListener.onInterstitialAdClosed();
    }

    private static void showRewardedVideo(String placementName) {
        Log.d(TAG, "show rewarded video at placement " + placementName);
        if (!videoAvailable) {
            rewardedListener.onRewardedVideoAdShowFailed(new b("no rewarded video available for " + placementName));
            return;
        }
        boolean watched = nextVideoWatched;
        nextVideoWatched = true;
        videoAvailable = false;
        rewardedListener.onRewardedVideoAdOpened();
        if (watched) {
            rewardedListener.onRewardedVideoAdRewarded(new k(placementName));
        }
        rewardedListener.onRewardedVideoAdClosed();
        rewardedListener.onRewardedVideoAvailabilityChanged(false);
        videoAvailable = true;
        rewardedListener.onRewardedVideoAvailabilityChanged(true);
    }
}
