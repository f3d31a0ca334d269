/*
 * Tests the two resume screens. ResumeActivity shows its lh_bk overlay after two seconds and
 * continues to MainActivity with the resume ad. AppResumeActivity opens MainActivity on its own
 * after two seconds and records the appresume flag.
 */
package com.alvania.mapp.mstpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.adkit.lib.ads.AdManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class ResumeActivityTest extends AppTest {

    @Test
    @Config(application = PlayStoreApp.class)
    public void overlayShowsAfterTwoSecondsAndItsButtonOpensMainWithAd() {
        ResumeActivity activity = Robolectric.setupActivity(ResumeActivity.class);
        // The overlay is hidden at 1900 ms and shown at 2000 ms, so the delay is two seconds.
        idle(1900);
        assertEquals(View.GONE, activity.findViewById(R.id.lh_bk).getVisibility());
        idle(100);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lh_bk).getVisibility());
        // Back is ignored here, as it is on the launch screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.bk_ac_btn).performClick();
        assertTrue(startedOnly(MainActivity.class));
        assertTrue(MainActivity.firstLaunch);
        assertTrue(logged(AdManager.TAG, "show ad resume"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appResumeOpensMainAfterTwoSecondsAndRecordsIt() {
        AppResumeActivity activity = Robolectric.setupActivity(AppResumeActivity.class);
        // Back before the delay changes nothing; the activity is still running at 1900 ms.
        activity.onBackPressed();
        idle(1900);
        assertFalse(activity.isFinishing());
        idle(100);
        assertTrue(startedOnly(MainActivity.class));
        // AppResumeActivity sets openedFromResume rather than firstLaunch, and stores appresume as
        // 1 in the shared flags file.
        assertTrue(MainActivity.openedFromResume);
        assertEquals(1, activity.getSharedPreferences("all_info_data", Context.MODE_PRIVATE).getInt("appresume", 0));
        assertTrue(activity.isFinishing());
    }
}
