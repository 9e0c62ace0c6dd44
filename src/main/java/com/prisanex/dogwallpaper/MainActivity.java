/*
 * Runs the gallery's main screen: six tab fragments in a ViewPager, tied to a bottom tab bar and a
 * navigation drawer, with banner and interstitial ads whose provider Constant.adsConfig picks. An
 * image tap goes to onImageClicked, which records selectedPosition and then either opens the
 * viewer at once or shows a ready interstitial first. When an interstitial is dismissed, its
 * callbacks open the viewer and start loading the next ad. Ad objects and the click counter live
 * in static fields of Constant, so they outlive this activity, and onDestroy releases the ones it
 * knows about. Tab selections, page changes and the exit dialog's buttons go to listener classes
 * that are given this activity.
 */
package com.prisanex.dogwallpaper;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.navigation.NavigationView;
import com.prisanex.dogwallpaper.models.ImageModel;

import devlight.io.library.ntb.NavigationTabBar;

import h.m.a.editor.BaseActivity;
import app.ui.InstallReferrerListener;
import app.ui.NegativeExitListener;
import app.ui.PageChangeListener;
import app.ui.PositiveExitListener;
import app.ui.TabSelectedListener;
import app.ui.WallpaperDatabase;
import app.ui.gallery.CategoryFragment;
import app.ui.gallery.FavoriteFragment;
import app.ui.gallery.LatestFragment;
import app.ui.gallery.RandomListFragment;
import app.ui.gallery.RecentListFragment;
import app.ui.gallery.SavedListFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import app.util.Utils;
import com.android.installreferrer.api.InstallReferrerClient;

import h.h.b.d.a.e_2;
import h.h.b.d.a.f_2;
import h.h.b.d.a.h_2;
import h.h.b.d.a.l_2;
import h.h.b.d.a.m_2;
import h.h.b.d.g.a.a5;

import java.util.ArrayList;
import java.util.List;

