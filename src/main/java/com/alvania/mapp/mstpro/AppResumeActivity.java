/*
 * Shows a resume screen and logs an analytics event, then after two seconds flags MainActivity as
 * opened from resume, starts it, records a preference entry and closes itself.
 */
package com.alvania.mapp.mstpro;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import core.shared.app.helpers.AppPrefs;
import thirdparty.ads.sdk.core.AdAnalytics;

public class AppResumeActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // Prevent going back to previous activities
    }

    public final void startMainAfterDelay(){

        // Posting to the main looper runs the runnable on the UI thread after 2000 ms.
        new Handler(Looper.getMainLooper()).postDelayed(
                new Runnable() {
                    @Override
                    public void run() {

                        // The static flag is set before the activity is started.
                        MainActivity.openedFromResume = true;
                        Intent intent = new Intent(AppResumeActivity.this, MainActivity.class);
                        startActivity(intent);
                        AppPrefs.put(AppResumeActivity.this,"appresume");
                        // Finishing keeps this screen out of the back stack.
                        finish();
                    }
                }, 2000);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume);
        AdAnalytics.logEvent("showappresume");
        startMainAfterDelay();
    }
}
