package com.prisanex.dogwallpaper.models;

import h.h.e.z.b;

import java.util.List;

/**
 * Category list with a status flag. data is null until set, so check it before iterating.
 */
public class CategoryModel {
    @b("data")
    private List<CategoryItemModel> data = null;

    @b("status")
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
