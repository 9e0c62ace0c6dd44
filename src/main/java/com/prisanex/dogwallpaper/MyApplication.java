package com.prisanex.dogwallpaper;

import android.os.Environment;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.drawee.backends.pipeline.Fresco;

import androidx.multidex.MultiDexApplication;

import h.d.b.d.h_2;
import h.h.b.d.a.w.c;
import h.k.p2;

import java.io.File;

/**
 * Application class that prepares the image folder and initializes the SDKs.
 */
public class MyApplication extends MultiDexApplication {

  public static File imageDirectory;

  /**
   * Initializes the ad SDKs once per process, before any activity shows ads.
   */
  @Override
  public void onCreate() {
    super.onCreate();
    File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
        getResources().getString(R.string.app_name));
    // Assigned whether or not mkdirs succeeds, so the folder can still be missing when it is read.
    imageDirectory = folder;
    if (!imageDirectory.exists()) {
      folder.mkdirs();
    }
    // Initialize the Audience Network SDK
    AudienceNetworkAds.initialize(this);
    Fresco.initialize(this);
    h_2.G(this, new c() {
      @Override
      public void a(h.h.b.d.a.w.b status) {
        // Initialized
      }
    });

    String uuid = "YOUR_APP_ID";
    p2.x(this);
    p2.K(uuid);
  }
}
