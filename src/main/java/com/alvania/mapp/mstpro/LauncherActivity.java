/*
 * Runs the launch screen: it starts the ad SDK, waits up to about six seconds for an ad to load,
 * then shows the welcome panel or moves on. On first run the welcome panel must be accepted, which
 * stores the flag and opens MainActivity with a "welcome" ad. Later runs open MainActivity
 * directly when AdManager.bypassAds is set, or else reveal a panel whose button does so with a
 * "welback" ad. AdManager.splashShowing is true from the end of onCreate until MainActivity is
 * opened, and MyApplication reads it.
 */
package com.alvania.mapp.mstpro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.adkit.lib.ads.AdInitializer;
import com.adkit.lib.ads.AdManager;

public class LauncherActivity extends AppCompatActivity {
    public View welcomeView, acceptButton, closeButton;
    /**
     * Reads the stored welcome flag; 0, which is also the default when nothing has been stored,
     * means the welcome panel has not been accepted yet.
     */
    public int getWelcomeFlag(){
        return getSharedPreferences("all_info_data", Context.MODE_PRIVATE).getInt("WlVal", 0);
    }
    /**
     * commit writes synchronously, so the flag is stored before MainActivity is started right
     * after the accept tap.
     */
    public void setWelcomeFlag(int val){
        SharedPreferences.Editor editor = getSharedPreferences("all_info_data", Context.MODE_PRIVATE).edit();
        editor.putInt("WlVal", val);
        editor.commit();
    }
    /**
     * Receives messages from AdInitializer.start; in Handler.Callback terms, returning false
     * leaves the message marked as not handled.
     */
    public Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try{
                if(msg.what == 1){
                    // A message with what 1 carries a dash-joined string, so "a-b" gives two
                    // servers. split drops trailing empty parts, so "-" gives an empty array and
                    // leaves the servers unchanged. A null or non-String obj throws, and the catch
                    // ignores it.
                    String[] servers = ((String)msg.obj).split("-");
                    if (servers.length > 0) {
                        MainActivity.setServers(servers);
                    }
                }
            } catch (Throwable e){
            }
            return false;
        }
    };

    /**
     * Clearing splashShowing here covers only the bypass path; on the other path goToMainWithTag
     * clears it when the panel's button is tapped.
     */
    public final void proceedToMain() {
        if (AdManager.bypassAds) {
            MainActivity.firstLaunch = true;
            Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
            startActivity(intent);
            AdManager.splashShowing = false;
            finish();
        } else {
            findViewById(R.id.lh_bk).setVisibility(View.VISIBLE);
        }
    }
    public final void showWelcomeView() {
        welcomeView.setVisibility(View.VISIBLE);
    }
    /**
     * Waits 1 s if an ad is already loaded. Otherwise it checks again after 3 s, and if there is
     * still no ad it waits another 3 s and continues anyway, so the wait lasts at most about 6 s.
     * Every path ends in the welcome panel when the flag is 0, or else in proceedToMain.
     */
    public final void scheduleAutoProceed(){
        if (AdManager.isAdLoaded(false)) new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getWelcomeFlag() == 0) {
                    showWelcomeView();
                } else {
                    proceedToMain();
                }
            }
        }, 1000);
        else new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AdManager.isAdLoaded(false)) {
                    if (getWelcomeFlag() == 0) {
                        showWelcomeView();
                    } else {
                        proceedToMain();
                    }
                } else new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getWelcomeFlag() == 0) {
                            showWelcomeView();
                        } else {
                            proceedToMain();
                        }
                    }
                }, 3000);
            }
        }, 3000);
    }
    public final void goToMainWithTag(String tag){
        MainActivity.firstLaunch = true;
        Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
        startActivity(intent);
        AdManager.splashShowing = false;
        AdManager.showAd(LauncherActivity.this, tag);
        finish();
    }


    @Override
    public void onBackPressed() {
        // back can't exit the app while this activity is in view
    }
    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish when the activity is only brought to the front of an existing task
        Intent currentIntent = getIntent();
        if((currentIntent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
            finish();
            return;
        }

        setContentView(R.layout.activity_launcher);
        welcomeView = findViewById(R.id.lh_wl);
        acceptButton = findViewById(R.id.lh_ac_btn);
        closeButton = findViewById(R.id.lh_close_btn);
        // Shares this app's store page link through a chooser titled with the app name; any
        // failure is swallowed.
        findViewById(R.id.lh_pri_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
                } catch (Throwable e) {
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    finish();
                } catch (Throwable e){
                }
            }
        });
        // The empty listener makes the panel clickable, so taps on it do not reach the views
        // beneath.
        findViewById(R.id.lh_bk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        findViewById(R.id.bk_ac_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToMainWithTag("welback");
            }
        });
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    setWelcomeFlag(1);
                    welcomeView.setVisibility(View.GONE);
                    goToMainWithTag("welcome");
                } catch (Throwable e){
                }
            }
        });
        scheduleAutoProceed();
        try {
            AdInitializer.start(this, messageCallback);
        } catch (Throwable e){
        }
        // Set last in onCreate; MyApplication.onStart skips its resume screen while this is true.
        AdManager.splashShowing = true;
    }

    /**
     * Forwards resume and pause to AdManager for this activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        AdManager.resume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AdManager.pause(this);
    }
}
