/*
 * Runs a result screen with a native ad, an optional entry to PaperActivity, and a one-time rating
 * overlay. Each of the five star views calls showRating, which keeps the tapped count in rating.
 * The subscribe button reads that value to decide whether to close the overlay and whether to open
 * the store page through rateOnPlayStore and openMarket. Whether the overlay has been shown is
 * kept as the int GdVal in the private preferences file all_info_data, so it appears at most once
 * unless that stored value is cleared. Both back paths go through goBackToMain.
 */
package com.alvania.mapp.mstpro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import thirdparty.ads.sdk.core.AdAnalytics;
import com.adkit.lib.ads.AdManager;

public class SucActivity extends AppCompatActivity {
    public View guidBg;
    public View closeButton;
    public View laterButton;
    public View subscribeButton;
    public TextView promptText;
    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;
    public FrameLayout adContainer;
    /**
     * Number of stars last tapped; 0 means none yet, and the subscribe button treats 0 as no
     * choice made.
     */
    public int rating = 0;

    /**
     * The first `stars` stars get rateus_starhuang and the rest rateus_starhui; for example, 3
     * fills star1 to star3. Repeating the current value returns early. A value outside 1 to 5
     * still updates rating but leaves the stars as they are.
     */
    public final void showRating(int stars) {
        if (rating == stars){
            return;
        }
        rating = stars;
        if(stars == 1){
            star1.setImageDrawable(getDrawable(R.drawable.rateus_starhuang));
            star2.setImageDrawable(getDrawable(R.drawable.rateus_starhui));
            star3.setImageDrawable(getDrawable(R.drawable.rateus_starhui));
            star4.setImageDrawable(getDrawable(R.drawable.rateus_starhui));
            star5.setImageDrawable(getDrawable(R.drawable.rateus_starhui));
        }else if(stars == 2){
            star1.setImageDrawable(getDrawable(R.drawable.rateus_starhuang));
            star2.setImageDrawable(getDrawable(R.drawable.rateus_starhuang));
            star3.setImageDrawable(getDrawable(R.drawable.rateus_starhui));
            star4.setImageDrawable(getDrawable(R.drawable.rateus_starhui));
            star5.setImageDrawable(getDrawable(R.drawable.rateus_starhui));
        }else if(stars == 3){
            star1.setImageDrawable(getDrawable(R.drawable.rateus_starhuang));
            star2.setImageDrawable(getDrawable(R.drawable.rateus_starhuang));
            star3.setImageDrawable(getDrawable(R.drawable.rateus_starhuang));
            star4.setImageDrawable(getDrawable(R.drawable.rateus_starhui));
            star5.setImageDrawable(getDrawable(R.drawable.rateus_starhui));
        }else if(stars == 4){
            star1.setImageDrawable(getDrawable(R.drawable.rateus_starhuang));
            star2.setImageDrawable(getDrawable(R.drawable.rateus_starhuang));
            star3.setImageDrawable(getDrawable(R.drawable.rateus_starhuang));
            star4.setImageDrawable(getDrawable(R.drawable.rateus_starhuang));
            star5.setImageDrawable(getDrawable(R.drawable.rateus_starhui));
        }else if(stars == 5){
            star1.setImageDrawable(getDrawable(R.drawable.rateus_starhuang));
            star2.setImageDrawable(getDrawable(R.drawable.rateus_starhuang));
            star3.setImageDrawable(getDrawable(R.drawable.rateus_starhuang));
            star4.setImageDrawable(getDrawable(R.drawable.rateus_starhuang));
            star5.setImageDrawable(getDrawable(R.drawable.rateus_starhuang));
        }
    }

    /**
     * Returns 0 when GdVal has never been written, and onCreate takes that as the overlay not yet
     * shown.
     */
    public int getGuideFlag(){
        SharedPreferences sharedPref = getSharedPreferences("all_info_data", MODE_PRIVATE);
        return sharedPref.getInt("GdVal", 0);
    }


