/*
 * Retrofit endpoint definitions for the wallpaper backend: each call is a form-encoded POST to a
 * path relative to the client's base URL, with the response body parsed into the given model class
 * by the configured converter.
 */
package h.m.a.network;

import com.prisanex.dogwallpaper.models.AdsModelMain;
import com.prisanex.dogwallpaper.models.CategoryModel;
import com.prisanex.dogwallpaper.models.ImageMainModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WallpaperApi {

    /**
     * The annotated parameters become URL-encoded body fields, for example category_id=5&device=x.
     */
    @FormUrlEncoded
    @POST("latest_list.php")
    Call<ImageMainModel> getLatestImages(
            @Field("category_id") String categoryId,
            @Field("device") String device
    );

    @FormUrlEncoded
    @POST("wallpaper_tag_search.php")
    Call<ImageMainModel> searchWallpapers(
            @Field("search") String query,
            @Field("device") String device
    );

    @FormUrlEncoded
    @POST("image_list.php")
    Call<ImageMainModel> getImageList(
            @Field("category_id") String categoryId,
            @Field("device") String device
    );

    /**
     * Only the package name is sent; the device field used by the other calls is absent.
     */
    @FormUrlEncoded
    @POST("add_disp.php")
    Call<AdsModelMain> getAds(
            @Field("package_name") String packageName
    );

    @FormUrlEncoded
    @POST("catagory_list.php")
    Call<CategoryModel> getCategories(
            @Field("main_cat_id") String mainCatId,
            @Field("device") String device
    );
}
