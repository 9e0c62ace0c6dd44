/*
 * Receives the Install Referrer connection result for MainActivity, logs it, and records a
 * shared-preference flag for some outcomes.
 */
package app.ui;

import android.content.Context;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerStateListener;
import com.prisanex.dogwallpaper.MainActivity;

public class InstallReferrerListener implements InstallReferrerStateListener {
    public final MainActivity activity;

    public InstallReferrerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        String str;
        // Code 0 or 2 logs a message and then sets isLoaded to true in the private "PREFERENCE"
        // file. Code 1 only logs and returns. Any other code returns without logging or setting
        // the flag.
        if (responseCode != 0) {
            if (responseCode == 1) {
                Log.d("Install_Reffer", " Connection couldn't be established.");
                return;
            }
            if (responseCode != 2) {
                return;
            }
            str = " API not available on the current Play Store app.";
        } else {
            str = " Connection established";
        }
        Log.d("Install_Reffer", str);
        this.activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("isLoaded", true).apply();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        Log.d("Install_Reffer", " Service disconnected.");
    }
}
