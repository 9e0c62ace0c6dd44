/*
 * Shows the images saved in the app's image directory in a swipeable pager, opening at the file
 * named by the "filename" intent extra, and lets the user share the current image or close the
 * screen. onCreate lists the directory into imagePaths and hands that list to the pager, then
 * wires the back and share buttons; the share handler looks up imagePaths at the pager's current
 * index. When the device is online and the remote ads config allows it, one banner from one of two
 * networks is placed in the linearAdsBanner container. The lifecycle callbacks then forward to
 * whichever banner object was created.
 */
package com.prisanex.dogwallpaper.editor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.prisanex.dogwallpaper.Constant;
import com.prisanex.dogwallpaper.MyApplication;
import com.prisanex.dogwallpaper.R;

import h.m.a.editor.BaseActivity;
import h.app.ui.editor.adapter.ImagePagerAdapter;
import h.h.b.d.a.e_2;
import h.h.b.d.a.f_2;
import h.h.b.d.a.h_2;

import java.io.File;
import java.util.ArrayList;

public class MyCreationActivity extends BaseActivity {

  /**
   * Set only by loadAdmobBanner, so it stays null when the Facebook branch runs or the device is
   * offline; the lifecycle methods null-check it for that reason.
   */
  public h_2 admobBanner;
  public AdView facebookBanner;
  /**
   * Absolute paths of every entry in imageDirectory, filled once in onCreate; the share handler
   * indexes it by pager position.
   */
  public ArrayList<String> imagePaths = new ArrayList<>();
  /**
   * Compared against absolute paths, so the caller must pass a full path in the extra for the
   * pager to open on that image.
   */
  public String selectedFilename;

  /**
   * Clears the container first so repeated calls never stack banners, and adds nothing when
   * offline. The width given to f_2.a is the screen width in dp: 1080 pixels at density 3.0 gives
   * 360.
   */
  public void loadAdmobBanner() {
    LinearLayout adsBannerLayout = (LinearLayout) findViewById(R.id.linearAdsBanner);
    adsBannerLayout.removeAllViews();
    if (Constant.isNetworkAvailable(this)) {
      this.admobBanner = new h_2(this);
      Display defaultDisplay = getWindowManager().getDefaultDisplay();
      DisplayMetrics outMetrics = new DisplayMetrics();
      defaultDisplay.getMetrics(outMetrics);
      f_2 createAdSize = f_2.a(
          this,
          (int) (((float) outMetrics.widthPixels) / outMetrics.density)
      );
      this.admobBanner.setAdSize(createAdSize);
      // Requires Constant.adsConfig and its data object to be non-null; onCreate checks adsConfig
      // before calling this.
      this.admobBanner.setAdUnitId(Constant.adsConfig.getDataModel().getAdmob_add_banner());
      adsBannerLayout.addView(this.admobBanner);
      this.admobBanner.b(new e_2(new e_2.a()));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before setContentView, because Android rejects window features requested after
    // content is added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.mycreation_activity);
    selectedFilename = getIntent().getStringExtra("filename");
    final ViewPager viewPager = (ViewPager) findViewById(R.id.rvMyCreation);

    int filePosition = 0;
    // listFiles returns null when the directory is missing or unreadable, hence the null check;
    // the pager order is whatever order listFiles returns, which is not sorted.
    File file = new File(MyApplication.imageDirectory.getAbsolutePath());
    File[] fileArray = file.listFiles();
    int i = 0;
    if (fileArray != null && fileArray.length > 0) {
      for (File imagePath : fileArray) {
        this.imagePaths.add(imagePath.getAbsolutePath());
        // Case-insensitive match on the full path. With no match the pager opens at 0, and if two
        // paths match ignoring case the later one wins. With three files and the selected one
        // second, filePosition is 1.
        if (selectedFilename != null && !selectedFilename.equals("") &&
            selectedFilename.equalsIgnoreCase(imagePath.getAbsolutePath())) {
          filePosition = i;
        }
        i++;
      }
    }
    viewPager.setAdapter(new ImagePagerAdapter(this.imagePaths));
    viewPager.setCurrentItem(filePosition);
    ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    ((ImageView) findViewById(R.id.imgShare)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Relies on the pager showing the images in imagePaths order, so the current item index
        // picks the matching file.
        File imageFile = new File(imagePaths.get(viewPager.getCurrentItem()));
        Uri imageUri = null;
        // The FileProvider authority used here is the package name, so the manifest's provider
        // must declare exactly that authority or getUriForFile throws.
        try {
          // Content URI through FileProvider on API 23 and up, plain file URI below
          imageUri = Build.VERSION.SDK_INT >= 23
              ? FileProvider.getUriForFile(MyCreationActivity.this, getPackageName(), imageFile)
              : Uri.fromFile(imageFile);
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          // The finally block sends the share intent whichever way the URI lookup ended.
          Intent shareIntent = new Intent(Intent.ACTION_SEND);
          shareIntent.setType("image/*");
          shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
          try {
            startActivity(shareIntent);
          } catch (ActivityNotFoundException e) {
            // Reached when no installed app accepts ACTION_SEND for an image type.
            Toast.makeText(MyCreationActivity.this, "Sharing Image Not Supported by an app",
                Toast.LENGTH_SHORT).show();
          }
        }
      }
    });
    // Offline means no ads at all; the pager and buttons are already set up by this point.
    if (!Constant.isNetworkAvailable(this)) {
      return;
    }
    // Banner choice: add_status "admob" calls loadAdmobBanner, "facebook" builds a 50-dp-high
    // Facebook banner in the same container, and any other value shows none. Both need adsConfig
    // present with status true.
    if (Constant.adsConfig != null && Constant.adsConfig.isStatus()) {
      if (!Constant.adsConfig.getDataModel().getAdd_status().equals("admob")) {
        if (!Constant.adsConfig.getDataModel().getAdd_status().equals("facebook")) {
          return;
        }
        try {
          LinearLayout adLayout = (LinearLayout) findViewById(R.id.linearAdsBanner);
          adLayout.removeAllViews();
          if (Constant.isNetworkAvailable(this)) {
            this.facebookBanner = new AdView(
                this,
                Constant.adsConfig.getDataModel().getFb_add_banner(),
                AdSize.BANNER_HEIGHT_50
            );
            adLayout.addView(this.facebookBanner);
            this.facebookBanner.loadAd();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        // Exceptions while building either banner are caught and only logged, so ad setup problems
        // leave the viewer usable.
        try {
          loadAdmobBanner();
        } catch (Exception e2) {
          e2.printStackTrace();
        }
      }
    }
  }

  @Override
  public void onPause() {
    if (this.admobBanner != null) {
      this.admobBanner.c();
    }
    super.onPause();
  }

  @Override
  public void onDestroy() {
    // Either field may be null depending on which branch onCreate took, so each is checked before
    // release.
    if (this.admobBanner != null) {
      this.admobBanner.a();
    }
    if (this.facebookBanner != null) {
      this.facebookBanner.destroy();
    }
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (this.admobBanner != null) {
      this.admobBanner.d();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    // android.R.id.home is the action bar's home item; it closes the screen like the back image,
    // and the call still falls through to super.
    if (menuItem.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(menuItem);
  }
}
