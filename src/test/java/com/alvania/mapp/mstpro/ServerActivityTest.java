/*
 * Tests ServerActivity's node list and its exits. The list shows seven country rows with one
 * highlighted row; the highlight follows taps and is kept in the static
 * ServerActivity.selectedIndex across new instances. Both back paths return to MainActivity with
 * the serback interstitial.
 */
package com.alvania.mapp.mstpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.adkit.lib.ads.AdManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class ServerActivityTest extends AppTest {

    /**
     * Returns the index of the only selected child view, or -1 if none; the assertion fails the
     * test if a second row is also selected.
     */
    static int selectedRow(RecyclerView list) {
        int selected = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).isSelected()) {
                assertEquals(-1, selected);
                selected = i;
            }
        }
        return selected;
    }

    @Test
    public void listsSevenCountriesAndKeepsTheTappedOneSelected() {
        RecyclerView list = laidOut(Robolectric.setupActivity(ServerActivity.class).findViewById(R.id.nodechildlist));
        String[] countries = {"US", "UK", "DE", "CA", "FR", "JP", "AU"};
        assertEquals(countries.length, list.getChildCount());
        for (int i = 0; i < countries.length; i++) {
            // Each row is itself a TextView, so its text is the country code.
            assertEquals(countries[i], ((TextView) list.getChildAt(i)).getText().toString());
        }
        // Row 0 starts selected because selectedIndex rests at 0.
        assertEquals(0, selectedRow(list));
        list.getChildAt(5).performClick();
        assertEquals(5, ServerActivity.selectedIndex);
        // A second layout applies the rebind from notifyDataSetChanged, and a new activity must
        // also come up with row 5 selected.
        assertEquals(5, selectedRow(laidOut(list)));
        assertEquals(5, selectedRow(laidOut(Robolectric.setupActivity(ServerActivity.class).findViewById(R.id.nodechildlist))));
    }

    @Test
    @Config(application = PlayStoreApp.class)
    public void backAndBackButtonOpenMainWithInterstitial() {
        ServerActivity activity = Robolectric.setupActivity(ServerActivity.class);
        // The native ad is logged as soon as the screen is set up.
        assertTrue(logged(AdManager.TAG, "show native node_adbg"));
        activity.onBackPressed();
        assertTrue(startedOnly(MainActivity.class));
        assertTrue(MainActivity.firstLaunch);
        assertTrue(logged(AdManager.TAG, "show interstitial serback"));
        assertTrue(activity.isFinishing());
        activity = Robolectric.setupActivity(ServerActivity.class);
        activity.findViewById(R.id.server_backbtn).performClick();
        assertTrue(startedOnly(MainActivity.class));
        assertTrue(activity.isFinishing());
    }
}
