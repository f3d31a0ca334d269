/*
 * Lists the image files under the assets folder "wall" in a three-column grid. Tapping an item
 * stores its URI and asset path in PaperbgActivity's static fields, opens that screen and shows a
 * "wallslt" ad. Back, by key or button, reopens MainActivity with a "wallback" ad. A banner fills
 * the paper_adbg frame, and ad pause and resume follow this activity's lifecycle.
 */
package com.alvania.mapp.mstpro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adkit.lib.ads.AdManager;
import com.wallpaper.list.adapter.WallpaperAdapter;
import com.wallpaper.list.adapter.WallpaperItem;
import com.wallpaper.list.adapter.WallpaperItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PaperActivity extends AppCompatActivity {

    /**
     * Used by both the back key and the back button, so both paths show the same ad before
     * finishing.
     */
    public void returnToMain(){
        MainActivity.firstLaunch = true;
        Intent intent = new Intent(PaperActivity.this, MainActivity.class);
        startActivity(intent);
        AdManager.showAd(this, "wallback");
        finish();
    }
    @Override
    public void onBackPressed() {
        returnToMain();
    }

    public ArrayList<String> listWallpaperAssets(String assetsPath) {
        ArrayList<String> wallpapers = new ArrayList<String>();
        try {
            String[] fileList = this.getAssets().list(assetsPath);
            for (String fileName : fileList) {
                wallpapers.add("file:///android_asset/" + assetsPath + File.separator + fileName);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return wallpapers;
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

        setContentView(R.layout.activity_paper);
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnToMain();
            }
        });
        RecyclerView list = findViewById(R.id.walllist);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        List<String> assets = listWallpaperAssets("wall");
        List<WallpaperItem> adapterData = new ArrayList<>();
        for (int i = 0; i < assets.size(); ++i) {
            WallpaperItem item = new WallpaperItem();
            item.assetPath = assets.get(i);
            adapterData.add(item);
        }
        BaseQuickAdapter<WallpaperItem, BaseViewHolder> adapter = new WallpaperAdapter(adapterData);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                // The choice passes through static fields rather than the intent, so they must be
                // set before PaperbgActivity is created.
                PaperbgActivity.selectedWallpaperUri = ((WallpaperAdapter)quickAdapter).getImagePath(position);
                PaperbgActivity.wallpaperAssetPath = PaperbgActivity.selectedWallpaperUri.substring("file:///android_asset/".length());
                Intent intent = new Intent(PaperActivity.this, PaperbgActivity.class);
                startActivity(intent);
                // The ad is requested from this activity after startActivity, and this activity is
                // not finished, so it stays in the stack under PaperbgActivity.
                AdManager.showAd(PaperActivity.this, "wallslt");
            }
        });
        list.setAdapter(adapter);
        list.addItemDecoration(new WallpaperItemDecoration(this, 1));
        AdManager.showBanner(1, this, (FrameLayout) findViewById(R.id.paper_adbg));
    }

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
