// Stand-in for the ad SDK's start and remote config, which can't be had here. The server list that
// the remote config would deliver is a static field, empty unless a caller sets it.
package com.adkit.lib.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdInitializer {
    public static String[] servers = new String[0];

    /**
     * Hands a held server list to the callback on the main looper, as message 1 with the list
     * joined by dashes.
     */
    public static void start(Activity activity, Handler.Callback callback) {
        if (servers.length == 0) return;
        new Handler(Looper.getMainLooper(), callback).obtainMessage(1, String.join("-", servers)).sendToTarget();
    }
}
