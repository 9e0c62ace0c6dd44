/*
 * One category entry from the category list JSON, with category_name, id, image, update_at and
 * wallpaper_count all kept as Strings, plus a comparator for sorting by id.
 */
package com.prisanex.dogwallpaper.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Comparator;

public class CategoryItemModel implements Serializable {
  /**
   * Sorts ids in descending order as upper-cased text, not as numbers: "2" comes before "10"
   * because '2' is greater than '1' at the first character. Every item compared needs a non-null
   * id.
   */
  public static Comparator<CategoryItemModel> CategoryIDS = new Comparator() {
    @Override
    public int compare(Object first, Object second) {
      return ((CategoryItemModel) second).getId().toUpperCase().compareTo(
          ((CategoryItemModel) first).getId().toUpperCase());
    }
  };
  @SerializedName("category_name")
  private String category_name;
  @SerializedName("id")
  private String id;
  @SerializedName("image")
  private String image;
  private String update_at;
  @SerializedName("wallpaper_count")
  private String wallpaper_count;

  public String getCategory_name() {
    return this.category_name;
  }

  public String getId() {
    return this.id;
  }

  public String getImage() {
    return this.image;
  }

  public String getUpdate_at() {
    return this.update_at;
  }

  public String getWallpaper_count() {
    return this.wallpaper_count;
  }

  public void setCategory_name(String str) {
    this.category_name = str;
  }

  public void setId(String str) {
    this.id = str;
  }

  public void setImage(String str) {
    this.image = str;
  }

  public void setUpdate_at(String str) {
    this.update_at = str;
  }

  public void setWallpaper_count(String str) {
    this.wallpaper_count = str;
  }
}
