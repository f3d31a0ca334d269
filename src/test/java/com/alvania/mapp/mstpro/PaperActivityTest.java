/*
 * Covers the wallpaper screens. PaperActivity shows a three-column grid of the bundled images and
 * handles taps and back navigation, each with its ad. PaperbgActivity shows a preview, and its set
 * button either writes the image to WallpaperManager or shows an error toast for an unreadable
 * asset. Glide decodes off the main thread, so loaded polls with real sleeps while also draining
 * the main looper.
 */
package com.alvania.mapp.mstpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adkit.lib.ads.AdManager;
import com.wallpaper.list.adapter.WallpaperAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class PaperActivityTest extends AppTest {

    /** Whether Glide puts an image in place of the sz_mask placeholder within 5 s. */
    static boolean loaded(ImageView view) throws InterruptedException {
        // Polls up to 250 times with a 20 ms sleep, giving the 5 s limit; each round idles the
        // main looper so Glide's result can reach the view.
        for (int i = 0; i < 250; i++) {
            // Any BitmapDrawable not created from sz_mask counts as the real image; the
            // placeholder is told apart by its resource id.
            if (view.getDrawable() instanceof BitmapDrawable
                    && shadowOf(view.getDrawable()).getCreatedFromResId() != R.drawable.sz_mask) return true;
            Thread.sleep(20);
            idle(0);
        }
        return false;
    }

    @Test
    @Config(application = PlayStoreApp.class)
    public void gridShowsEachWallpaperAndATapOpensItsPreview() throws Exception {
        PaperActivity activity = Robolectric.setupActivity(PaperActivity.class);
        // The banner is logged as soon as the screen is set up.
        assertTrue(logged(AdManager.TAG, "show banner paper_adbg"));
        RecyclerView list = laidOut(activity.findViewById(R.id.walllist));
        // Three columns holding three images means all cells sit in one laid-out row.
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            // Positions 0 to 2 map to wall/1.png through wall/3.png in order.
            assertEquals("file:///android_asset/wall/" + (i + 1) + ".png", ((WallpaperAdapter) list.getAdapter()).getImagePath(i));
            assertTrue(loaded((ImageView) list.getChildAt(i)));
        }
        // Tapping the third cell opens the preview, logs the wallslt ad and records that cell's
        // URI for PaperbgActivity.
        list.getChildAt(2).performClick();
        assertTrue(startedOnly(PaperbgActivity.class));
        assertTrue(logged(AdManager.TAG, "show ad wallslt"));
        assertEquals("file:///android_asset/wall/3.png", PaperbgActivity.selectedWallpaperUri);

        // Back from the grid opens MainActivity with firstLaunch set and logs wallback; the
        // backbtn path also finishes the grid.
        activity.onBackPressed();
        assertTrue(startedOnly(MainActivity.class));
        assertTrue(MainActivity.firstLaunch);
        assertTrue(logged(AdManager.TAG, "show ad wallback"));
        activity = Robolectric.setupActivity(PaperActivity.class);
        activity.findViewById(R.id.backbtn).performClick();
        assertTrue(startedOnly(MainActivity.class));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setMakesTheChosenImageTheWallpaper() throws Exception {
        // Tapping the second cell records the selection; started() then drains that start so later
        // checks see only what the preview starts.
        laidOut(Robolectric.setupActivity(PaperActivity.class).findViewById(R.id.walllist)).getChildAt(1).performClick();
        started();
        PaperbgActivity activity = Robolectric.setupActivity(PaperbgActivity.class);
        ImageView preview = activity.findViewById(R.id.wallinfo_bgimg);
        // The preview first shows the sz_mask placeholder, and Glide replaces it afterwards.
        assertEquals(R.drawable.sz_mask, shadowOf(preview.getDrawable()).getCreatedFromResId());
        assertTrue(loaded(preview));
        activity.findViewById(R.id.setbtn).performClick();
        assertEquals("Wallpaper set success", ShadowToast.getTextOfLatestToast());
        // The first pixel of the system wallpaper bitmap must equal the value the test expects,
        // showing that the image data reached WallpaperManager.
        assertEquals(0xff43a047, shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        // A successful set returns to the grid and finishes the preview.
        assertTrue(startedOnly(PaperActivity.class));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreadableAssetKeepsThePreviewAndBackOpensTheGrid() {
        // With a path that has no asset, reading fails: the toast reports the error and the
        // preview stays open.
        PaperbgActivity.wallpaperAssetPath = "wall/none.png";
        PaperbgActivity activity = Robolectric.setupActivity(PaperbgActivity.class);
        activity.findViewById(R.id.setbtn).performClick();
        assertEquals("Error setting wallpaper", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Both system back and backbtn return to the grid; only the button path is checked for
        // finishing.
        activity.onBackPressed();
        assertTrue(startedOnly(PaperActivity.class));
        activity = Robolectric.setupActivity(PaperbgActivity.class);
        activity.findViewById(R.id.backbtn).performClick();
        assertTrue(startedOnly(PaperActivity.class));
        assertTrue(activity.isFinishing());
    }
}
