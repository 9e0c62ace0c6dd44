/*
 * Top-level ads config response as Gson maps it: a "status" flag and a "data" object, which
 * MyCreationActivity checks before choosing and setting up a banner.
 */
package com.prisanex.dogwallpaper.models;

import com.google.gson.annotations.SerializedName;

public class AdsModelMain {
    @SerializedName("data")
    private AdsModelSub dataModel = null;

    @SerializedName("status")
    private boolean status;

    public AdsModelSub getDataModel() {
        return this.dataModel;
    }

    public boolean isStatus() {
        return this.status;
    }

    public void setDataModel(AdsModelSub adsModelSub) {
        this.dataModel = adsModelSub;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
