/*
 * Wallpaper list response as Gson maps it: a "status" flag, a "data" array of ImageModel entries
 * and a wallpaper_count integer. The count is read as a separate key, so nothing here makes it
 * equal the size of the data list.
 */
package com.prisanex.dogwallpaper.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageMainModel {
    @SerializedName("data")
    private List<ImageModel> data = null;

    @SerializedName("status")
    private boolean status;

    @SerializedName("wallpaper_count")
    private int wallpaper_count;

    public List<ImageModel> getData() {
        return this.data;
    }

    public int getWallpaper_count() {
        return this.wallpaper_count;
    }

    public boolean isStatus() {
        return this.status;
    }

    public void setData(List<ImageModel> list) {
        this.data = list;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setWallpaper_count(int wallpaperCount) {
        this.wallpaper_count = wallpaperCount;
    }
}
