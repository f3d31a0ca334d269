/*
 * Checks behaviour shared by many screens: the titles of the plain screens, FaqActivity's two ways
 * out, and that every listed screen closes at once when the system only brought an existing task
 * to the front.
 */
package com.alvania.mapp.mstpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScreensTest extends AppTest {

    @Test
    public void plainScreensShowTheirTitle() {
        Class<?>[] screens = {FailActivity.class, AccountActivity.class, AboutActivity.class};
        String[] titles = {"Connection failed", "Account", "About"};
        for (int i = 0; i < screens.length; i++) {
            Activity activity = Robolectric.setupActivity(screens[i].asSubclass(Activity.class));
            // The title is taken as the first child of the content frame, so each of these layouts
            // must start with its title TextView.
            ViewGroup content = activity.findViewById(android.R.id.content);
            TextView title = (TextView) content.getChildAt(0);
            assertEquals(titles[i], title.getText().toString());
        }
    }

    @Test
    public void faqBackButtonClosesAndBackOpensMain() {
        FaqActivity activity = Robolectric.setupActivity(FaqActivity.class);
        activity.findViewById(R.id.faq_backbtn).performClick();
        // FAQ's own back button only finishes, while system back opens MainActivity with
        // firstLaunch set.
        assertNull(started());
        assertTrue(activity.isFinishing());
        activity = Robolectric.setupActivity(FaqActivity.class);
        activity.onBackPressed();
        assertTrue(startedOnly(MainActivity.class));
        assertTrue(MainActivity.firstLaunch);
    }

    @Test
    public void screensBroughtToFrontCloseAtOnce() {
        Class<?>[] screens = {LauncherActivity.class, ResumeActivity.class, ServerActivity.class, SysActivity.class,
                FaqActivity.class, SucActivity.class, PaperActivity.class, PaperbgActivity.class};
        for (Class<?> screen : screens) {
            // FLAG_ACTIVITY_BROUGHT_TO_FRONT marks a start that only resurfaced an existing task.
            Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            // Only create() runs, so each screen must finish during onCreate, before start and
            // resume.
            assertTrue(Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).create().get().isFinishing());
        }
    }
}
