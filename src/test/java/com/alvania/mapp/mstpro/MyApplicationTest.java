/*
 * Checks what MyApplication sets up depending on the installer. Ad units are registered only for a
 * Play Store install, yet the ad system is initialized either way. Adjust receives a call on every
 * activity resume and pause. The app opens ResumeActivity on returning to the foreground when an
 * ad may show. The foreground test sets up ProcessLifecycleOwner's initializer provider itself so
 * that foreground events are dispatched.
 */
package com.alvania.mapp.mstpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.adjust.sdk.AdjustFactory;
import com.adjust.sdk.ILogger;
import com.adkit.lib.ads.AdManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyApplicationTest extends AppTest {
    /**
     * Current MainActivity controller; toBackgroundAndBack replaces it with a fresh one on each
     * cycle.
     */
    private ActivityController<MainActivity> main;

    @Test
    public void otherInstallRegistersNoAdsButStillInitsThem() {
        // Without PlayStoreApp no unit is registered, yet adding one makes an ad count as loaded,
        // so the ad system itself was initialized.
        assertFalse(MyApplication.isInstalledFromPlayStore());
        assertFalse(AdManager.isAdLoaded(true));
        AdManager.addAdUnit(1, "unit");
        assertTrue(AdManager.isAdLoaded(true));
    }

    @Test
    @Config(application = PlayStoreApp.class)
    public void playStoreInstallRegistersAdsAndEveryResumeAndPauseReachesAdjust() {
        assertTrue(MyApplication.isInstalledFromPlayStore());
        // With PlayStoreApp at least one unit is registered at app start.
        assertTrue(AdManager.isAdLoaded(true));
        // Adjust refuses the placeholder app token, so it reports each call that reaches it.
        List<String> adjust = new ArrayList<>();
        // Installs a dynamic proxy as Adjust's ILogger, so every message the SDK logs is recorded
        // here.
        AdjustFactory.setLogger((ILogger) Proxy.newProxyInstance(ILogger.class.getClassLoader(),
                new Class<?>[]{ILogger.class}, (proxy, method, args) -> {
                    // Only calls whose first argument is a format string are kept; args[1] is the
                    // varargs array handed to String.format.
                    if (args != null && args[0] instanceof String) adjust.add(String.format((String) args[0], (Object[]) args[1]));
                    return null;
                }));
        // Setup resumes the activity and pause() pauses it, giving exactly one onResume and one
        // onPause.
        Robolectric.buildActivity(FailActivity.class).setup().pause();
        // The recorded order shows the resume reached Adjust before the pause, one call each.
        assertEquals(Arrays.asList("Adjust not initialized, can't perform onResume",
                "Adjust not initialized, can't perform onPause"), adjust);
    }

    @Test
    @Config(application = PlayStoreApp.class)
    public void comingToForegroundOpensResumeScreenOnlyWhenAnAdMayShow() {
        // Starts ProcessLifecycleOwner so the app gets foreground events from activity start and
        // stop.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The first foreground event, with an ad registered, opens ResumeActivity and nothing
        // else.
        assertTrue(startedOnly(ResumeActivity.class));

        // While the splash is showing, coming back to the foreground starts nothing.
        AdManager.splashShowing = true;
        toBackgroundAndBack();
        assertNull(started());
        AdManager.splashShowing = false;

        // bypassAds together with limitedMode also blocks the resume screen, but bypassAds alone
        // does not: once limitedMode is cleared, ResumeActivity opens again.
        AdManager.bypassAds = AdManager.limitedMode = true;
        toBackgroundAndBack();
        assertNull(started());
        AdManager.limitedMode = false;
        toBackgroundAndBack();
        assertTrue(startedOnly(ResumeActivity.class));
        AdManager.bypassAds = false;

        // After prepare() no ad is ready, so the foreground return starts nothing.
        AdManager.prepare();
        toBackgroundAndBack();
        assertNull(started());
    }

    private void toBackgroundAndBack() {
        // Destroying the only activity and idling past ProcessLifecycleOwner's 700 ms dispatch
        // delay puts the process in the background; the next setup brings it back to the
        // foreground.
        main.pause().stop().destroy();
        idle(1000);
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }
}
