/*
 * Shows a three-column grid of wallpapers for the category passed in the intent, and opens the
 * full-screen viewer behind an optional interstitial ad. The images for the category are read from
 * the SQLite images table and shuffled. They are shown directly only when the first row carries
 * today's date stamp. Otherwise they are fetched from the server, and the category's rows are
 * replaced with the new list stamped with today. A banner from AdMob or Facebook is added
 * according to the shared ad configuration. images, categoryItem and databaseHelper are shared by
 * the loading, display and navigation methods, and the ad objects live in Constant's static
 * fields.
 */
package com.prisanex.dogwallpaper;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.prisanex.dogwallpaper.models.CategoryItemModel;
import com.prisanex.dogwallpaper.models.ImageMainModel;
import com.prisanex.dogwallpaper.models.ImageModel;

import h.h.b.d.a.c;
import h.h.b.d.a.e_2;
import h.h.b.d.a.f_2;
import h.h.b.d.a.h_2;
import h.h.b.d.a.l_2;
import h.h.b.d.a.m_2;
import h.m.a.network.ApiClient;
import h.m.a.network.WallpaperApi;

import app.util.Utils;
import h.m.a.editor.BaseActivity;
import app.ui.ImageListAdapter;
import app.ui.WallpaperDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

public class ImagesByCategoriesActivity extends BaseActivity {

    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, because Android rejects window features
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.images_by_cat_activity);
        databaseHelper = new WallpaperDatabase(this);
        // May be null when the extra is missing; the id check below then skips all loading, and
        // only the back button and banner are set up.
        categoryItem = (CategoryItemModel) getIntent().getSerializableExtra("categoryItemModel");

        progressBar = findViewById(R.id.my_progressBar);
        backButton = findViewById(R.id.imgBack);
        titleText = findViewById(R.id.txtTitleCategory);
        noCategoryText = findViewById(R.id.txtNoCategory);
        imageRecyclerView = findViewById(R.id.image_categy_recylerview);
        gridLayoutManager = new GridLayoutManager(this, 3);
        imageRecyclerView.setLayoutManager(gridLayoutManager);

        if (categoryItem != null && categoryItem.getId() != null && !categoryItem.getId().equals("")) {

            titleText.setText(categoryItem.getCategory_name());
            noCategoryText.setText("There are no any " + categoryItem.getCategory_name() + " Images Found!");

            // cached images of this category, shuffled
            String categoryId = categoryItem.getId();
            ArrayList<ImageModel> cachedImages = new ArrayList<>();
            SQLiteDatabase readableDatabase = databaseHelper.helper.getReadableDatabase();
            if (readableDatabase != null) {
                // Parameter binding passes the category id as a value, so characters in the id
                // can't change the query.
                Cursor cursor = readableDatabase.rawQuery("select * from images where cat_id = ?", new String[]{categoryId});
                // An empty result skips the loop, leaves cachedImages empty, and sends control to
                // the server fetch below.
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        ImageModel model = new ImageModel();
                        model.setId(cursor.getString(cursor.getColumnIndex("_id")));
                        model.setCat_id(categoryId);
                        model.setImage(cursor.getString(cursor.getColumnIndex("image")));
                        model.setThumb(cursor.getString(cursor.getColumnIndex("thumb")));
                        model.setTag(cursor.getString(cursor.getColumnIndex("tag")));
                        model.setAuther(cursor.getString(cursor.getColumnIndex("auther")));
                        model.setSources(cursor.getString(cursor.getColumnIndex("sources")));
                        model.setLicence(cursor.getString(cursor.getColumnIndex("licence")));
                        model.setUpdate_at(cursor.getString(cursor.getColumnIndex("update_at")));
                        cachedImages.add(model);
                        cursor.moveToNext();
                    }
                }
                // Shuffling on every open gives a different order each time the same cached
                // category is shown.
                Collections.shuffle(cachedImages);
                cursor.close();
                readableDatabase.close();
            }
            images = cachedImages;
            // The cache is reused only if its stamp matches today. For example, rows written on an
            // earlier day don't match getCurrentDate, so the list is fetched again. Checking one
            // row is enough because fetchImagesFromServer stamps every row of a category in the
            // same pass.
            if (images != null && images.size() > 0 && images.get(0).getUpdate_at().equals(Constant.getCurrentDate())) {
                showImages();
            } else {
                fetchImagesFromServer();
            }

        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Ads are attempted only with a network, a loaded configuration and a true status; the
        // configured type chooses between the AdMob and Facebook banner.
        if (Constant.isNetworkAvailable(this) && Constant.adsConfig != null && Constant.adsConfig.isStatus()) {

            if (Utils.isAdType(Constant.adsConfig, "admob")) {
                try {
                    showAdmobBanner();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (Utils.isAdType(Constant.adsConfig, "facebook")) {
                try {
                    LinearLayout fbBannerLayout = findViewById(R.id.linearAdsBanner);
                    fbBannerLayout.removeAllViews();

                    if (Constant.isNetworkAvailable(this)) {
                        // The placement id comes from the configuration's fb_add_banner value, and
                        // the banner has a fixed 50dp height inside the shared linearAdsBanner
                        // container.
                        facebookBanner = new AdView(this, Constant.adsConfig.getDataModel().getFb_add_banner(), AdSize.BANNER_HEIGHT_50);
                        fbBannerLayout.addView(facebookBanner);
                        // Request an ad
                        facebookBanner.loadAd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Of these callbacks only dismissal does anything.
     */
    public InterstitialAdListener interstitialListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Opens the viewer and then calls showInterstitialAd again, so a new interstitial is
            // prepared for the next selection.
            openFullImagesActivity();
            showInterstitialAd();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
        }

        @Override
        public void onAdLoaded(Ad ad) {

        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };
    /**
     * With ads enabled and a network, this builds a new interstitial for the configured type and
     * stores it in Constant. The viewer is then opened from that ad's callback. In every other
     * case, including an unknown ad type, the viewer opens straight away.
     */
    public void showInterstitialAd() {
        if (Constant.isNetworkAvailable(this) && Constant.adsConfig != null && Constant.adsConfig.isStatus()) {

            if (Utils.isAdType(Constant.adsConfig, "admob")) {
                try {

                    Constant.admobInterstitialAd = new l_2(this);
                    Constant.admobInterstitialAd.d(Constant.adsConfig.getDataModel().getAdmob_full_screen());
                    Constant.admobInterstitialAd.b(new e_2(new e_2.a()));
                    // Callback p opens the viewer and then starts the next interstitial, the same
                    // way the Facebook listener does on dismissal.
                    Constant.admobInterstitialAd.c(new c() {
                        @Override
                        public void p() {
                            openFullImagesActivity();
                            showInterstitialAd();
                        }

                        @Override
                        public void u(m_2 i) {
                        }

                        @Override
                        public void C() {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (Utils.isAdType(Constant.adsConfig, "facebook")) {
                try {
                    if (Constant.facebookInterstitialAd != null) {
                        // The previous Facebook interstitial is destroyed before the shared field
                        // is overwritten, so only one instance is held at a time.
                        Constant.facebookInterstitialAd.destroy();
                    }
                    Constant.facebookInterstitialAd = new InterstitialAd(this, Constant.adsConfig.getDataModel().getFb_full_screen());

                    Constant.facebookInterstitialAd.loadAd(
                            Constant.facebookInterstitialAd.buildLoadAdConfig()
                                    .withAdListener(interstitialListener)
                                    .build());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                openFullImagesActivity();
            }
        } else {
            openFullImagesActivity();
        }
    }


    public static final int initialIndex = 0;
    public int selectedPosition;

    /**
     * The whole list goes through the Intent as a Serializable extra together with
     * selectedPosition, so every ImageModel in it must be serializable for the viewer to receive
     * it.
     */
    public final void openFullImagesActivity() {
        Intent intent = new Intent(this, FullImagesActivity.class);
        intent.putExtra("imageModelList", images);
        intent.putExtra("selectedPosition", selectedPosition);
        startActivity(intent);
    }


    public void fetchImagesFromServer() {
        //daily data not available
        progressBar.setVisibility(View.VISIBLE);
        // The request asks for the category id and Constant.orientation. It is queued
        // asynchronously, and Retrofit delivers the callbacks on the Android main thread, which is
        // where the views are touched.
        Call<ImageMainModel> wallpaperCall = ApiClient.getRetrofit().create(WallpaperApi.class).getImageList(categoryItem.getId(), Constant.orientation);
        wallpaperCall.enqueue(new Callback<ImageMainModel>() {
            @Override
            public void onResponse(Call<ImageMainModel> call, Response<ImageMainModel> response) {
                Log.e("EEEE", "Category List Refreshed : " + categoryItem.getCategory_name());
                ImageMainModel resModel = response.body();
                // A null body, such as from an error response, skips the cache update and falls
                // through to showImages with the cached list unchanged.
                if (resModel != null && resModel.getData() != null) {

                    images = new ArrayList<>();
                    images.addAll(resModel.getData());
                    Collections.shuffle(images);
                    WallpaperDatabase db = databaseHelper;
                    List<ImageModel> Detailsmodels = images;
                    String categoryId = categoryItem.getId();
                    // Existing rows for the category are deleted first, so the insert loop below
                    // replaces the cache instead of adding duplicates; with an empty id the delete
                    // is skipped, but the inserts still run.
                    if (categoryId != null && !categoryId.equals("")) {
                        SQLiteDatabase deleteDatabase = db.helper.getWritableDatabase();
                        if (deleteDatabase != null) {
                            deleteDatabase.delete("images", "cat_id = ?", new String[]{categoryId});
                            deleteDatabase.close();
                        }
                    }
                    SQLiteDatabase database = db.helper.getWritableDatabase();
                    if (database != null) {
                        for (int index = 0; index < Detailsmodels.size(); index++) {
                            ContentValues values = new ContentValues();
                            values.put("_id", Detailsmodels.get(index).getId());
                            values.put("cat_id", categoryId);
                            values.put("image", Detailsmodels.get(index).getImage());
                            values.put("thumb", Detailsmodels.get(index).getThumb());
                            values.put("tag", Detailsmodels.get(index).getTag());
                            values.put("auther", Detailsmodels.get(index).getAuther());
                            values.put("sources", Detailsmodels.get(index).getSources());
                            values.put("licence", Detailsmodels.get(index).getLicence());
                            // Each row gets today's stamp, so the next open on the same day passes
                            // the freshness check in onCreate and skips the network.
                            values.put("update_at", Constant.getCurrentDate());

                            database.insert("images", null, values);
                        }
                        database.close();
                    }

                }
                // Runs on every response, including one with no data.
                showImages();
            }

            @Override
            public void onFailure(Call<ImageMainModel> call, Throwable t) {
                // On failure the cached images and the database are left as they were;
                // showImages hides the spinner and shows them, or the empty-state text.
                showImages();
            }
        });

    }


    /**
     * Hides the spinner on every path and attaches a new adapter each call; an empty or null list
     * shows the no-images text instead.
     */
    public void showImages() {
        progressBar.setVisibility(View.GONE);
        if (images != null && images.size() > 0) {
            noCategoryText.setVisibility(View.GONE);
            adapter = new ImageListAdapter(this, images);
            imageRecyclerView.setAdapter(adapter);

        } else {
            noCategoryText.setVisibility(View.VISIBLE);
        }
    }


    public ImageView backButton;
    public TextView titleText, noCategoryText;
    public GridLayoutManager gridLayoutManager;
    public RecyclerView imageRecyclerView;
    public WallpaperDatabase databaseHelper;

    public CategoryItemModel categoryItem;

    public ArrayList<ImageModel> images;
    public ImageListAdapter adapter;
    public h_2 admobBanner;
    public AdView facebookBanner;


    @Override
    public void onDestroy() {
        // admobBanner is set only by showAdmobBanner, so these calls, and the ones in onPause and
        // onResume, run only when an AdMob banner was built.
        if (admobBanner != null)
            admobBanner.a();

        if (facebookBanner != null) {
            facebookBanner.destroy();
        }
        // releaseFacebookInterstitial is called before super.onDestroy, together with the banner
        // cleanup above.
        releaseFacebookInterstitial();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (admobBanner != null)
            admobBanner.c();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (admobBanner != null)
            admobBanner.d();
    }

    public void showAdmobBanner() {

        LinearLayout adsLayout = findViewById(R.id.linearAdsBanner);
        // Clears whatever is already in the banner container, so repeated calls leave a single
        // banner.
        adsLayout.removeAllViews();

        if (Constant.isNetworkAvailable(this)) {
            admobBanner = new h_2(this);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Converts the screen width from pixels to density-independent pixels. For example,
            // 1080 pixels at density 3.0 gives 360, which is passed to f_2.a together with the
            // activity.
            int adWidth = (int) (widthPixels / density);
            f_2 adSize
                    = f_2.a(this, adWidth);
            admobBanner.setAdSize(adSize);

            // The ad unit id comes from the configuration's admob_add_banner value.
            admobBanner.setAdUnitId(Constant.adsConfig.getDataModel().getAdmob_add_banner());

            e_2 adRequest = new e_2(new e_2.a());

            // Adding ad to the Linear Layout.
            adsLayout.addView(admobBanner);

            // Loading the Ad
            admobBanner.b(adRequest);
        }

    }

}
