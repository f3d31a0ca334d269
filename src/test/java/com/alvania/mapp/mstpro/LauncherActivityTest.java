/*
 * Drives LauncherActivity through its two paths: the welcome panel lh_wl on a first run, and the
 * welcome-back overlay lh_bk once WlVal is stored. It also covers ad bypass, share and close, and
 * the handoff of the server list to MainActivity. Delays are advanced with idle, and PlayStoreApp
 * is used wherever ad log lines are expected.
 */
package com.alvania.mapp.mstpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.adkit.lib.ads.AdInitializer;
import com.adkit.lib.ads.AdManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class LauncherActivityTest extends AppTest {

    /**
     * Passes the package's launcher intent so the activity sees the same intent as a home-screen
     * launch; setup() runs create, start and resume.
     */
    static LauncherActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
    }

    @Test
    public void firstLaunchShowsWelcomePanelAfterTheWait() {
        LauncherActivity activity = launch();
        // Without PlayStoreApp the panel appears at 6000 ms: it is still hidden at 5900 and shown
        // after 100 more.
        idle(5900);
        assertEquals(View.GONE, activity.findViewById(R.id.lh_wl).getVisibility());
        idle(100);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lh_wl).getVisibility());
        // On a first run the welcome-back overlay stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.lh_bk).getVisibility());
    }

    @Test
    @Config(application = PlayStoreApp.class)
    public void acceptingWelcomeStoresFlagAndOpensMainWithAd() {
        LauncherActivity activity = launch();
        // splashShowing is set while the launch screen is up; MyApplicationTest shows that this
        // flag blocks the resume screen.
        assertTrue(AdManager.splashShowing);
        // With PlayStoreApp the panel is already shown after 1000 ms, well before the six seconds
        // of the plain install.
        idle(1000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lh_wl).getVisibility());
        activity.findViewById(R.id.lh_ac_btn).performClick();
        // Accepting stores WlVal = 1 in all_info_data, the flag later launches check to skip the
        // welcome panel.
        assertEquals(1, activity.getSharedPreferences("all_info_data", Context.MODE_PRIVATE).getInt("WlVal", 0));
        assertTrue(startedOnly(MainActivity.class));
        assertTrue(MainActivity.firstLaunch);
        // Leaving the splash clears splashShowing, and the welcome ad is logged under
        // AdManager.TAG.
        assertFalse(AdManager.splashShowing);
        assertTrue(logged(AdManager.TAG, "show ad welcome"));
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(application = PlayStoreApp.class)
    public void laterLaunchShowsOverlayWhoseButtonOpensMain() {
        // A stored WlVal marks the welcome as already accepted, so this launch takes the
        // returning-user path.
        RuntimeEnvironment.getApplication().getSharedPreferences("all_info_data", Context.MODE_PRIVATE)
                .edit().putInt("WlVal", 1).commit();
        LauncherActivity activity = launch();
        idle(1000);
        assertEquals(View.GONE, activity.findViewById(R.id.lh_wl).getVisibility());
        // On a returning launch the lh_bk overlay shows instead of the welcome panel.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lh_bk).getVisibility());
        activity.findViewById(R.id.bk_ac_btn).performClick();
        assertTrue(startedOnly(MainActivity.class));
        // This path logs the welback ad rather than welcome.
        assertTrue(logged(AdManager.TAG, "show ad welback"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bypassedAdsGoStraightToMain() {
        RuntimeEnvironment.getApplication().getSharedPreferences("all_info_data", Context.MODE_PRIVATE)
                .edit().putInt("WlVal", 1).commit();
        // With bypassAds the overlay never appears, even after the full 6000 ms, and MainActivity
        // is started directly with firstLaunch set.
        AdManager.bypassAds = true;
        LauncherActivity activity = launch();
        idle(6000);
        assertEquals(View.GONE, activity.findViewById(R.id.lh_bk).getVisibility());
        assertTrue(startedOnly(MainActivity.class));
        assertTrue(MainActivity.firstLaunch);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backIsIgnoredShareOffersStoreLinkAndCloseFinishes() {
        LauncherActivity activity = launch();
        // Back is swallowed on the launch screen, so the activity keeps running.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.lh_pri_txt).performClick();
        // The privacy text opens a chooser wrapping an ACTION_SEND whose text is this app's Play
        // Store page.
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.alvania.mapp.mstpro",
                share.getStringExtra(Intent.EXTRA_TEXT));
        // The close button finishes the launch screen.
        activity.findViewById(R.id.lh_close_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverListFromAdStartReachesMain() {
        // Simulates the ad start delivering three server codes; after the looper runs, the launch
        // has copied them to MainActivity.servers.
        AdInitializer.servers = new String[]{"US", "JP", "DE"};
        launch();
        idle(0);
        assertArrayEquals(new String[]{"US", "JP", "DE"}, MainActivity.servers);
        // A list of empty codes must not replace the stored list, so US, JP, DE survives the
        // second launch.
        AdInitializer.servers = new String[]{"", "", ""};
        launch();
        idle(0);
        assertArrayEquals(new String[]{"US", "JP", "DE"}, MainActivity.servers);
        // Creating MainActivity leaves servers untouched, and neither launch has reached the end
        // of its wait after idle(0), so nothing has been started.
        Robolectric.setupActivity(MainActivity.class);
        assertArrayEquals(new String[]{"US", "JP", "DE"}, MainActivity.servers);
        assertNull(started());
    }
}
