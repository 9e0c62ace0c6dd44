/*
 * Shows wallpapers matching a search tag from the launching intent in a three-column grid, with a
 * banner ad and an interstitial step before a chosen image opens. onCreate title-cases the tag for
 * the header, loads a banner for the ad network named in the shared Constant.adsConfig, and
 * enqueues the search request, whose response goes to SearchResultCallback. showInterstitialAd
 * either opens FullImagesActivity at once or, under the admob and facebook configurations, loads
 * an interstitial whose dismissal opens FullImagesActivity and then loads the next interstitial.
 * The admob banner field is passed through onPause, onResume and onDestroy.
 */
package com.prisanex.dogwallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.prisanex.dogwallpaper.models.ImageModel;

import h.h.b.d.a.c;
import h.h.b.d.a.e_2;
import h.h.b.d.a.f_2;
import h.h.b.d.a.h_2;
import h.h.b.d.a.l_2;
import h.h.b.d.a.m_2;
import app.util.Utils;
import h.m.a.editor.BaseActivity;
import app.ui.ImageListAdapter;
import app.ui.SearchResultCallback;
import h.m.a.network.ApiClient;
import h.m.a.network.WallpaperApi;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity {

    /**
     * Raw value of the "search_tag" extra, used both for the header title and, unchanged, as the
     * API query.
     */
    public String searchTag;
    public TextView noCategoryText;
    public ProgressBar progressBar;
    public RecyclerView imageRecyclerView;
    public GridLayoutManager gridLayoutManager;
    public ImageListAdapter adapter;
    public ImageView backButton;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Read by openFullImagesActivity only when it runs, so it must hold the chosen index before
     * that call.
     */
    public int selectedPosition;
    public h_2 admobBannerView;
    public AdView facebookBannerView;
    /**
     * Passed whole as an extra to FullImagesActivity together with selectedPosition.
     */
    public ArrayList<ImageModel> imageModelList;
    /**
     * Listener attached to every Facebook interstitial built in showInterstitialAd; only the
     * dismissal callback acts, and the others are left empty.
     */
    public InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {


        @Override
        public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
            // Opens the chosen image first, then calls showInterstitialAd again to build a fresh
            // interstitial. Under the facebook configuration that reload does not open the
            // activity itself, so the activity opens once per dismissal.
            openFullImagesActivity();
            showInterstitialAd();
        }

        @Override
        public void onError(com.facebook.ads.Ad ad, AdError adError) {

        }

        @Override
        public void onAdLoaded(com.facebook.ads.Ad ad) {

        }

        @Override
        public void onAdClicked(com.facebook.ads.Ad ad) {

        }

        @Override
        public void onLoggingImpression(com.facebook.ads.Ad ad) {

        }
    };

    /**
     * Builds the banner only when online, sizing it to the screen width in dp, and places it in
     * the linearAdsBanner container.
     */
    public void loadBannerAd() {
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.linearAdsBanner);
        // Emptying the container first keeps a repeated call from stacking a second banner beside
        // the first.
        adContainer.removeAllViews();
        if (Constant.isNetworkAvailable(SearchActivity.this)) {
            admobBannerView = new h_2(this);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Converts pixels to dp and truncates, e.g. 1080 px at density 2.75 gives 392.7, cast
            // to 392.
            int adWidth = (int) (widthPixels / density);
            f_2 mAdSize = f_2.a(this,adWidth);
            admobBannerView.setAdSize(mAdSize);
            admobBannerView.setAdUnitId(Constant.adsConfig.getDataModel().getAdmob_add_banner());
            e_2.a adBuilder = new e_2.a();
            e_2 adRequest = new e_2(adBuilder);
            adContainer.addView(admobBannerView);
            admobBannerView.b(adRequest);
        }
    }

    /**
     * Despite its name, in this code this opens FullImagesActivity directly when offline, when the
     * config is null or its status is off, or when the ad type is neither admob nor facebook. For
     * those two types it only loads an ad, and the activity opens from that ad's dismissal
     * callback. An exception in either ad branch is printed and the activity is not opened in that
     * call.
     */
    public void showInterstitialAd() {

        if (Constant.isNetworkAvailable(SearchActivity.this)) {
            if (Constant.adsConfig != null && Constant.adsConfig.isStatus()) {
                if (Utils.isAdType(Constant.adsConfig, "admob")) {
                    try {

                        // A new instance is built on every call and stored in the static Constant
                        // field, replacing whatever another screen left there.
                        Constant.admobInterstitialAd = new l_2(this);
                        Constant.admobInterstitialAd.d(Constant.adsConfig.getDataModel().getAdmob_full_screen());
                        e_2.a adBuilder = new e_2.a();
                        e_2 adRequest = new e_2(adBuilder);
                        Constant.admobInterstitialAd.b(adRequest);
                        // Only p acts: like the Facebook dismissal handler, it opens the chosen
                        // image and then loads the next interstitial. C and u do nothing.
                        Constant.admobInterstitialAd.c(new c() {
                            @Override
                            public void p() {

                                openFullImagesActivity();
                                showInterstitialAd();
                            }

                            @Override
                            public void C() {

                            }

                            @Override
                            public void u(m_2 codeInt) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }else if (Utils.isAdType(Constant.adsConfig, "facebook")) {
                    try {
                        // The previous static instance is destroyed before being replaced, so at
                        // most one Facebook interstitial is held at a time.
                        if (Constant.facebookInterstitialAd != null) {
                            Constant.facebookInterstitialAd.destroy();
                        }
                        Constant.facebookInterstitialAd = new InterstitialAd(this, Constant.adsConfig.getDataModel().getFb_full_screen());

                        Constant.facebookInterstitialAd.loadAd(
                                Constant.facebookInterstitialAd.buildLoadAdConfig()
                                        .withAdListener(interstitialAdListener)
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
        } else {
            openFullImagesActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order cannot change.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.search_tag_image_activity);
        

        searchTag = getIntent().getStringExtra("search_tag");
        TextView txtTitleCategory = (TextView) findViewById(R.id.txtTitleCategory);

        // Lower-casing first means the loop below yields e.g. "GOLDEN retriever" becoming "Golden
        // Retriever".
        String str = searchTag.toLowerCase();

        // Capitalize the first letter of every word
        char[] array = str.toCharArray();
        // True once the current word has had its first letter capitalized. Non-letters before that
        // letter do not count, so "3d dogs" becomes "3D Dogs".
        boolean foundLetter = false;

        for (int i = 0; i < array.length; i++) {
            if (!foundLetter && Character.isLetter(array[i])) {
                array[i] = Character.toUpperCase(array[i]);
                foundLetter = true;
            } else if (Character.isWhitespace(array[i]) || array[i] == '.' || array[i] == '\'') {
                foundLetter = false;
            }
        }
        str = String.valueOf(array);
        txtTitleCategory.setText(str);
        backButton = findViewById(R.id.imgBack);
        noCategoryText = findViewById(R.id.txtNoCategory);
        progressBar = findViewById(R.id.my_progressBar);
        imageRecyclerView = findViewById(R.id.image_search_recylerview);
        // Three columns per row.
        gridLayoutManager = new GridLayoutManager(this, 3);
        imageRecyclerView.setLayoutManager(gridLayoutManager);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //Load BANNER ad start
        if (Constant.isNetworkAvailable(SearchActivity.this)) {
            if (Constant.adsConfig != null && Constant.adsConfig.isStatus()) {
                // The admob path delegates to loadBannerAd. The facebook path below builds its
                // banner inline into the same container.
                if (Utils.isAdType(Constant.adsConfig, "admob")) {
                    try {
                        loadBannerAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (Utils.isAdType(Constant.adsConfig, "facebook")) {
                    try {
                        LinearLayout adContainer = (LinearLayout) findViewById(R.id.linearAdsBanner);
                        adContainer.removeAllViews();
                        if (Constant.isNetworkAvailable(SearchActivity.this)) {
                            // Facebook banner of the fixed 50-dp-high size, using the banner id
                            // from the config.
                            facebookBannerView = new AdView(this, Constant.adsConfig.getDataModel().getFb_add_banner(), AdSize.BANNER_HEIGHT_50);
                            adContainer.addView(facebookBannerView);
                            facebookBannerView.loadAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        //SEARCH ALL THE WALLPAPER IMAGES
        if (searchTag != null && !searchTag.equals("")) {
            // A null or empty tag skips the request, leaving the grid empty and the progress bar
            // in its layout state. Otherwise the request runs asynchronously via enqueue, and the
            // result is delivered to SearchResultCallback with this activity.
            progressBar.setVisibility(View.VISIBLE);
            WallpaperApi wallpaperApi = ApiClient.getRetrofit().create(WallpaperApi.class);
            wallpaperApi.searchWallpapers(searchTag, Constant.orientation)
                    .enqueue(new SearchResultCallback(SearchActivity.this));
        }
    }

    public final void openFullImagesActivity() {
        Intent intent = new Intent(SearchActivity.this, FullImagesActivity.class);
        // ArrayList is put as a Serializable extra, so every ImageModel in it must be serializable
        // when the intent is sent.
        intent.putExtra("imageModelList", imageModelList);
        intent.putExtra("selectedPosition", selectedPosition);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // The created banner and the Facebook interstitial are released before super.onDestroy.
        if (admobBannerView != null) {
            admobBannerView.a();
        }
        if (facebookBannerView != null) {
            facebookBannerView.destroy();
        }
        releaseFacebookInterstitial();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // The action-bar home button closes the screen like the back image. The item is still
        // passed to super afterwards.
        if (itemId == android.R.id.home) {
            finish();

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The banner exists only after loadBannerAd ran under an online admob config, hence the
        // null guards here and in onResume and onDestroy.
        if (admobBannerView != null) {
            admobBannerView.c();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (admobBannerView != null) {
            admobBannerView.d();
        }
    }
}
