package com.alvania.mapp.mstpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void firstLaunchShowsWelcomePanel() {
        LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.lh_wl).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lh_wl).getVisibility());
    }
}
