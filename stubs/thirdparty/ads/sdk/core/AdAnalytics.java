// Stand-in for the analytics SDK, which can't be had here: events go to the log only.
package thirdparty.ads.sdk.core;

import android.util.Log;

public class AdAnalytics {
    public static final String TAG = "AdAnalytics";

    public static void logEvent(String name) {
        Log.i(TAG, "event " + name);
    }

    public static void logAppEvent(String name) {
        Log.i(TAG, "app event " + name);
    }
}
