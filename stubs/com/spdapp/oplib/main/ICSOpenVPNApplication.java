// Stand-in for the VPN engine's Application base class, which can't be had here: it only holds
// the field that the app sets. No VPN engine runs behind it.
package com.spdapp.oplib.main;

import android.app.Application;

public class ICSOpenVPNApplication extends Application {
    /**
     * The activity that the engine opens for the app; set by the app in onCreate.
     */
    public Class<?> mainActivityClass;
}
