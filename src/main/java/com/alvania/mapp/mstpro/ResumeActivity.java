/*
 * Screen that MyApplication opens when the app returns to the foreground with an ad loaded. It
 * logs "showresume", reveals the lh_bk panel after 2 s, and its bk_ac_btn button reopens
 * MainActivity and shows a "resume" ad before finishing.
 */
package com.alvania.mapp.mstpro;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import thirdparty.ads.sdk.core.AdAnalytics;
import com.adkit.lib.ads.AdManager;

public class ResumeActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        // back can't exit the app while this activity is in view
    }

    /**
     * Reveals lh_bk on the main thread 2000 ms after onCreate calls this.
     */
    public final void showBackButtonDelayed() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.lh_bk).setVisibility(View.VISIBLE);
            }
        }, 2000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish when the activity is only brought to the front of an existing task
        Intent currentIntent = getIntent();
        if((currentIntent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
            finish();
            return;
        }

        setContentView(R.layout.activity_resume);
        AdAnalytics.logEvent("showresume");
        // The empty listener makes the panel clickable so taps do not pass through to the views
        // below it.
        findViewById(R.id.lh_bk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        findViewById(R.id.bk_ac_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same exit as the launcher's: set the flag, start MainActivity, show an ad tagged
                // "resume", finish.
                MainActivity.firstLaunch = true;
                Intent intent = new Intent(ResumeActivity.this, MainActivity.class);
                startActivity(intent);
                AdManager.showAd(ResumeActivity.this, "resume");
                finish();
            }
        });
        showBackButtonDelayed();
    }
}
