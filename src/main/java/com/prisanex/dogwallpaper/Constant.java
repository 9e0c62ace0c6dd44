/*
 * Static helpers and process-wide shared state: base URLs from native code, a network check, the
 * privacy policy dialog, a date stamp used to judge whether cached data is fresh, and a scan of
 * locally saved JPEG wallpapers. Its public static fields hold the ad configuration and the
 * current ad objects, which activities read and replace.
 */
package com.prisanex.dogwallpaper;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.prisanex.dogwallpaper.models.AdsModelMain;
import com.prisanex.dogwallpaper.models.ImageModel;

import h.h.b.d.a.l_2;
import h.h.b.d.a.u.k_2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Constant {

    static {
        // The native library must be loaded before baseWallpaperUrl or baseAdsUrl can be called,
        // and the static block does this once, when the class is first initialised.
        System.loadLibrary("native-lib");
    }

    public native static String baseWallpaperUrl();

    public native static String baseAdsUrl();


    /**
     * Only the Wi-Fi and mobile network types are checked, and the result is true when either one
     * is connected or still connecting.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo activeNetwork2 = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean isConnected = (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) || (activeNetwork2 != null && activeNetwork2.isConnectedOrConnecting());
        Log.d("Network Available ", isConnected ? "YES" : "NO");

        return isConnected;

    }

    /**
     * ImagesByCategoriesActivity replaces these ad objects, destroying any Facebook interstitial
     * held here before it stores a new one.
     */
    public static InterstitialAd facebookInterstitialAd;
    /**
     * Stays null until something assigns it, so callers check for null and for isStatus before
     * showing any ad.
     */
    public static AdsModelMain adsConfig;
    public static k_2 admobRewardedAd;
    public static l_2 admobInterstitialAd;

    public static Ad facebookAd;

    public static int clickCount = 0;

    /**
     * Because the dialog can't be cancelled, the Agree button is the only way to close it.
     */
    public static void showPrivacyPolicy(Context activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setTitle("Privacy Policy");
        WebView wv = new WebView(activity);
        String url = "file:///android_asset/privacy_policy.html";
        // The bundled asset page is used unless the ad configuration has a non-empty privacy
        // policy link, which then replaces it.
        if (Constant.adsConfig != null && Constant.adsConfig.getDataModel() != null)
            if (!Constant.adsConfig.getDataModel().getPrivacy_policy_link().equals(""))
                url = Constant.adsConfig.getDataModel().getPrivacy_policy_link();
        wv.loadUrl(url);
        // Both overloads, the request-based one for API 24 and up and the string one for older
        // versions, load a tapped link in this same WebView, so navigation stays inside the
        // dialog.
        wv.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
        builder.setView(wv);
        DialogInterface.OnClickListener alertDialogOkListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        };

        builder.setPositiveButton("Agree", alertDialogOkListener);

        builder.show();
    }

    public static int adsInterval = 10;

    /**
     * Returns today's local date as a zero-padded year-month-day string, or an empty string if
     * formatting throws; this stamp is written to cached rows and compared with them later.
     */
    public static String getCurrentDate() {
        String cDate = "";
        try {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String strDate = simpleDateFormat.format(new Date());
            cDate = strDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cDate;

    }

    public static String orientation = "portrait";
    public static String apiVersion = "2";

    /**
     * Each file whose name contains .jpg becomes an ImageModel. Its id is the name up to the last
     * dot, so cat.jpg gives cat, and both its image and thumb are the file's absolute path. A null
     * listing gives an empty list.
     */
    public static ArrayList getLocalImages(){

        ArrayList<ImageModel> wallpapers = new ArrayList();

        File dirs = MyApplication.imageDirectory;
        File[] files = dirs.listFiles();
        if (files != null) {
            for (int ii = 0; ii < files.length; ii++) {
                if(files[ii].getName().contains(".jpg")) {
                    Log.e("FFFF",files[ii].getAbsolutePath());
                    String fileName = files[ii].getName().substring(0,files[ii].getName().lastIndexOf("."));
                    Log.e("FFFF",fileName);
                    ImageModel wallpaper = new ImageModel();
                    wallpaper.setId(fileName);
                    wallpaper.setImage(files[ii].getAbsolutePath());
                    wallpaper.setTag("");
                    wallpaper.setLicence("CC0");
                    wallpaper.setSources("Unknown");
                    wallpaper.setThumb(files[ii].getAbsolutePath());
                    wallpaper.setAuther("Unknown");
                    wallpapers.add(wallpaper);
                }
            }
        }
        return wallpapers;
    }
}
