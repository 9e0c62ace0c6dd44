package h.m.a.editor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.Utils;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.prisanex.dogwallpaper.Constant;

import h.h.b.d.a.e_2;
import h.h.b.d.a.f_2;
import h.h.b.d.a.h_2;

/**
 * Shared base for editor screens that handles progress, messages and permission results.
 */
public class BaseActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;

    public void showLoading(String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Does nothing if no dialog was ever created, and the field still holds the dialog after it is
     * dismissed.
     */
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Falls back to a Toast when there is no content view.
     */
    public void showMessage(String message) {
        final View container = findViewById(android.R.id.content);
        if (container != null) {
            Snackbar.make(container, message, Snackbar.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A titled message with an OK button.
     */
    public void showMessageDialog(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }

    /**
     * Puts the banner of the configured network into the container, only online with the ads config on.
     */
    public void loadBannerAd(LinearLayout container, Context context) {
        if (!Constant.isNetworkAvailable(context) || Constant.adsConfig == null || !Constant.adsConfig.isStatus()) {
            return;
        }
        container.removeAllViews();
        if (Utils.isAdType(Constant.adsConfig, "admob")) {
            h_2 admobBanner = new h_2(context);
            admobBanner.setAdSize(f_2.k);
            admobBanner.setAdUnitId(Constant.adsConfig.getDataModel().getAdmob_add_banner());
            container.addView(admobBanner);
            admobBanner.b(new e_2(new e_2.a()));
        } else if (Utils.isAdType(Constant.adsConfig, "facebook")) {
            AdView facebookBanner = new AdView(context, Constant.adsConfig.getDataModel().getFb_add_banner(), AdSize.BANNER_HEIGHT_50);
            container.addView(facebookBanner);
            facebookBanner.loadAd();
        }
    }

    /**
     * Destroys the Facebook interstitial held in Constant and clears the reference, so no later
     * screen finds a destroyed ad.
     */
    public void releaseFacebookInterstitial() {
        if (Constant.facebookInterstitialAd != null) {
            Constant.facebookInterstitialAd.destroy();
            Constant.facebookInterstitialAd = null;
        }
    }

    /**
     * Asks for the permission with request code 52 unless it is granted; returns whether it is.
     */
    public boolean requestPermission(String permission) {
        boolean isGranted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        if (!isGranted) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, 52);
        }
        return isGranted;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Hands a fragment's own request back to it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 52 is the request code used for permission requests; an interrupted request delivers empty arrays
        if (requestCode == 52 && grantResults.length > 0 && permissions.length > 0) {
            // Only the first permission is reported; 0 equals PackageManager.PERMISSION_GRANTED.
            onPermissionResult(grantResults[0] == 0, permissions[0]);
        }
    }

    /**
     * Empty by default, so subclasses override it to react.
     */
    public void onPermissionResult(boolean permissionGranted, String permission) {

    }

}
