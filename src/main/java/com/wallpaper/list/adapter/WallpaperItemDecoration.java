/*
 * Gives every wallpaper grid cell the same inset on all four sides, sized in dp and converted once
 * for the device's screen density.
 */
package com.wallpaper.list.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given dp around every grid cell.
 */
public class WallpaperItemDecoration extends RecyclerView.ItemDecoration {
    private final int size;

    public WallpaperItemDecoration(Context context, int dp) {
        // Converts dp to pixels with the display density, rounding to nearest: 4 dp at density
        // 2.75 gives 11 px.
        size = Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each cell adds its own inset, so two neighbouring cells end up twice the size apart.
        outRect.set(size, size, size, size);
    }
}
