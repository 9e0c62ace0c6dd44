/*
 * Robolectric checks of MainActivity and its neighbours. The selected tab, the toolbar title and
 * the checked drawer item follow one another, and the drawer's privacy item opens
 * PrivacyPolicyActivity. Back first closes an open drawer, then asks to exit, where No keeps the
 * activity and Yes finishes it. The privacy policy dialog appears on the first run only after
 * Agree, and again from the privacy page with the config's link. Install referrer answers 0 and 2
 * set isLoaded in the "PREFERENCE" store; answer 1 leaves it unset.
 */
package com.prisanex.dogwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.prisanex.dogwallpaper.models.AdsModelMain;
import com.prisanex.dogwallpaper.models.AdsModelSub;

import app.ui.InstallReferrerListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void tabsTitleAndDrawerFollowEachOther() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // The screen opens on the second tab, Latest.
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals("Latest", toolbar.getTitle().toString());
        assertTrue(drawer.getItem(1).isChecked());
        // a tap on the fifth of the six tabs
        main.tabBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, main.tabBar.getWidth() * 4.5f / 6, 10, 0));
        // The comparison is by fragment, so it holds however the tabs are ordered in the adapter.
        assertSame(main.pagerAdapter.favoritesFragment, main.pagerAdapter.getItem(main.viewPager.getCurrentItem()));
        assertEquals("Favorites", toolbar.getTitle().toString());
        // Each of the first six drawer items selects its page, sets the title to its own title and
        // becomes checked.
        for (int i = 0; i < 6; i++) {
            drawer.performIdentifierAction(drawer.getItem(i).getItemId(), 0);
            assertEquals(drawer.getItem(i).getTitle(), toolbar.getTitle());
            assertTrue(drawer.getItem(i).isChecked());
        }
        // The privacy item opens another activity instead of switching pages.
        drawer.performIdentifierAction(R.id.nav_privacy, 0);
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTheDrawerThenAsksExitWhereNoStaysAndYesLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Kept so the first back press can be shown to close the drawer without raising any
        // dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        drawer.openDrawer(Gravity.START);
        // Opening and closing the drawer animate, so frames are drawn before its state is read.
        TestSupport.drawFrames(main, 1000);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        main.onBackPressed();
        TestSupport.drawFrames(main, 1000);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertSame(before, ShadowDialog.getLatestDialog());
        // No comes first so the activity is still alive for the second back press, where Yes
        // finishes it.
        for (int button : new int[]{R.id.btnNegative, R.id.btnPositive}) {
            main.onBackPressed();
            Dialog exit = ShadowDialog.getLatestDialog();
            assertEquals("Exit", ((TextView) exit.findViewById(R.id.txtTileDialog)).getText().toString());
            exit.findViewById(button).performClick();
            assertFalse(exit.isShowing());
            assertEquals(button == R.id.btnPositive, main.isFinishing());
        }
    }

    @Test
    public void policyShowsOnTheFirstOnlineRunOnlyAndFromThePrivacyPage() throws Exception {
        // With setUp's empty preferences this counts as a first run, so the policy dialog shows
        // during setup.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog policy = (AlertDialog) ShadowDialog.getLatestDialog();
        WebView page = (WebView) ((FrameLayout) policy.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(page).getLastLoadedUrl());
        // Opening the asset throws if privacy_policy.html is not in the assets, so this proves the
        // loaded page exists.
        first.getAssets().open("privacy_policy.html").close();
        assertEquals("Agree", policy.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        policy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work that the Agree click posts, which closes the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(policy.isShowing());
        // A second start raises no new dialog, because the agreement from the first run is
        // remembered.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(policy, ShadowDialog.getLatestDialog());
        // the privacy page: the version, and a button showing the config's link where it has one
        Constant.adsConfig = new AdsModelMain();
        Constant.adsConfig.setDataModel(new AdsModelSub());
        Constant.adsConfig.getDataModel().setPrivacy_policy_link("https://example.org/privacy");
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // The page shows the app's version name.
        assertEquals("v1.0", privacy.versionText.getText().toString());
        privacy.privacyButton.performClick();
        // The privacy button opens a new dialog whose web page loads the config's link.
        page = (WebView) ((FrameLayout) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertEquals("https://example.org/privacy", shadowOf(page).getLastLoadedUrl());
        privacy.backButton.performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void installReferrerCodesZeroAndTwoAreKeptAsDoneButOneIsNot() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SharedPreferences preferences = main.getSharedPreferences("PREFERENCE", 0);
        // the served client finds no Play Store here and answers 2
        assertTrue(ShadowLog.getLogsForTag("Install_Reffer").stream().anyMatch(log -> log.msg.equals(" API not available on the current Play Store app.")));
        assertTrue(preferences.getBoolean("isLoaded", false));
        // Cleared with commit, which writes at once, so the next checks see only the listener's
        // own writes.
        preferences.edit().clear().commit();
        InstallReferrerListener listener = new InstallReferrerListener(main);
        // Answer 1 leaves isLoaded unset; answer 0 then sets it.
        listener.onInstallReferrerSetupFinished(1);
        assertFalse(preferences.getBoolean("isLoaded", false));
        listener.onInstallReferrerSetupFinished(0);
        assertTrue(preferences.getBoolean("isLoaded", false));
    }
}