    public void setGuideFlag(int val){
        SharedPreferences sharedPref = getSharedPreferences("all_info_data", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("GdVal", val);
        // commit writes synchronously on the calling thread; its boolean result is not checked.
        editor.commit();
    }

    /**
     * An empty package name does nothing. A non-empty storePackage limits the intent to that one
     * store app. Any exception, such as no app to handle the intent, is printed and swallowed.
     */
    public void openMarket(String packageName, String storePackage) {
        try {
            if(TextUtils.isEmpty(packageName))
                return;

            // The market scheme URI names the app by id, and any app that handles that scheme may
            // take it unless storePackage narrows the choice.
            Uri marketUri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
            if(!TextUtils.isEmpty(storePackage)) {
                // 如果指定了包名，则只使用该应用商店
                intent.setPackage(storePackage);
            }
            // 以新任务方式启动
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void rateOnPlayStore() {
        // Posts to the main looper, so openMarket runs on a later pass of the main thread rather
        // than inside the current call.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 在这里执行ui操作
                openMarket(getPackageName(), "com.android.vending");
            }
        });
    }

    @Override
    public void onBackPressed() {
        goBackToMain();
    }

    /**
     * Fills adContainer with native ad slot 1, so it must run after onCreate has looked up
     * adContainer.
     */
    public final void showAd(){
        AdManager.showNativeAd(1, this, adContainer);
    }

    public void goBackToMain() {
        MainActivity.firstLaunch = true;
        startActivity(new Intent(this, MainActivity.class));
        // Requested after MainActivity is started but before finish, while this activity is still
        // alive, with placement sucback.
        AdManager.showInterstitial(this, "sucback");
        finish();//关闭当前Activity
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch intent carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT closes this instance before any
        // views, listeners or ads are set up.
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_suc);
        adContainer = findViewById(R.id.suc_adbg);
        guidBg = findViewById(R.id.guid_bg);
        closeButton = findViewById(R.id.close_btn);
        laterButton = findViewById(R.id.later_btn);
        subscribeButton = findViewById(R.id.sub_btn);
        promptText = findViewById(R.id.cuy_txt);
        star1 = findViewById(R.id.star_1);
        star2 = findViewById(R.id.star_2);
        star3 = findViewById(R.id.star_3);
        star4 = findViewById(R.id.star_4);
        star5 = findViewById(R.id.star_5);
        // Each star passes its own position, so tapping star3 sets rating to 3 and fills three
        // stars.
        star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRating(1);
            }
        });
        star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRating(2);
            }
        });
        star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRating(3);
            }
        });
        star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRating(4);
            }
        });
        star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRating(5);
            }
        });
        // An empty listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching the views underneath.
        guidBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        findViewById(R.id.suc_backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackToMain();
            }
        });
        // Close and later only hide the overlay; neither writes GdVal, but onCreate has already
        // stored 1 before showing it.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guidBg.setVisibility(View.GONE);
            }
        });
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guidBg.setVisibility(View.GONE);
            }
        });
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no star tapped, the tap is ignored and the overlay stays. Otherwise the
                // overlay hides and 1 is stored, and only a rating of 4 or 5 opens the store page,
                // so a 3 just closes it.
                if (rating <= 0){
                    return;
                }
                guidBg.setVisibility(View.GONE);
                setGuideFlag(1);
                if (rating >= 4) {
                    rateOnPlayStore();
                }
            }
        });
        showAd();
        // GdVal is set to 1 before limitedMode is checked, so in limitedMode the overlay is
        // skipped now and, with the flag already stored, on later visits too.
        if(getGuideFlag() == 0){
            setGuideFlag(1);
            if(!AdManager.limitedMode) {
                guidBg.setVisibility(View.VISIBLE);
            }
        }
        findViewById(R.id.suc_wall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SucActivity.this, PaperActivity.class);
                startActivity(intent);
                finish();
                AdAnalytics.logAppEvent("tosucwall");
            }
        });
        // The wall entry is visible only when the app reports a store install and limitedMode is
        // off. In every other case it is gone, so its click listener cannot fire.
        if(MyApplication.isInstalledFromPlayStore() && !AdManager.limitedMode) {
            findViewById(R.id.suc_wall).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.suc_wall).setVisibility(View.GONE);
        }
    }
}
