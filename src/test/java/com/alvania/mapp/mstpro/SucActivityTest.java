/*
 * Tests SucActivity in three parts. The rating guide guid_bg appears once per GdVal flag outside
 * limited mode. The five-star rating hands high scores to the Play Store on submit. The wallpaper
 * entry and the back paths depend on a Play Store install.
 */
package com.alvania.mapp.mstpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.adkit.lib.ads.AdManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class SucActivityTest extends AppTest {

    /**
     * Visibility of the rating guide overlay.
     */
    static int guide(SucActivity activity) {
        return activity.findViewById(R.id.guid_bg).getVisibility();
    }

    /**
     * Reads GdVal from the shared flags file, or 0 when it is absent.
     */
    static int gdVal() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("all_info_data", Context.MODE_PRIVATE).getInt("GdVal", 0);
    }

    @Test
    public void ratingGuideShowsOnlyOnTheFirstVisitOutsideLimitedMode() {
        // The first visit shows the guide and stores GdVal, so the second visit hides it.
        assertEquals(View.VISIBLE, guide(Robolectric.setupActivity(SucActivity.class)));
        assertEquals(1, gdVal());
        assertEquals(View.GONE, guide(Robolectric.setupActivity(SucActivity.class)));
        // Clearing the file removes GdVal; in limited mode the guide still stays hidden, yet GdVal
        // is written as 1 anyway.
        RuntimeEnvironment.getApplication().getSharedPreferences("all_info_data", Context.MODE_PRIVATE).edit().clear().commit();
        AdManager.limitedMode = true;
        assertEquals(View.GONE, guide(Robolectric.setupActivity(SucActivity.class)));
        assertEquals(1, gdVal());
    }

    @Test
    public void starsFillUpToTheTappedOneAndSubmitActsOnTheRating() {
        SucActivity activity = Robolectric.setupActivity(SucActivity.class);
        // Without PlayStoreApp the wallpaper entry suc_wall is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.suc_wall).getVisibility());
        int[] stars = {R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5};
        // Submitting with no star chosen keeps the guide open.
        activity.findViewById(R.id.sub_btn).performClick();
        assertEquals(View.VISIBLE, guide(activity));
        // Tapping the fourth star fills stars 1 to 4 with rateus_starhuang and leaves star 5 as
        // rateus_starhui.
        activity.findViewById(R.id.star_4).performClick();
        for (int i = 0; i < stars.length; i++) {
            ImageView star = activity.findViewById(stars[i]);
            assertEquals(i < 4 ? R.drawable.rateus_starhuang : R.drawable.rateus_starhui,
                    shadowOf(star.getDrawable()).getCreatedFromResId());
        }
        // Submitting four stars closes the guide and, once the looper runs, opens this app's Play
        // Store page with the intent pinned to com.android.vending.
        activity.findViewById(R.id.sub_btn).performClick();
        assertEquals(View.GONE, guide(activity));
        idle(0);
        Intent store = started();
        assertEquals("market://details?id=com.alvania.mapp.mstpro", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());

        activity = Robolectric.setupActivity(SucActivity.class);
        // The guide is forced visible because the stored GdVal hides it on a new instance.
        activity.findViewById(R.id.guid_bg).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.star_3).performClick();
        // Three stars closes the guide but starts nothing, so three stars falls below the store
        // hand-off that four stars triggers.
        activity.findViewById(R.id.sub_btn).performClick();
        idle(0);
        assertEquals(View.GONE, guide(activity));
        assertNull(started());
        // close_btn and later_btn each dismiss the guide with no further effect checked.
        for (int button : new int[]{R.id.close_btn, R.id.later_btn}) {
            activity.findViewById(R.id.guid_bg).setVisibility(View.VISIBLE);
            activity.findViewById(button).performClick();
            assertEquals(View.GONE, guide(activity));
        }
    }

    @Test
    @Config(application = PlayStoreApp.class)
    public void wallpapersAndBackFromPlayStoreInstall() {
        SucActivity activity = Robolectric.setupActivity(SucActivity.class);
        assertTrue(logged(AdManager.TAG, "show native suc_adbg"));
        // A Play Store install shows suc_wall, which opens the wallpaper grid and finishes this
        // screen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.suc_wall).getVisibility());
        activity.findViewById(R.id.suc_wall).performClick();
        assertTrue(startedOnly(PaperActivity.class));
        assertTrue(activity.isFinishing());
        activity = Robolectric.setupActivity(SucActivity.class);
        activity.onBackPressed();
        assertTrue(startedOnly(MainActivity.class));
        assertTrue(logged(AdManager.TAG, "show interstitial sucback"));
        activity = Robolectric.setupActivity(SucActivity.class);
        activity.findViewById(R.id.suc_backbtn).performClick();
        assertTrue(startedOnly(MainActivity.class));
        assertTrue(activity.isFinishing());
        // Limited mode hides the wallpaper entry again, even on a Play Store install.
        AdManager.limitedMode = true;
        assertEquals(View.GONE, Robolectric.setupActivity(SucActivity.class).findViewById(R.id.suc_wall).getVisibility());
    }
}
