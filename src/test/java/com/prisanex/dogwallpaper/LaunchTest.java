package com.prisanex.dogwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;


import app.ui.gallery.CategoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        TestSupport.waitFor(() -> Constant.adsConfig != null);
        TestSupport.drawFrames(splash, 2000);
        Activity next = TestSupport.startNext(splash);
        assertTrue(next instanceof MainActivity);
        assertTrue(splash.isFinishing());
        CategoryFragment categories = ((MainActivity) next).pagerAdapter.categoriesFragment;
        TestSupport.waitFor(() -> categories.recyclerView.getAdapter() != null);
        assertEquals(5, categories.recyclerView.getAdapter().getItemCount());
        assertEquals("Beagle", categories.categories.get(0).getCategory_name());
    }
}
