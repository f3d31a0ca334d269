/*
 * Plain data holder for one grid cell, read by WallpaperAdapter both for loading and by position.
 */
package com.wallpaper.list.adapter;

public class WallpaperItem {
    /**
     * The image's file:///android_asset/ URI.
     */
    public String assetPath;
}
