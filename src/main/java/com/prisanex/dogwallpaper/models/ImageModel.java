/*
 * One wallpaper entry from the list JSON, with every field a String: id, cat_id, image, thumb,
 * auther, licence, sources, tag and update_at. Implements Serializable, and since all fields are
 * Strings, an instance can be put whole into a Bundle or an Intent extra.
 */
package com.prisanex.dogwallpaper.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageModel implements Serializable {
    /**
     * Annotation keys must match the server's JSON exactly, including the spellings "auther" and
     * "licence"; Gson ignores unmatched keys, so a mismatch leaves the field null without an
     * error.
     */
    @SerializedName("auther")
    private String auther;
    private String cat_id;
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    @SerializedName("licence")
    private String licence;
    @SerializedName("sources")
    private String sources;
    @SerializedName("tag")
    private String tag;
    @SerializedName("thumb")
    private String thumb;
    private String update_at;

    public String getAuther() {
        return this.auther;
    }

    public String getCat_id() {
        return this.cat_id;
    }

    public String getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getLicence() {
        return this.licence;
    }

    public String getSources() {
        return this.sources;
    }

    public String getTag() {
        return this.tag;
    }

    public String getThumb() {
        return this.thumb;
    }

    public String getUpdate_at() {
        return this.update_at;
    }

    public void setAuther(String str) {
        this.auther = str;
    }

    public void setCat_id(String str) {
        this.cat_id = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setImage(String str) {
        this.image = str;
    }

    public void setLicence(String str) {
        this.licence = str;
    }

    public void setSources(String str) {
        this.sources = str;
    }

    public void setTag(String str) {
        this.tag = str;
    }

    public void setThumb(String str) {
        this.thumb = str;
    }

    public void setUpdate_at(String str) {
        this.update_at = str;
    }
}
