/*
 * Stores persistent one-time flags for the screens.
 */
package core.shared.app.helpers;

import android.content.Context;

public class AppPrefs {
    /**
     * Records that the key happened, as 1 under that key in "all_info_data", the file the screens
     * keep their flags in.
     */
    public static void put(Context context, String key) {
        // commit() writes synchronously, so a test can read the flag right after the call, and a
        // repeated call simply writes 1 again.
        context.getSharedPreferences("all_info_data", Context.MODE_PRIVATE).edit().putInt(key, 1).commit();
    }
}
