/*
 * Shows an about screen with the installed version name, a button that opens the privacy policy
 * through Constant.showPrivacyPolicy, a back button that finishes the activity, and a bottom
 * banner ad. The banner uses the same online and adsConfig checks as MainActivity and picks one
 * provider. The view held in admobBannerView gets a(), c() and d() calls from onDestroy, onPause
 * and onResume respectively.
 */
package com.prisanex.dogwallpaper;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.util.Utils;
import h.m.a.editor.BaseActivity;

import h.h.b.d.a.e_2;
import h.h.b.d.a.f_2;
import h.h.b.d.a.h_2;

public class PrivacyPolicyActivity extends BaseActivity {

  public TextView versionText;
  public Button privacyButton;
  public ImageView backButton;
  public h_2 admobBannerView;
  public AdView facebookBannerView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.privacy_policy);
    versionText = (TextView) findViewById(R.id.txtAppVersion);
    privacyButton = (Button) findViewById(R.id.action_privacy);
    backButton = (ImageView) findViewById(R.id.imgBack);
    try {
      String desc = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
      // The version name gets a v prefix, so 2.1 shows as v2.1. If the package lookup fails, the
      // text keeps whatever the layout set.
      versionText.setText("v" + desc);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    privacyButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Constant.showPrivacyPolicy(PrivacyPolicyActivity.this);
      }
    });
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // Any exception while building a banner is printed, and the screen still opens without one.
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
  }

  @Override
  public void onDestroy() {
    // Only a banner that was actually created is released. Both view fields stay null when ads are
    // off or the device is offline.
    if (admobBannerView != null) {
      admobBannerView.a();
    }
    if (facebookBannerView != null) {
      facebookBannerView.destroy();
    }
    super.onDestroy();
  }

  @Override
  public void onPause() {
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

  public void loadAdmobBanner() {
    LinearLayout lnAdView = (LinearLayout) findViewById(R.id.linearAdsBanner);
    lnAdView.removeAllViews();
    if (Constant.isNetworkAvailable(this)) {
      admobBannerView = new h_2(this);
      // Uses the fixed size constant f_2.k rather than the screen-width size that MainActivity
      // computes for its banner.
      admobBannerView.setAdSize(f_2.k);
      admobBannerView.setAdUnitId(Constant.adsConfig.getDataModel().getAdmob_add_banner());
      e_2 adRequest = new e_2(new e_2.a());
      lnAdView.addView(admobBannerView);
      admobBannerView.b(adRequest);
    }
  }
}
