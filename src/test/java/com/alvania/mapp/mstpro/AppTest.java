/*
 * Base class for the app's Robolectric tests, supplying the runner, the reset of shared statics,
 * and helpers for advancing the main looper, laying out lists and reading started intents and log
 * lines. Robolectric's main looper is paused, so posted delays run only when a test calls idle.
 * Tests that expect ads to be registered opt into PlayStoreApp with @Config(application = ...).
 */
package com.alvania.mapp.mstpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.adkit.lib.ads.AdInitializer;
import com.adkit.lib.ads.AdManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * What the app's tests share: the static state that outlives a test is put back after each, and
 * PlayStoreApp is the app as installed by the Play Store.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Sets the installer before MyApplication.onCreate runs, so the app's install check already
     * sees a Play Store install.
     */
    public static class PlayStoreApp extends MyApplication {
        @Override
        public void onCreate() {
            installFromPlayStore(this);
            super.onCreate();
        }
    }

    static void installFromPlayStore(Context app) {
        // com.android.vending is the Play Store's package name; the shadow package manager records
        // it as this app's installer.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
    }

    @After
    public void resetStatics() {
        // prepare() leaves no ad ready to show, as MyApplicationTest relies on, so each test
        // starts from an empty ad state.
        AdManager.prepare();
        AdManager.bypassAds = AdManager.splashShowing = AdManager.limitedMode = false;
        // The ad start's list rests at an empty array, while MainActivity.servers rests at null
        // until a list arrives.
        AdInitializer.servers = new String[0];
        MainActivity.firstLaunch = MainActivity.openedFromResume = false;
        MainActivity.servers = null;
        ServerActivity.selectedIndex = 0;
        // Both wallpaper defaults point at the first bundled image, once as a URI and once as an
        // asset path.
        PaperbgActivity.selectedWallpaperUri = "file:///android_asset/wall/1.png";
        PaperbgActivity.wallpaperAssetPath = "wall/1.png";
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The list with its rows laid out as on a phone's screen. */
    static RecyclerView laidOut(RecyclerView list) {
        // Runs pending main-looper work first, so adapter updates posted during setup are applied
        // before layout.
        idle(0);
        // A 0 spec is MeasureSpec UNSPECIFIED; the fixed 1080 by 1920 px layout then makes
        // RecyclerView create child views for the rows that fit.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The next activity started in the app, or null. */
    static Intent started() {
        // Each call removes the intent it returns from the shadow's queue, so a second call sees
        // the next start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static boolean startedOnly(Class<? extends Activity> screen) {
        Intent intent = started();
        // True only when exactly one activity was started and it is the given screen, because the
        // second started() must find the queue empty. It drains the queue either way, so a check
        // can use it only once.
        return intent != null && intent.getComponent().getClassName().equals(screen.getName()) && started() == null;
    }

    static boolean logged(String tag, String message) {
        // Matches the whole message exactly against the entries ShadowLog kept under that tag
        // during this test.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }
}
