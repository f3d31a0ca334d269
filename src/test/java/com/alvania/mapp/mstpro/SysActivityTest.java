/*
 * Robolectric tests of SysActivity's buttons and back handling. Each of four entries must be
 * visible and, when clicked, start only its own screen and finish SysActivity. The wallpapers
 * entry must show only for a Play Store install while AdManager.limitedMode is false. Feedback and
 * share must start wrapped mail and send intents, the back button must finish with nothing
 * started, and system back must start MainActivity with firstLaunch set.
 */
package com.alvania.mapp.mstpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.adkit.lib.ads.AdManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class SysActivityTest extends AppTest {

    @Test
    @Config(application = PlayStoreApp.class)
    public void eachEntryOpensItsScreenInPlaceOfSettings() {
        int[] buttons = {R.id.sys_btn1, R.id.sys_btn5, R.id.sys_btn6, R.id.sys_btn7};
        Class<?>[] screens = {AccountActivity.class, FaqActivity.class, AboutActivity.class, PaperActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // A fresh activity each pass, since the previous one is finishing after its click;
            // buttons and screens pair by index, so sys_btn5 must open FaqActivity.
            SysActivity activity = Robolectric.setupActivity(SysActivity.class);
            assertEquals(View.VISIBLE, activity.findViewById(buttons[i]).getVisibility());
            activity.findViewById(buttons[i]).performClick();
            // asSubclass only narrows the Class<?> element to an Activity type for startedOnly.
            assertTrue(startedOnly(screens[i].asSubclass(Activity.class)));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void wallpapersEntryOnlyForPlayStoreInstallsOutsideLimitedMode() {
        assertEquals(View.GONE, Robolectric.setupActivity(SysActivity.class).findViewById(R.id.sys_btn7).getVisibility());
        installFromPlayStore(RuntimeEnvironment.getApplication());
        // The same Play Store install in limited mode still hides the entry; only with limitedMode
        // false does it show.
        AdManager.limitedMode = true;
        assertEquals(View.GONE, Robolectric.setupActivity(SysActivity.class).findViewById(R.id.sys_btn7).getVisibility());
        AdManager.limitedMode = false;
        assertEquals(View.VISIBLE, Robolectric.setupActivity(SysActivity.class).findViewById(R.id.sys_btn7).getVisibility());
    }

    @Test
    public void feedbackShareAndBack() {
        SysActivity activity = Robolectric.setupActivity(SysActivity.class);
        activity.findViewById(R.id.sys_btn3).performClick();
        // The started intent wraps the mail intent in EXTRA_INTENT, so the action and address are
        // read from the inner one.
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@app.example", mail.getDataString());
        activity.findViewById(R.id.sys_btn4).performClick();
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.alvania.mapp.mstpro",
                share.getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.sys_backbtn).performClick();
        assertNull(started());
        assertTrue(activity.isFinishing());
        // A new activity is needed because the back button left the first one finishing.
        activity = Robolectric.setupActivity(SysActivity.class);
        activity.onBackPressed();
        assertTrue(startedOnly(MainActivity.class));
        assertTrue(MainActivity.firstLaunch);
    }
}
