/*
 * Robolectric checks of app start, each preceded by TestSupport.setUp, which clears Constant's
 * shared static state and runs the local wallpaper server that serves files under stubs/server.
 * Starting the application creates the image folder. Online, Splash fetches the config, then after
 * its frames opens MainActivity, whose category list fills from the server. Offline, Splash shows
 * a No Network dialog and routes by whatever config Constant.adsConfig already holds.
 */
package com.prisanex.dogwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ui.gallery.CategoryFragment;

import com.prisanex.dogwallpaper.models.AdsModelMain;
import com.prisanex.dogwallpaper.models.AdsModelSub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void appStartMakesTheAppFolder() {
        assertTrue(MyApplication.imageDirectory.isDirectory());
        assertEquals("Dog Wallpaper", MyApplication.imageDirectory.getName());
    }

    @Test
    public void splashOpensMainActivityWithTheServersCategories() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The config arrives from the server on a network thread, so this polls the main looper,
        // for up to 10 s, until Constant.adsConfig is set.
        TestSupport.waitFor(() -> Constant.adsConfig != null);
        // Two seconds of frames, in 100 ms steps, let the splash's delayed handoff run before the
        // started intent is read.
        TestSupport.drawFrames(splash, 2000);
        Activity next = TestSupport.startNext(splash);
        assertTrue(next instanceof MainActivity);
        assertTrue(splash.isFinishing());
        CategoryFragment categories = ((MainActivity) next).pagerAdapter.categoriesFragment;
        TestSupport.waitFor(() -> categories.recyclerView.getAdapter() != null);
        // Five categories with Beagle first are what the local server's data gives.
        assertEquals(5, categories.recyclerView.getAdapter().getItemCount());
        assertEquals("Beagle", categories.categories.get(0).getCategory_name());
    }

    @Test
    public void offlineSplashSaysNoNetworkAndRoutesByTheConfigItHolds() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both network types are reported disconnected, so neither counts as a connection.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        // No config and app_version 0 open MainActivity (equal: the online test above); a greater one
        // asks to update, where Update opens the store listing and stays, Cancel closes the app.
        Integer[] versions = {null, 0, 2, 2};
        // Trace: i 0 (no config) and i 1 (version 0) reach MainActivity; i 2 and i 3 (version 2)
        // show the update dialog, where i 2 presses Update and i 3 presses Cancel.
        for (int i = 0; i < versions.length; i++) {
            // The static config survives between passes, so each pass sets it afresh.
            Constant.adsConfig = null;
            if (versions[i] != null) {
                Constant.adsConfig = new AdsModelMain();
                Constant.adsConfig.setStatus(true);
                Constant.adsConfig.setDataModel(new AdsModelSub());
                Constant.adsConfig.getDataModel().setApp_version(versions[i]);
            }
            // Dialogs from earlier passes stay in the shown list, so this pass's No Network dialog
            // is the one at index shown.
            int shown = ShadowDialog.getShownDialogs().size();
            Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
            // The No Network dialog is already up once setup returns, before any frames are drawn.
            assertEquals("No Network", ((TextView) ShadowDialog.getShownDialogs().get(shown).findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            TestSupport.drawFrames(splash, 2000);
            if (i < 2) {
                Activity main = TestSupport.startNext(splash);
                assertTrue(main instanceof MainActivity);
                assertTrue(splash.isFinishing());
                // offline, neither the policy's first run nor the referrer is used up
                assertTrue(main.getSharedPreferences("PREFERENCE", 0).getAll().isEmpty());
                continue;
            }
            // A newer version starts nothing until a button in the update dialog is pressed.
            assertNull(shadowOf(splash).getNextStartedActivity());
            AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Update App", ((TextView) update.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            update.getButton(i == 2 ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
            // Idling runs the work that the button click posts.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            // Only Cancel, at i 3, finishes the splash.
            assertEquals(i == 3, splash.isFinishing());
            if (i == 2) {
                assertEquals(Intent.ACTION_VIEW, next.getAction());
                assertEquals("https://play.google.com/store/apps/details?id=com.prisanex.dogwallpaper", next.getDataString());
            } else {
                assertNull(next);
            }
        }
    }
}
