/*
 * Previews one wallpaper and applies it. The image comes through static fields set by
 * PaperActivity: it is loaded with Glide for the preview and opened from assets when the set
 * button is tapped. Success reopens the wallpaper list. Back, by key or button, also starts a
 * fresh list screen instead of just closing this one.
 */
package com.alvania.mapp.mstpro;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import thirdparty.ads.sdk.core.AdAnalytics;
import com.bumptech.glide.Glide;

import java.io.InputStream;

public class PaperbgActivity extends AppCompatActivity {
    /**
     * These static defaults apply when nothing was picked; PaperActivity sets both to the picked
     * image. The preview loads selectedWallpaperUri, and setWallpaper opens wallpaperAssetPath.
     */
    public static String selectedWallpaperUri = "file:///android_asset/wall/1.png";
    public static String wallpaperAssetPath = "wall/1.png";

    /**
     * Any failure, such as a missing asset or the system rejecting the image, is caught: an error
     * event is logged, a toast is shown and the screen stays open.
     */
    public final void setWallpaper() {
        WallpaperManager manager = WallpaperManager.getInstance(this);
        try {
            AdAnalytics.logEvent("clickwallset");
            // try-with-resources closes the asset stream whether or not setStream succeeds; the
            // stream is passed on only on API 24 and above.
            try (InputStream assetStream = getResources().getAssets().open(wallpaperAssetPath)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    manager.setStream(assetStream);
                }
            }
            Toast.makeText(this, "Wallpaper set success", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, PaperActivity.class);
            startActivity(intent);
            finish();
        } catch (Throwable e) {
            e.printStackTrace();
            AdAnalytics.logEvent("setwallerror");
            Toast.makeText(this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts a new PaperActivity and finishes, rather than returning to an earlier instance.
     */
    public void returnToPaperList(){
        Intent intent = new Intent(PaperbgActivity.this, PaperActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    public void onBackPressed() {
        returnToPaperList();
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

        setContentView(R.layout.activity_paper_info);
        // centerCrop fills the ImageView, and sz_mask is shown until the image has loaded.
        Glide.with(this).load(selectedWallpaperUri).centerCrop().placeholder(R.drawable.sz_mask).into((ImageView) findViewById(R.id.wallinfo_bgimg));
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnToPaperList();
            }
        });
        findViewById(R.id.setbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setWallpaper();
            }
        });
    }
}
