// Stand-in for the ad SDK, which can't be had here. It keeps the registered ad units and, with no
// network, counts a registered unit as a loaded ad once init has run; "showing" an ad logs it.
package com.adkit.lib.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    public static final String TAG = "AdManager";
    public static boolean bypassAds;
    public static boolean splashShowing;
    public static boolean limitedMode;
    private static final List<String> adUnits = new ArrayList<>();
    private static boolean initialized;

    /**
     * Starts the registration over: no units, and init to run again.
     */
    public static void prepare() {
        adUnits.clear();
        initialized = false;
    }

    public static void addAdUnit(int kind, String id) {
        adUnits.add(kind + ":" + id);
    }

    public static void init(Context context) {
        initialized = true;
    }

    /**
     * The flag names whether any kind counts; with every unit loaded at once it changes nothing.
     */
    public static boolean isAdLoaded(boolean anyKind) {
        return initialized && !adUnits.isEmpty();
    }

    public static boolean isAdAllowed() {
        return !limitedMode;
    }

    public static void showAd(Activity activity, String tag) {
        show("ad", tag);
    }

    public static void showInterstitial(Activity activity, String tag) {
        show("interstitial", tag);
    }

    public static void showBanner(int kind, Activity activity, FrameLayout container) {
        show("banner", activity.getResources().getResourceEntryName(container.getId()));
    }

    public static void showNativeAd(int kind, Activity activity, FrameLayout container) {
        show("native", activity.getResources().getResourceEntryName(container.getId()));
    }

    private static void show(String kind, String where) {
        if (isAdLoaded(true)) Log.i(TAG, "show " + kind + " " + where);
    }

    public static void resume(Activity activity) {
        Log.d(TAG, "resume " + activity.getLocalClassName());
    }

    public static void pause(Activity activity) {
        Log.d(TAG, "pause " + activity.getLocalClassName());
    }
}
