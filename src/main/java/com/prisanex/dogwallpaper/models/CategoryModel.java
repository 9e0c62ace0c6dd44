/*
 * Category list response as Gson maps it: a "status" flag and a "data" array of CategoryItemModel
 * entries; data stays null when the key is missing and status stays false.
 */
package com.prisanex.dogwallpaper.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryModel {
    @SerializedName("data")
    private List<CategoryItemModel> data = null;

    @SerializedName("status")
    private boolean status;

    public List<CategoryItemModel> getData() {
        return this.data;
    }

    public boolean isStatus() {
        return this.status;
    }

    public void setData(List<CategoryItemModel> list) {
        this.data = list;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
