/*
 * Robolectric tests of the ad settings held in static fields of Constant. useAds installs a config
 * that names one network with ads switched on. The tests check which screens and the Exit dialog
 * get a banner, which image taps ask for an interstitial, and that MainActivity releases its
 * stored ads when destroyed. TestSupport.setUp runs before each test.
 */
package com.prisanex.dogwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.prisanex.dogwallpaper.editor.MyCreationActivity;
import com.prisanex.dogwallpaper.models.AdsModelMain;
import com.prisanex.dogwallpaper.models.AdsModelSub;
import com.prisanex.dogwallpaper.models.CategoryItemModel;

import h.h.b.d.a.h_2;
import h.h.b.d.g.a.a5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    private static void useAds(String network) {
        // A new config replaces whatever an earlier test left in Constant. Status is on and the
        // privacy link is empty.
        Constant.adsConfig = new AdsModelMain();
        Constant.adsConfig.setStatus(true);
        Constant.adsConfig.setDataModel(new AdsModelSub());
        Constant.adsConfig.getDataModel().setAdd_status(network);
        Constant.adsConfig.getDataModel().setPrivacy_policy_link("");
    }

    @Test
    public void theConfigChoosesEachScreensBannerAndTheFirstTapsAd() {
        // admob or facebook, on and online: its banner once on each screen and the Exit dialog, and
        // a first tap asks for its ad; other, off and offline: neither
        CategoryItemModel puppies = new CategoryItemModel();
        puppies.setId("1");
        for (String network : new String[]{"admob", "facebook", "other", "off", "offline"}) {
            // Both "off" and "offline" still name admob, so a missing ad in those cases must come
            // from the status flag or the network state, not from the network name.
            useAds(network.startsWith("off") ? "admob" : network);
            // Only "off" turns the status flag off.
            Constant.adsConfig.setStatus(!network.equals("off"));
            if (network.equals("offline")) {
                ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                // Wi-Fi and mobile are both set to disconnected. This is never undone inside the
                // loop, which is safe because "offline" is the last case.
                for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
                    shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
                }
            }
            // These are reset so that this case's first tap really counts as the first, and the
            // asserts see only ads asked for in this case.
            Constant.clickCount = 0;
            Constant.admobInterstitialAd = null;
            Constant.facebookInterstitialAd = null;
            // offline, the category screen shows the images it stored today
            ImagesByCategoriesActivity category = (ImagesByCategoriesActivity) TestSupport.start(
                    new Intent(RuntimeEnvironment.getApplication(), ImagesByCategoriesActivity.class).putExtra("categoryItemModel", puppies));
            // The grid fills in the background, so the test waits for the first row before
            // clicking it.
            TestSupport.waitFor(() -> category.imageRecyclerView.findViewHolderForAdapterPosition(0) != null);
            category.imageRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
            Activity viewer = TestSupport.startNext(category);
            assertTrue(viewer instanceof FullImagesActivity);
            // Only the configured network has its interstitial asked for. The assert message names
            // the case that failed.
            assertEquals(network, network.equals("admob"), Constant.admobInterstitialAd != null);
            assertEquals(network, network.equals("facebook"), Constant.facebookInterstitialAd != null);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Back on the main screen opens the Exit dialog, whose banner container is the first
            // one read below.
            main.onBackPressed();
            LinearLayout[] banners = {ShadowDialog.getLatestDialog().findViewById(R.id.linearAdsBanner),
                    main.findViewById(R.id.linearAdsBanner), category.findViewById(R.id.linearAdsBanner), viewer.findViewById(R.id.linearAdsBanner),
                    TestSupport.start(new Intent(main, SearchActivity.class).putExtra("search_tag", "puppy")).findViewById(R.id.linearAdsBanner),
                    Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get().findViewById(R.id.linearAdsBanner),
                    Robolectric.buildActivity(MyCreationActivity.class).setup().get().findViewById(R.id.linearAdsBanner)};
            // The expected class of the banner child for each network. A null here means every
            // container must stay empty.
            Class<?> kind = network.equals("admob") ? h_2.class : network.equals("facebook") ? AdView.class : null;
            for (int i = 0; i < banners.length; i++) {
                // Exactly one child means the banner was added once, on each of the seven
                // containers.
                assertEquals(network + " " + i, kind == null ? 0 : 1, banners[i].getChildCount());
                assertTrue(network + " " + i, kind == null || kind.isInstance(banners[i].getChildAt(0)));
            }
        }
    }

    @Test
    public void onlineWithAdsOnTheFirstAndEveryAdsIntervalThImageTapTriesAnAd() {
        useAds("admob");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CategoryItemModel puppies = new CategoryItemModel();
        puppies.setId("1");
        ImagesByCategoriesActivity category = (ImagesByCategoriesActivity) TestSupport.start(
                new Intent(main, ImagesByCategoriesActivity.class).putExtra("categoryItemModel", puppies));
        SearchActivity search = (SearchActivity) TestSupport.start(new Intent(main, SearchActivity.class).putExtra("search_tag", "puppy"));
        Activity[] screens = {main, category, search};
        RecyclerView[] lists = {main.pagerAdapter.latestFragment.recyclerView, category.imageRecyclerView, search.imageRecyclerView};
        for (RecyclerView list : lists) {
            TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        }
        // taps 1 and 12 on the main screen, 2 to 10 on the category screen, 11 on search
        for (int tap = 1; tap <= 12; tap++) {
            // Taps 2 to 10 run on another screen than taps 1 and 11, and tap 11 is on a third
            // screen. So a new request on both tap 1 and tap 11 shows that one counter spans all
            // three screens.
            int screen = tap == 1 || tap == 12 ? 0 : tap == 11 ? 2 : 1;
            // The interstitial held before the tap is kept, to tell whether this tap replaced it.
            Object ad = Constant.admobInterstitialAd;
            lists[screen].findViewHolderForAdapterPosition(0).itemView.performClick();
            // the stand-in's ad never loads: the image opens at once and a new ad is asked for
            assertEquals("tap " + tap, FullImagesActivity.class.getName(), shadowOf(screens[screen]).getNextStartedActivity().getComponent().getClassName());
            // Only taps 1 and 11 replace the held interstitial; all other taps leave it as it was.
            assertEquals("tap " + tap, tap == 1 || tap == 11, ad != Constant.admobInterstitialAd);
        }
    }

    @Test
    public void mainActivityReleasesTheRewardedAndFacebookAdsHeldInConstant() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        boolean[] released = new boolean[1];
        a5 rewarded = new a5();
        // released[0] becomes true only if the lambda assigned here runs.
        rewarded.a_4 = () -> released[0] = true;
        Constant.admobRewardedAd = rewarded;
        InterstitialAd facebook = new InterstitialAd(main.get(), "test-fb-interstitial");
        Constant.facebookAd = facebook;
        // Destroying the activity must release both ads and clear both fields in Constant, which
        // the two asserts below check.
        main.destroy();
        assertTrue(released[0] && facebook.isAdInvalidated());
        assertTrue(Constant.admobRewardedAd == null && Constant.facebookAd == null);
    }
}
