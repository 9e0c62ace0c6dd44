package h.m.a.network;

import com.prisanex.dogwallpaper.models.AdsModelMain;
import com.prisanex.dogwallpaper.models.CategoryModel;
import com.prisanex.dogwallpaper.models.ImageMainModel;

import q.d;
import q.h0.c;
import q.h0.e_2;
import q.h0.o_2;

/**
 * Paths resolve against the base address set in ApiClient, and each form key goes out exactly as
 * written.
 */
public interface WallpaperApi {

    @e_2
    @o_2("latest_list.php")
    d<ImageMainModel> getLatestImages(
            @c("category_id") String categoryId,
            @c("device") String device
    );

    @e_2
    @o_2("wallpaper_tag_search.php")
    d<ImageMainModel> searchWallpapers(
            @c("search") String query,
            @c("device") String device
    );

    @e_2
    @o_2("image_list.php")
    d<ImageMainModel> getImageList(
            @c("category_id") String categoryId,
            @c("device") String device
    );

    @e_2
    @o_2("add_disp.php")
    d<AdsModelMain> getAds(
            @c("package_name") String packageName
    );

    /**
     * "catagory_list.php" is the exact path requested, so keep this spelling.
     */
    @e_2
    @o_2("catagory_list.php")
    d<CategoryModel> getCategories(
            @c("main_cat_id") String mainCatId,
            @c("device") String device
    );
}
