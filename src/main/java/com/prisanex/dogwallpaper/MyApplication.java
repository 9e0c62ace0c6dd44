/*
 * Runs once per process before any activity starts. It stores the app's image folder, a directory
 * named after the app under public DCIM, in the static imageDirectory and creates it if absent. It
 * then initializes the ad, Fresco and OneSignal SDKs.
 */
package com.prisanex.dogwallpaper;

import android.os.Environment;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.drawee.backends.pipeline.Fresco;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OneSignal;

import java.io.File;

/**
 * Application class that prepares the image folder and initializes the SDKs.
 */
public class MyApplication extends MultiDexApplication {

  public static File imageDirectory;

  @Override
  public void onCreate() {
    super.onCreate();
    File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
        getResources().getString(R.string.app_name));
    // Assigned before mkdirs, whose result is not checked, so users of imageDirectory get the path
    // but cannot assume the folder exists.
    imageDirectory = folder;
    if (!imageDirectory.exists()) {
      folder.mkdirs();
    }
    // Initialize the Audience Network SDK
    AudienceNetworkAds.initialize(this);
    Fresco.initialize(this);
    // The completion listener does nothing, so no code here waits for the ads SDK to finish
    // starting.
    MobileAds.initialize(this, new OnInitializationCompleteListener() {
      @Override
      public void onInitializationComplete(InitializationStatus status) {
        // Initialized
      }
    });

    String uuid = "YOUR_APP_ID";
    OneSignal.initWithContext(this);
    OneSignal.setAppId(uuid);
  }
}
