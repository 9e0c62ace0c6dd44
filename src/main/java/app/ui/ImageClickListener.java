/*
 * Click handler for one thumbnail in an ImageListAdapter list, holding that item's position. It
 * routes by the adapter's activity: MainActivity gets the position directly.
 * ImagesByCategoriesActivity and SearchActivity both run the same ad-gated path: it records the
 * position, then either shows a ready interstitial held in Constant or opens the full image view.
 * The shared static Constant.clickCount and Constant.adsConfig decide whether an ad is tried at
 * all.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.util.Utils;
import com.facebook.ads.InterstitialAd;
import com.prisanex.dogwallpaper.Constant;
import com.prisanex.dogwallpaper.ImagesByCategoriesActivity;
import com.prisanex.dogwallpaper.MainActivity;
import com.prisanex.dogwallpaper.SearchActivity;
import com.prisanex.dogwallpaper.models.AdsModelMain;

public class ImageClickListener implements View.OnClickListener {
    public final ImageListAdapter adapter;
    public final int position;

    public ImageClickListener(ImageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AppCompatActivity context = adapter.context;
        // MainActivity handles the click itself, without touching clickCount or any interstitial.
        if (context instanceof MainActivity) {
            ((MainActivity) context).onImageClicked(position);
        } else if (context instanceof ImagesByCategoriesActivity) {
            ImagesByCategoriesActivity activity = (ImagesByCategoriesActivity) context;
            // Stored before branching, so the selected index is on the activity on every path,
            // including the ones that only show an ad.
            activity.selectedPosition = position;
            AdsModelMain adsModelMain;
            // An interstitial is tried on the first click and then on every Constant.adsInterval-th click.
            if ((Constant.clickCount == 0 || Constant.clickCount % Constant.adsInterval == 0)
                    && Constant.isNetworkAvailable(activity) && (adsModelMain = Constant.adsConfig) != null && adsModelMain.isStatus()) {
                // An ad is attempted only when the network is up and adsConfig is present with a
                // true status. The config's ad type then picks the admob or facebook slot, and any
                // other type opens the image with no ad.
                if (Utils.isAdType(Constant.adsConfig, "admob")) {
                    h.h.b.d.a.l_2 mInterstitialAd = Constant.admobInterstitialAd;
                    // When the admob slot is non-null and its a() returns true, f() is called on
                    // it, and openFullImagesActivity is not called on this path.
                    if (mInterstitialAd != null && mInterstitialAd.a()) {
                        Constant.admobInterstitialAd.f();
                    } else {
                        // Otherwise the image opens first, and showInterstitialAd is called on the
                        // activity afterwards.
                        activity.openFullImagesActivity();
                        activity.showInterstitialAd();
                    }
                } else if (Utils.isAdType(Constant.adsConfig, "facebook")) {
                    InterstitialAd fbInterstitialAd = Constant.facebookInterstitialAd;
                    // A Facebook interstitial is shown only if it is loaded and not invalidated;
                    // otherwise the same open-then-showInterstitialAd fallback runs.
                    if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded() && !Constant.facebookInterstitialAd.isAdInvalidated()) {
                        Constant.facebookInterstitialAd.show();
                    } else {
                        activity.openFullImagesActivity();
                        activity.showInterstitialAd();
                    }
                } else {
                    activity.openFullImagesActivity();
                }
            } else {
                activity.openFullImagesActivity();
            }
            // Counted on every click, ad or not: with adsInterval 5 the check passes at counts 0, 5,
            // 10 and so on.
            Constant.clickCount++;
        } else if (context instanceof SearchActivity) {
            SearchActivity activity = (SearchActivity) context;
            // Mirrors the category branch above step for step, with SearchActivity as the target.
            activity.selectedPosition = position;
            AdsModelMain adsModelMain;
            // Same cadence as above; clickCount is one static count, so clicks on both screens
            // advance it together.
            if ((Constant.clickCount == 0 || Constant.clickCount % Constant.adsInterval == 0)
                    && Constant.isNetworkAvailable(activity) && (adsModelMain = Constant.adsConfig) != null && adsModelMain.isStatus()) {
                if (Utils.isAdType(Constant.adsConfig, "admob")) {
                    h.h.b.d.a.l_2 mInterstitialAd = Constant.admobInterstitialAd;
                    if (mInterstitialAd != null && mInterstitialAd.a()) {
                        Constant.admobInterstitialAd.f();
                    } else {
                        activity.openFullImagesActivity();
                        activity.showInterstitialAd();
                    }
                } else if (Utils.isAdType(Constant.adsConfig, "facebook")) {
                    InterstitialAd fbInterstitialAd = Constant.facebookInterstitialAd;
                    if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded() && !Constant.facebookInterstitialAd.isAdInvalidated()) {
                        Constant.facebookInterstitialAd.show();
                    } else {
                        activity.openFullImagesActivity();
                        activity.showInterstitialAd();
                    }
                } else {
                    activity.openFullImagesActivity();
                }
            } else {
                activity.openFullImagesActivity();
            }
            Constant.clickCount++;
        }
    }
}