/**
 * The main activity page for wallpaper app that has slide tabs.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

  /**
   * Index of the last tapped image within the current tab's list. onImageClicked sets it before
   * any ad shows, so openFullScreenImages can still use it when an ad callback calls it later.
   */
  public int selectedPosition;
  public ViewPager viewPager;
  public NavigationTabBar tabBar;
  public SectionsPagerAdapter pagerAdapter;
  /**
   * Only loadAdmobBanner creates this view, and it stays null otherwise, which is why each
   * lifecycle method checks it before calling a(), c() or d().
   */
  public h_2 admobBannerView;
  public AdView facebookBannerView;
  /**
   * One shared listener is attached to every com.facebook.ads interstitial that showInterstitialAd
   * loads, so each dismissal comes back to this activity's state.
   */
  public InterstitialAdListener interstitialListener = new InterstitialAdListener() {
    @Override
    public void onInterstitialDisplayed(Ad ad) {
      // Interstitial ad displayed callback
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
      // Interstitial dismissed callback
      openFullScreenImages();
      // Opens the image the user tapped before the ad appeared, then starts loading a new
      // interstitial for the next ad slot.
      showInterstitialAd();
    }

    // Errors are ignored here; onImageClicked falls back to opening the image directly whenever no
    // loaded, valid ad is available.
    @Override
    public void onError(Ad ad, AdError adError) {
      // Ad error callback
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
      // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
      // Ad impression logged callback
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before setContentView, because Android throws if a window feature is requested
    // after content is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow()
        .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.wallpaper_main_activity);
    final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    // Setup the database
    WallpaperDatabase wallpaperDatabase = new WallpaperDatabase(this);
    // Setup view pager
    viewPager = (ViewPager) findViewById(R.id.vp_horizontal_ntb);
    // Building the adapter with the support FragmentManager lets it take over fragments restored
    // after a recreate, as SectionsPagerAdapter's constructor shows.
    pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    // setTabListener for Navigation Bottom Tab
    final String[] colors = getResources().getStringArray(R.array.tab_colors);
    final String[] tabTitles = getResources().getStringArray(R.array.tab_titles);
    tabBar = (NavigationTabBar) findViewById(R.id.ntb_horizontal);
    final ArrayList<NavigationTabBar.Model> models = new ArrayList<>();
    // The models must stay in the same order as SectionsPagerAdapter.getItem: 0 categories, 1
    // latest, 2 random, 3 recent, 4 favourites, 5 saved. Otherwise a tab's icon and title would
    // sit over another tab's page.
    NavigationTabBar.Model.Builder categoriesModel = new NavigationTabBar.Model.Builder(
        getResources().getDrawable(R.drawable.ic_categories_icon),
        Color.parseColor(colors[0]));
    categoriesModel.title = tabTitles[0];
    models.add(new NavigationTabBar.Model(categoriesModel));
    NavigationTabBar.Model.Builder latestModel = new NavigationTabBar.Model.Builder(
        getResources().getDrawable(R.drawable.ic_latest_icon),
        Color.parseColor(colors[1]));
    latestModel.title = tabTitles[1];
    models.add(new NavigationTabBar.Model(latestModel));
    NavigationTabBar.Model.Builder randomModel = new NavigationTabBar.Model.Builder(
        getResources().getDrawable(R.drawable.ic_random_icon),
        Color.parseColor(colors[2]));
    randomModel.title = tabTitles[2];
    models.add(new NavigationTabBar.Model(randomModel));
    NavigationTabBar.Model.Builder recentModel = new NavigationTabBar.Model.Builder(
        getResources().getDrawable(R.drawable.ic_recent_icon),
        Color.parseColor(colors[3]));
    recentModel.title = tabTitles[3];
    models.add(new NavigationTabBar.Model(recentModel));
    NavigationTabBar.Model.Builder favoriteModel = new NavigationTabBar.Model.Builder(
        getResources().getDrawable(R.drawable.ic_favorite_icon),
        Color.parseColor(colors[4]));
    favoriteModel.title = tabTitles[4];
    models.add(new NavigationTabBar.Model(favoriteModel));
    NavigationTabBar.Model.Builder savedModel = new NavigationTabBar.Model.Builder(
        getResources().getDrawable(R.drawable.ic_saved_icon),
        Color.parseColor(colors[5]));
    savedModel.title = tabTitles[5];
    models.add(new NavigationTabBar.Model(savedModel));
    tabBar.setModels(models);
    // Attach the view pager and start on the second tab
    tabBar.setViewPager(viewPager);
    // Starts on index 1, the latest tab. The bar's index is set directly, and the pager is moved
    // only in view-pager mode so the two agree; postInvalidate redraws the bar with the new index.
    tabBar.modelIndex = 1;
    if (tabBar.isViewPagerMode) {
      ViewPager pager = tabBar.viewPager;
      pager.setCurrentItem(1, true);
    }
    tabBar.postInvalidate();
    // Set title on selected tab
    updateNavigationSelection();
    tabBar.setBehaviorEnabled(true);
    tabBar.setOnTabBarSelectedIndexListener(new TabSelectedListener(this));
    // Update navigation list
    tabBar.setOnPageChangeListener(new PageChangeListener(this));
    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
    ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
        R.string.navigation_drawer_open, R.string.navigation_drawer_close);
    // Register the toggle as drawer listener and sync its indicator
    drawer.addDrawerListener(toggle);
    // Matches the toolbar's drawer indicator to whether the drawer is currently open or closed.
    toggle.syncState();
    NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
    navigationView.setNavigationItemSelectedListener(this);
    // Show the privacy policy on first run
    boolean isFirstRun = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
        .getBoolean("isFirstRun", true);
    // The flag is cleared only when the policy was actually shown, so a first launch without
    // network shows it on the next launch that has one.
    if (Constant.isNetworkAvailable(this) && isFirstRun) {
      Constant.showPrivacyPolicy(this);
      getSharedPreferences("PREFERENCE", MODE_PRIVATE)
          .edit()
          .putBoolean("isFirstRun", false)
          .apply();
    }

    // Check for referral code
    boolean isRefAPIexecuted = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
        .getBoolean("isLoaded", false);

    // Connect to the Play Store install referrer service
    if (Constant.isNetworkAvailable(this) && !isRefAPIexecuted) {
      // The isLoaded flag is read but never written in this class, so while it stays false, every
      // create with network opens a new referrer connection.
      InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
      referrerClient.startConnection(new InstallReferrerListener(this));
    }

    // Ads load only when the device is online and adsConfig exists with its status on. The
    // provider string chooses one banner path, and any exception from it is printed instead of
    // stopping startup.
    if (Constant.isNetworkAvailable(this) && Constant.adsConfig != null && Constant.adsConfig.isStatus()) {
      if (Utils.isAdType(Constant.adsConfig, "admob")) {
        try {
          loadAdmobBanner();
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else if (Utils.isAdType(Constant.adsConfig, "facebook")) {
        try {
          LinearLayout lnAdView = (LinearLayout) findViewById(R.id.linearAdsBanner);
          // The container is emptied first so a repeated call never stacks two banners in it.
          lnAdView.removeAllViews();
          if (Constant.isNetworkAvailable(this)) {
            facebookBannerView = new AdView(this, Constant.adsConfig.getDataModel()
                .getFb_add_banner(), AdSize.BANNER_HEIGHT_50);
            lnAdView.addView(facebookBannerView);
            facebookBannerView.loadAd();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    // Preloads an interstitial so one may be ready by the first image tap; the method repeats the
    // online and config checks itself.
    showInterstitialAd();
  }

  @Override
  public void onDestroy() {
    // Banner views are released first. The statics for the rewarded ad and the Facebook ad are
    // then nulled after destroy, so later code does not reach a destroyed ad through Constant.
    if (admobBannerView != null) {
      admobBannerView.a();
    }
    if (facebookBannerView != null) {
      facebookBannerView.destroy();
    }
    if (Constant.admobRewardedAd != null) {
      // The stored rewarded ad is cast to a5 to reach its a_4 field. A RemoteException from
      // destroy is passed to R1 with an empty message, and the static is cleared either way.
      a5 rewardedAd = (a5) Constant.admobRewardedAd;
      try {
        rewardedAd.a_4.destroy();
      } catch (RemoteException e) {
        h.h.b.d.c.a.R1("", e);
      }
      Constant.admobRewardedAd = null;
    }
    if (Constant.facebookAd != null) {
      Constant.facebookAd.destroy();
      Constant.facebookAd = null;
    }
    releaseFacebookInterstitial();
    super.onDestroy();
  }

  @Override
  public void onPause() {
    if (admobBannerView != null) {
      // c() is called before super.onPause() and d() after super.onResume(), so the banner calls
      // stay within the span when the activity is in front.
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
    if (pagerAdapter != null) {
      // getItem returns the adapter's held instance, not a new one, so the reload reaches the
      // fragment on screen. Only the favourites, saved and recent tabs reload here, picking up
      // changes made while another screen was in front.
      androidx.fragment.app.Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
      if (fragment instanceof FavoriteFragment) {
        ((FavoriteFragment) fragment).loadFavorites();
      } else if (fragment instanceof SavedListFragment) {
        ((SavedListFragment) fragment).loadSavedImages();
      } else if (fragment instanceof RecentListFragment) {
        RecentListFragment recentFragment = (RecentListFragment) fragment;
        // The images field is replaced before refreshList() because openFullScreenImages sends
        // this same field to the viewer.
        recentFragment.images = recentFragment.imageStore.getRecent();
        recentFragment.refreshList();
      }
    }
  }

  /**
   * Must only be called when Constant.adsConfig is non-null, since the ad unit id is read from it
   * without a check.
   */
  public void loadAdmobBanner() {
    LinearLayout lnAdView = (LinearLayout) findViewById(R.id.linearAdsBanner);
    lnAdView.removeAllViews();
    if (Constant.isNetworkAvailable(this)) {
      admobBannerView = new h_2(this);
      // Adaptive banner sized to the screen width in dp
      Display display = getWindowManager().getDefaultDisplay();
      DisplayMetrics outMetrics = new DisplayMetrics();
      display.getMetrics(outMetrics);
      float density = outMetrics.density;
      float widthPixels = outMetrics.widthPixels;
      // The width in dp is the pixel width divided by the density and truncated by the int cast.
      // For example, 1080 px at density 3.0 gives 360, and 1079 px gives 359 (from 359.67).
      int adWidth = (int) (widthPixels / density);
      f_2 admobAdSize = f_2.a(this, adWidth);
      admobBannerView.setAdSize(admobAdSize);
      admobBannerView.setAdUnitId(Constant.adsConfig.getDataModel().getAdmob_add_banner());
      e_2 adRequest = new e_2(new e_2.a());
      lnAdView.addView(admobBannerView);
      admobBannerView.b(adRequest);
    }
  }

  /**
   * Loads a fresh interstitial for the configured provider into a static field of Constant,
   * replacing the previous one, and onImageClicked later shows it if it is ready. Each dismissal
   * callback calls this again, so a new load begins after every shown ad.
   */
  public void showInterstitialAd() {
    if (Constant.isNetworkAvailable(this) && Constant.adsConfig != null && Constant.adsConfig.isStatus()) {
      if (Utils.isAdType(Constant.adsConfig, "admob")) {
        try {
          // A new l_2 is made on every call, and only the latest one is kept in
          // Constant.admobInterstitialAd.
          Constant.admobInterstitialAd = new l_2(this);
          Constant.admobInterstitialAd.d(Constant.adsConfig.getDataModel().getAdmob_full_screen());
          Constant.admobInterstitialAd.b(new e_2(new e_2.a()));
          // Only p() does work: it opens the tapped image and starts the next load, while u() and
          // C() are empty.
          Constant.admobInterstitialAd.c(new h.h.b.d.a.c() {
            @Override
            public void u(m_2 error) {
            }

            @Override
            public void C() {
            }

            @Override
            public void p() {
              // Code to be executed when the interstitial ad is dismissed.
              openFullScreenImages();
              showInterstitialAd();
            }
          });
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else if (Utils.isAdType(Constant.adsConfig, "facebook")) {
        try {
          if (Constant.facebookInterstitialAd != null) {
            // The previous interstitial is destroyed before the static is overwritten, so repeated
            // reloads do not drop a live instance without destroying it.
            Constant.facebookInterstitialAd.destroy();
          }
          Constant.facebookInterstitialAd = new InterstitialAd(this,
              Constant.adsConfig.getDataModel().getFb_full_screen());
          // The activity's shared listener is attached at load time, which routes dismissal back
          // to openFullScreenImages.
          InterstitialAdListener interstitialAdListener = interstitialListener;
          InterstitialAd interstitialAd = Constant.facebookInterstitialAd;
          // Load a new interstitial.
          interstitialAd.loadAd(
              interstitialAd.buildLoadAdConfig()
                  .withAdListener(interstitialAdListener)
                  .build());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public void onBackPressed() {
    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
    // Back closes an open drawer first, and only a back press with the drawer closed brings up the
    // exit dialog.
    if (drawer.isDrawerOpen(Gravity.START)) {
      drawer.closeDrawer(Gravity.START);
    } else {
      final Dialog dialog = new Dialog(this, R.style.AdsDialog);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(R.layout.custom_dialog_layout);
      // Non-cancelable, so back or an outside touch does not close it; the two buttons get their
      // own listeners, each given the dialog.
      dialog.setCancelable(false);
      dialog.show();
      //noinspection ConstantConditions
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
      TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTileDialog);
      TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessageDialog);
      Button btnNegative = (Button) dialog.findViewById(R.id.btnNegative);
      Button btnPositive = (Button) dialog.findViewById(R.id.btnPositive);
      LinearLayout adsBanner = (LinearLayout) dialog.findViewById(R.id.linearAdsBanner);
      // The dialog's own banner container is passed to loadBannerAd along with this activity.
      loadBannerAd(adsBanner, this);
      txtTitle.setText("Exit");
      txtMessage.setText("Are you sure want to exit from app?");
      btnPositive.setText("Yes");
      btnNegative.setText("No");
      btnPositive.setOnClickListener(new PositiveExitListener(this, dialog));
      btnNegative.setOnClickListener(new NegativeExitListener(this, dialog));
    }
  }

  /**
   * The first six drawer items pick the tab at their position; the last opens the privacy page.
   */
  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.nav_privacy) {
      startActivity(new Intent(this, PrivacyPolicyActivity.class));
    } else {
      Menu menu = ((NavigationView) findViewById(R.id.nav_view)).getMenu();
      // Items are matched by identity against the first six menu entries, whose index doubles as
      // the tab index. The menu therefore needs at least six items, or getItem throws.
      for (int i = 0; i < 6; i++) {
        if (menu.getItem(i) == item) {
          viewPager.setCurrentItem(i);
        }
      }
    }
    ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
    // Returning true tells NavigationView to show the item as selected.
    return true;
  }

  /**
   * The 0–5 guard limits indexing to the six menu items, which must be listed in tab order. Without
   * an action bar, only the check mark changes.
   */
  public void updateNavigationSelection() {
    int selectedTab = viewPager.getCurrentItem();
    if (selectedTab >= 0 && selectedTab <= 5) {
      NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
      navigationView.getMenu().getItem(selectedTab).setChecked(true);
      if (getSupportActionBar() != null) {
        // The title comes from the drawer item, so the drawer menu, not tab_titles, sets the
        // toolbar text.
        getSupportActionBar().setTitle(navigationView.getMenu().getItem(selectedTab).getTitle());
      }
    }
  }

  /**
   * Opens a viewer for selectedPosition in the current tab. The category tab starts
   * ImagesByCategoriesActivity with one category, and every other tab starts FullImagesActivity
   * with its whole list plus the position. For example, tapping the third image of the latest tab
   * sends the latest images with selectedPosition 2.
   */
  public void openFullScreenImages() {
    Intent intent = null;
    androidx.fragment.app.Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
    if (fragment instanceof CategoryFragment) {
      intent = new Intent(this, ImagesByCategoriesActivity.class);
      // selectedPosition must index the category list here, or get throws
      // IndexOutOfBoundsException.
      intent.putExtra("categoryItemModel", ((CategoryFragment) fragment).categories.get(selectedPosition));
    } else if (fragment instanceof LatestFragment) {
      intent = new Intent(this, FullImagesActivity.class);
      ArrayList<ImageModel> latestList = ((LatestFragment) fragment).images;
      intent.putExtra("imageModelList", latestList);
      intent.putExtra("selectedPosition", selectedPosition);
    } else if (fragment instanceof RandomListFragment) {
      intent = new Intent(this, FullImagesActivity.class);
      ArrayList<ImageModel> randomList = ((RandomListFragment) fragment).images;
      intent.putExtra("imageModelList", randomList);
      intent.putExtra("selectedPosition", selectedPosition);
    } else if (fragment instanceof RecentListFragment) {
      intent = new Intent(this, FullImagesActivity.class);
      ArrayList<ImageModel> recentList = ((RecentListFragment) fragment).images;
      intent.putExtra("imageModelList", recentList);
      intent.putExtra("selectedPosition", selectedPosition);
    } else if (fragment instanceof FavoriteFragment) {
      intent = new Intent(this, FullImagesActivity.class);
      ArrayList<ImageModel> favoriteList = ((FavoriteFragment) fragment).images;
      intent.putExtra("imageModelList", favoriteList);
      intent.putExtra("selectedPosition", selectedPosition);
    } else if (fragment instanceof SavedListFragment) {
      intent = new Intent(this, FullImagesActivity.class);
      ArrayList<ImageModel> savedList = ((SavedListFragment) fragment).images;
      intent.putExtra("imageModelList", savedList);
      intent.putExtra("selectedPosition", selectedPosition);
    } else {
      return;
    }
    startActivity(intent);
  }

  public void onImageClicked(int position) {
    // Stored first because an ad may show, and the viewer then opens later from that ad's
    // callback.
    selectedPosition = position;
    // With adsInterval 3, clickCount before each tap runs 0, 1, 2, 3, 4, 5, 6, so ads are tried on
    // the 1st, 4th and 7th taps. The counter is static, so the spacing carries across activities,
    // and adsInterval must be nonzero once clickCount passes 0 since it is the divisor.
    int clickCount = Constant.clickCount;
    // Show an interstitial on the first click and then every adsInterval clicks
    if ((clickCount == 0 || clickCount % Constant.adsInterval == 0) && Constant.isNetworkAvailable(this)
        && Constant.adsConfig != null && Constant.adsConfig.isStatus()) {
      if (Utils.isAdType(Constant.adsConfig, "admob")) {
        // A ready ad is shown, and the image waits for the ad's callback. Otherwise the image
        // opens now and a new load starts for the next slot.
        if (Constant.admobInterstitialAd != null && Constant.admobInterstitialAd.a()) {
          Constant.admobInterstitialAd.f();
        } else {
          openFullScreenImages();
          showInterstitialAd();
        }
      } else if (!Utils.isAdType(Constant.adsConfig, "facebook")) {
        openFullScreenImages();
      } else {
        // A loaded but invalidated ad is not shown; the image opens directly and a replacement ad
        // is requested.
        if (Constant.facebookInterstitialAd != null && Constant.facebookInterstitialAd.isAdLoaded()
            && !Constant.facebookInterstitialAd.isAdInvalidated()) {
          Constant.facebookInterstitialAd.show();
        } else {
          openFullScreenImages();
          showInterstitialAd();
        }
      }
    } else {
      openFullScreenImages();
    }
    // Incremented after every tap, whether or not an ad showed, so the interval counts taps and
    // not ads.
    Constant.clickCount++;
  }

  /**
   * Holds one instance of each tab fragment, created with the adapter (or, after a recreate, the
   * one the FragmentManager restored), and returns the same instance for a position every time.
   */
  public class SectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must match the six tab models built in onCreate and the six drawer items that
     * onNavigationItemSelected scans.
     */
    public int pageCount = 6;
    public CategoryFragment categoriesFragment;
    public LatestFragment latestFragment;
    public RandomListFragment randomFragment;
    public RecentListFragment recentFragment;
    public FavoriteFragment favoritesFragment;
    public SavedListFragment savedFragment;

    public SectionsPagerAdapter(FragmentManager fm) {
      super(fm);
      // Fresh instances cover any page that was not restored, such as on a first launch.
      categoriesFragment = new CategoryFragment();
      latestFragment = new LatestFragment();
      randomFragment = new RandomListFragment();
      recentFragment = new RecentListFragment();
      favoritesFragment = new FavoriteFragment();
      savedFragment = new SavedListFragment();
      // After a recreate the pager shows the tabs the FragmentManager restored under its tags.
      for (int i = 0; i < pageCount; i++) {
        // FragmentPagerAdapter keeps each page under the tag android:switcher:<pager
        // id>:<position>. A found fragment replaces the fresh instance of its type, so getItem
        // hands out the attached instance whose images field is on screen. For example, after
        // rotation, tag position 1 yields the old LatestFragment, which becomes latestFragment.
        Fragment restored = fm.findFragmentByTag("android:switcher:" + R.id.vp_horizontal_ntb + ":" + i);
        if (restored instanceof CategoryFragment) categoriesFragment = (CategoryFragment) restored;
        if (restored instanceof LatestFragment) latestFragment = (LatestFragment) restored;
        if (restored instanceof RandomListFragment) randomFragment = (RandomListFragment) restored;
        if (restored instanceof RecentListFragment) recentFragment = (RecentListFragment) restored;
        if (restored instanceof FavoriteFragment) favoritesFragment = (FavoriteFragment) restored;
        if (restored instanceof SavedListFragment) savedFragment = (SavedListFragment) restored;
      }
    }

    @Override
    public androidx.fragment.app.Fragment getItem(int position) {
      androidx.fragment.app.Fragment fragment;
      switch (position) {
        case 0:
          fragment = categoriesFragment;
          break;
        case 1:
          fragment = latestFragment;
          break;
        case 2:
          fragment = randomFragment;
          break;
        case 3:
          fragment = recentFragment;
          break;
        case 4:
          fragment = favoritesFragment;
          break;
        case 5:
          fragment = savedFragment;
          break;
        default:
          // Out-of-range positions fall back to the latest tab instead of returning null.
          fragment = latestFragment;
      }
      return fragment;

    }

    @Override
    public int getCount() {
      return pageCount;
    }
  }
}
