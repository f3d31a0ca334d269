/*
 * Shows a fixed screen with no state or behaviour beyond inflating its layout; ScreensTest expects
 * the first content child to be a title reading "About".
 */
package com.alvania.mapp.mstpro;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from SysActivity; only shows the activity_about layout.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
