/*
 * Boots the app as a phone's launcher would and prints the screen it settles on, with that
 * screen's visible text. The launcher activity comes from the manifest. Seven seconds of
 * main-looper time pass so timed panels appear, then each finish-and-start hand-off is followed to
 * the next activity. Printing walks the decor view tree depth first and skips anything not shown.
 */
package com.alvania.mapp.mstpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app in Robolectric as a phone's launcher would and prints the screen it comes to:
 * mvn -q test -Pstart. An example, not a test: the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Starts ProcessLifecycleOwner here too, so foreground handling runs as it would on a
        // device.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class is read from the launch intent's component, so the example follows
        // whatever the manifest declares.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // Seven seconds covers the six-second welcome wait seen in LauncherActivityTest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Intent next;
        // Moves on only while the current screen is finishing and has started another; a screen
        // that stays open, or finishes without starting anything, ends the loop.
        while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            // idle() runs only work already due, not delayed tasks, so later screens are printed
            // before their timers fire.
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("On screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown also requires every ancestor to be visible, so a hidden view's whole subtree is
        // skipped.
        if (!view.isShown()) return;
        // Buttons extend TextView, so their labels print too.
        if (view instanceof TextView) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
