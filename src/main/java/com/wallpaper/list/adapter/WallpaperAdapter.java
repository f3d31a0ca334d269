/*
 * Binds WallpaperItem entries to item_wallpaper cells for the wallpaper grid. The list passed to
 * the constructor becomes the adapter's data, and each cell's wall_img is filled by Glide from the
 * item's asset URI.
 */
package com.wallpaper.list.adapter;

import android.widget.ImageView;

import com.alvania.mapp.mstpro.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * A grid cell per wallpaper, each loading its image with Glide.
 */
public class WallpaperAdapter extends BaseQuickAdapter<WallpaperItem, BaseViewHolder> {

    public WallpaperAdapter(List<WallpaperItem> items) {
        super(R.layout.item_wallpaper, items);
    }

    /**
     * Returns the asset URI at that adapter position; PaperActivityTest reads it to check which
     * image each cell holds.
     */
    public String getImagePath(int position) {
        return getItem(position).assetPath;
    }

    @Override
    protected void convert(BaseViewHolder holder, WallpaperItem item) {
        // Glide loads asynchronously, so a cell can be laid out before its bitmap arrives;
        // PaperActivityTest polls for the finished image.
        Glide.with(getContext()).load(item.assetPath).into((ImageView) holder.getView(R.id.wall_img));
    }
}
