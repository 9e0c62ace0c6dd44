/*
 * Holds the ad and app settings from the config's "data" object, one field per JSON key named in
 * its @SerializedName annotation, with plain getters and setters. MyCreationActivity reads
 * add_status to choose a banner network. It then uses admob_add_banner or fb_add_banner as the
 * unit or placement id.
 */
package com.prisanex.dogwallpaper.models;

import com.google.gson.annotations.SerializedName;

public class AdsModelSub {
    /**
     * Compared with equals against "admob" and "facebook", so the match is case-sensitive and any
     * other string, such as "AdMob" or "none", shows no banner.
     */
    @SerializedName("add_status")
    private String add_status;
    /**
     * Passed to setAdUnitId when add_status is "admob".
     */
    @SerializedName("admob_add_banner")
    private String admob_add_banner;
    @SerializedName("admob_appid")
    private String admob_appid;
    @SerializedName("admob_full_screen")
    private String admob_full_screen;
    @SerializedName("admob_native")
    private String admob_native;
    @SerializedName("admob_reward")
    private String admob_reward;
    /**
     * Primitive int, so it stays 0 when the key is absent, while every String field here stays
     * null.
     */
    @SerializedName("app_version")
    private int app_version;
    @SerializedName("developer_acc_link")
    private String developer_acc_link;
    /**
     * Second argument of the Facebook AdView constructor when add_status is "facebook".
     */
    @SerializedName("fb_add_banner")
    private String fb_add_banner;
    @SerializedName("fb_full_screen")
    private String fb_full_screen;
    @SerializedName("fb_native")
    private String fb_native;
    @SerializedName("fb_rectangle_banner")
    private String fb_rectangle_banner;
    @SerializedName("fb_reward")
    private String fb_reward;
    @SerializedName("id")
    private String id;

    @SerializedName("package_name")
    private String package_name;
    @SerializedName("privacy_policy_link")
    private String privacy_policy_link;
    @SerializedName("samsung_developer_acc_link")
    private String samsung_developer_acc_link;
    @SerializedName("title")
    private String title;

    /**
     * Getters return whatever Gson stored, so any key missing from the JSON reads back as null, or
     * 0 for app_version.
     */
    public String getAdd_status() {
        return this.add_status;
    }

    public String getAdmob_add_banner() {
        return this.admob_add_banner;
    }

    public String getAdmob_appid() {
        return this.admob_appid;
    }

    public String getAdmob_full_screen() {
        return this.admob_full_screen;
    }

    public String getAdmob_native() {
        return this.admob_native;
    }

    public String getAdmob_reward() {
        return this.admob_reward;
    }

    public int getApp_version() {
        return this.app_version;
    }

    public String getDeveloper_acc_link() {
        return this.developer_acc_link;
    }

    public String getFb_add_banner() {
        return this.fb_add_banner;
    }

    public String getFb_full_screen() {
        return this.fb_full_screen;
    }

    public String getFb_native() {
        return this.fb_native;
    }

    public String getFb_rectangle_banner() {
        return this.fb_rectangle_banner;
    }

    public String getFb_reward() {
        return this.fb_reward;
    }

    public String getId() {
        return this.id;
    }

    public String getPackage_name() {
        return this.package_name;
    }

    public String getPrivacy_policy_link() {
        return this.privacy_policy_link;
    }

    public String getSamsung_developer_acc_link() {
        return this.samsung_developer_acc_link;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Setters assign without validation; changing add_status here changes which banner the next
     * MyCreationActivity shows.
     */
    public void setAdd_status(String str) {
        this.add_status = str;
    }

    public void setAdmob_add_banner(String str) {
        this.admob_add_banner = str;
    }

    public void setAdmob_appid(String str) {
        this.admob_appid = str;
    }

    public void setAdmob_full_screen(String str) {
        this.admob_full_screen = str;
    }

    public void setAdmob_native(String str) {
        this.admob_native = str;
    }

    public void setAdmob_reward(String str) {
        this.admob_reward = str;
    }

    public void setApp_version(int appVersion) {
        this.app_version = appVersion;
    }

    public void setDeveloper_acc_link(String str) {
        this.developer_acc_link = str;
    }

    public void setFb_add_banner(String str) {
        this.fb_add_banner = str;
    }

    public void setFb_full_screen(String str) {
        this.fb_full_screen = str;
    }

    public void setFb_native(String str) {
        this.fb_native = str;
    }

    public void setFb_rectangle_banner(String str) {
        this.fb_rectangle_banner = str;
    }

    public void setFb_reward(String str) {
        this.fb_reward = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setPackage_name(String str) {
        this.package_name = str;
    }

    public void setPrivacy_policy_link(String str) {
        this.privacy_policy_link = str;
    }

    public void setSamsung_developer_acc_link(String str) {
        this.samsung_developer_acc_link = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }
}
