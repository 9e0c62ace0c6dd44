/*
 * Robolectric tests of browsing: the main screen's tabs, the category and search grids, and the
 * full-image viewer. They run against the WallpaperServer kept in TestSupport.server and the app's
 * SQLite cache. insert writes rows straight into that cache to set up old or offline data. tap
 * waits for a list and returns the intent that a row click starts, pull performs a
 * swipe-to-refresh gesture, and image with open build the viewer's input. Tests that stop the
 * server start it again in finally, with the same port and stubs folder, so later tests still have
 * one.
 */
package com.prisanex.dogwallpaper;

import static com.prisanex.dogwallpaper.TestSupport.drawFrames;
import static com.prisanex.dogwallpaper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.WallpaperDatabase;
import app.ui.gallery.CategoryFragment;
import app.ui.gallery.FavoriteFragment;
import app.ui.gallery.LatestFragment;
import app.ui.gallery.RandomListFragment;
import app.ui.gallery.RecentListFragment;
import app.ui.gallery.SavedListFragment;
import app.wallpaper.holders.KenBurnsHolder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.prisanex.dogwallpaper.models.CategoryItemModel;
import com.prisanex.dogwallpaper.models.ImageModel;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;

import jp.wasabeef.fresco.processors.BlurPostprocessor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import wallpaperserver.WallpaperServer;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * Image URLs served by the test server: the API base with "api/" replaced by "images/".
     */
    private static final String IMAGES = Constant.baseWallpaperUrl().replace("api/", "images/");
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void categoriesTabFetchesAnOldCacheSortsBadgesAndOpensTheTappedCategory() {
        // Two categories are cached with an old date, so the tab has to fetch again instead of
        // showing this cache.
        insert("insert into categories values ('10', 'Old', '', '1', '2000-01-01'), ('11', 'Old', '', '1', '2000-01-01')");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CategoryFragment tab = main.pagerAdapter.categoriesFragment;
        waitFor(() -> tab.adapter != null);
        drawFrames(main, 200);
        assertEquals("3", main.tabBar.getModels().get(0).badgeTitle);
        // The fetch rewrote the cache with today's date, which is checked here on the fifth stored
        // row.
        assertEquals(Constant.getCurrentDate(), new WallpaperDatabase(app).getCategories().get(4).getUpdate_at());
        // After sorting, row 1 is the category named Bulldog with a count of 1, and its click
        // opens id "4".
        KenBurnsHolder row = (KenBurnsHolder) tab.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("Bulldog 1", row.nameView.getText() + " " + row.counterView.getText());
        waitFor(() -> row.imageView.getDrawable() != null);
        // Selects the categories tab, index 0, so that its row is the one on screen when clicked.
        main.viewPager.setCurrentItem(0);
        row.itemView.performClick();
        assertEquals("4", ((CategoryItemModel) shadowOf(main).getNextStartedActivity().getSerializableExtra("categoryItemModel")).getId());
    }

    @Test
    public void categoriesSortByIdAsText() {
        List<CategoryItemModel> rows = new ArrayList<>();
        for (String id : new String[]{"10", "2", "9"}) {
            rows.add(new CategoryItemModel());
            rows.get(rows.size() - 1).setId(id);
        }
        // CategoryIDS orders ids as text from high to low: "9", then "2", then "10", because "1"
        // sorts below "2". Numeric order would give 10 9 2 instead.
        Collections.sort(rows, CategoryItemModel.CategoryIDS);
        assertEquals("9 2 10", rows.get(0).getId() + " " + rows.get(1).getId() + " " + rows.get(2).getId());
    }

    @Test
    public void categoryScreenShowsItsGridOpensTheViewerAndOfflineShowsTodaysCacheOrTheEmptyText() throws Exception {
        // Builds and fully sets up the category screen for the given id and name.
        BiFunction<String, String, ImagesByCategoriesActivity> open = (id, name) -> {
            CategoryItemModel category = new CategoryItemModel();
            category.setId(id);
            category.setCategory_name(name);
            return Robolectric.buildActivity(ImagesByCategoriesActivity.class,
                    new Intent(app, ImagesByCategoriesActivity.class).putExtra("categoryItemModel", category)).setup().get();
        };
        ImagesByCategoriesActivity screen = open.apply("2", "Golden Retriever");
        Intent next = tap(screen, screen.imageRecyclerView, 1);
        // Category 2 from the server fills three columns with two images.
        assertEquals(3, screen.gridLayoutManager.getSpanCount());
        assertEquals(2, screen.adapter.getItemCount());
        // The viewer receives the very same list object as the grid, along with the tapped index.
        assertSame(screen.images, next.getSerializableExtra("imageModelList"));
        assertEquals(1, next.getIntExtra("selectedPosition", -1));
        // From here on the server is down. Category 2 comes from the cache written today by the
        // request above. Beagle has no cache and shows the empty text. Pug's cache is old but is
        // still shown, with the spinner hidden.
        TestSupport.server.stop();
        try {
            assertEquals(2, open.apply("2", "Golden Retriever").adapter.getItemCount());
            ImagesByCategoriesActivity beagle = open.apply("5", "Beagle");
            waitFor(() -> beagle.noCategoryText.isShown());
            assertEquals("There are no any Beagle Images Found!", beagle.noCategoryText.getText().toString());
            // The image is cached for category 7 with an old date, so only the offline fallback
            // can show it.
            insert("insert into images (_id, cat_id, image, thumb, tag, update_at) values ('8', '7', ?, ?, '', '2000-01-01')", IMAGES + "8.jpg", IMAGES + "8.jpg");
            ImagesByCategoriesActivity pug = open.apply("7", "Pug");
            waitFor(() -> pug.adapter != null);
            assertEquals(View.GONE, pug.progressBar.getVisibility());
        } finally {
            // The server is started again on the same port with the same stubs folder, so the
            // tests that follow have it.
            TestSupport.server = WallpaperServer.start(URI.create(Constant.baseWallpaperUrl()).getPort(), new File("stubs/server"));
        }
    }

    @Test
    public void whenTheServerFailsTheTabsStopTheirSpinnersAndShowTheirOldCache() throws Exception {
        // The server stops before the main screen is opened, so every tab's request fails.
        insert("insert into categories values ('10', 'Old', '', '1', '2000-01-01')");
        insert("insert into latest (_id, image, thumb, tag, update_at) values ('8', ?, ?, '', '2000-01-01')", IMAGES + "8.jpg", IMAGES + "8.jpg");
        TestSupport.server.stop();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            CategoryFragment categories = main.pagerAdapter.categoriesFragment;
            LatestFragment latest = main.pagerAdapter.latestFragment;
            RandomListFragment random = main.pagerAdapter.randomFragment;
            waitFor(() -> categories.adapter != null && latest.adapter != null && random.adapter != null);
            // A failed fetch must hide each tab's spinner.
            assertTrue(categories.progressBar.getVisibility() == View.GONE && random.progressBar.getVisibility() == View.GONE);
            // Pull-to-refresh must also come to an end while offline.
            pull(main, latest.swipeRefresh);
            pull(main, random.swipeRefresh);
            waitFor(() -> !latest.swipeRefresh.isRefreshing() && !random.swipeRefresh.isRefreshing());
            // Latest and random each show the single old cached row, one apiece.
            assertEquals(2, latest.adapter.getItemCount() + random.adapter.getItemCount());
        } finally {
            TestSupport.server = WallpaperServer.start(URI.create(Constant.baseWallpaperUrl()).getPort(), new File("stubs/server"));
        }
    }

    @Test
    public void afterARecreateARowOfTheRestoredCategoriesTabOpensItsCategory() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().viewPager.setCurrentItem(0);
        // Recreate builds a new activity. Its categories list is found by view id in the new
        // activity before the tap.
        MainActivity main = controller.recreate().get();
        Intent next = tap(main, main.findViewById(R.id.categories_recyclerview), 1);
        assertEquals("4", ((CategoryItemModel) next.getSerializableExtra("categoryItemModel")).getId());
    }

    @Test
    public void latestAndRandomTabsShowTheLatestWithBadgesReshuffleOnPullAndOpenTheViewer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LatestFragment latest = main.pagerAdapter.latestFragment;
        RandomListFragment random = main.pagerAdapter.randomFragment;
        waitFor(() -> latest.adapter != null && random.adapter != null);
        drawFrames(main, 200);
        // The latest and random tabs together show 12 images from the server.
        assertEquals(12, latest.adapter.getItemCount() + random.adapter.getItemCount());
        assertTrue(main.tabBar.getModels().get(1).isBadgeShowed && main.tabBar.getModels().get(2).isBadgeShowed);
        assertEquals(Constant.getCurrentDate(), new WallpaperDatabase(app).getLatest().get(0).getUpdate_at());
        // The object references are kept so the asserts below can check that a pull keeps each
        // tab's list object but builds a new adapter.
        Object[] before = {latest.images, latest.adapter, random.images, random.adapter};
        pull(main, latest.swipeRefresh);
        pull(main, random.swipeRefresh);
        assertTrue(before[0] == latest.images && before[1] != latest.adapter);
        assertTrue(before[2] == random.images && before[3] != random.adapter);
        Intent next = tap(main, latest.recyclerView, 2);
        assertSame(latest.images, next.getSerializableExtra("imageModelList"));
        assertEquals(2, next.getIntExtra("selectedPosition", -1));
    }

    @Test
    public void recentTabListsViewedImagesWhenShownOnPullAndOnResume() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecentListFragment recent = main.pagerAdapter.recentFragment;
        // Opening image 0 and finishing the viewer records it as recent, and moving to tab 3 shows
        // it.
        Intent open = tap(main, main.pagerAdapter.latestFragment.recyclerView, 0);
        TestSupport.start(open).finish();
        main.viewPager.setCurrentItem(3);
        assertEquals(1, recent.adapter.getItemCount());
        assertEquals(main.pagerAdapter.latestFragment.images.get(0).getId(), recent.images.get(0).getId());
        ((FullImagesActivity) TestSupport.start(open)).viewPager.setCurrentItem(1);
        pull(main, recent.swipeRefresh);
        assertEquals(2, recent.adapter.getItemCount());
        ((FullImagesActivity) TestSupport.start(open)).viewPager.setCurrentItem(2);
        // Pausing and resuming the main screen reloads the recent list without a pull.
        controller.pause().resume();
        assertEquals(3, recent.adapter.getItemCount());
    }

    @Test
    public void likedImageShowsFirstInTheFavoritesTabWhichReshufflesOnPull() throws Exception {
        // An earlier favorite with id 9, which the image liked below must come before.
        insert("insert into favorite (_id, thumb, update_at) values ('9', 'x', ?)", Constant.getCurrentDate());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FavoriteFragment favorites = main.pagerAdapter.favoritesFragment;
        FullImagesActivity viewer = (FullImagesActivity) TestSupport.start(tap(main, main.pagerAdapter.latestFragment.recyclerView, 0));
        // Liking the image in the viewer, which must then appear first in the favorites tab.
        viewer.favouriteButton.performClick();
        main.viewPager.setCurrentItem(4);
        assertEquals(viewer.images.get(0).getId() + " 9", favorites.images.get(0).getId() + " " + favorites.images.get(1).getId());
        Object[] before = {favorites.images, favorites.adapter};
        pull(main, favorites.swipeRefresh);
        assertTrue(before[0] == favorites.images && before[1] != favorites.adapter);
    }

    @Test
    public void savedTabAsksForStorageThenListsTheFoldersJpgFilesByNameOpensThemWithDeleteAndIsEmptyWithoutTheFolder() throws Exception {
        // Only the .jpg is expected in the list, with its file name minus the extension as the id.
        // The .txt file must be skipped.
        File saved = new File(MyApplication.imageDirectory, "abc.jpg");
        File text = new File(MyApplication.imageDirectory, "notes.txt");
        assertTrue(saved.createNewFile() && text.createNewFile());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SavedListFragment tab = main.pagerAdapter.savedFragment;
        main.viewPager.setCurrentItem(5);
        // the user grants the permission that showing the tab asked for
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        FullImagesActivity viewer = (FullImagesActivity) TestSupport.start(tap(main, tab.recyclerView, 0));
        assertEquals(1, viewer.images.size());
        assertEquals("abc " + saved, viewer.images.get(0).getId() + " " + viewer.images.get(0).getImage());
        // Saved images show a delete button in place of the save button.
        assertTrue(viewer.deleteButton.isShown() && !viewer.saveButton.isShown());
        // The folder itself is removed as well, so the next pull must show the empty view.
        assertTrue(saved.delete() && text.delete() && MyApplication.imageDirectory.delete());
        pull(main, tab.swipeRefresh);
        waitFor(() -> tab.noCategoryView.isShown());
    }

    @Test
    public void viewerPagesDownFromTheChosenImageOverItsBlurredThumbWithTagsAndTheEyeButton() {
        // Opens at position 1, the middle of three images.
        FullImagesActivity viewer = open(1, image("4", "dog"), image("5", "golden retriever,dog"), image("6", "husky"));
        drawFrames(viewer, 300);
        assertEquals(1, viewer.viewPager.getCurrentItem());
        String shown = null;
        for (int i = 0; i < viewer.viewPager.getChildCount(); i++) {
            View page = viewer.viewPager.getChildAt(i);
            String controller = ((SimpleDraweeView) page).getController().toString();
            // Keeps the controller of the page bound to image 5, the chosen one.
            shown = controller.contains("uri=" + IMAGES + "5.jpg") ? controller : shown;
            if (controller.contains("uri=" + IMAGES + "6.jpg")) {
                // The next image sits one page height lower, as VerticalViewPager's transformer
                // places it.
                assertEquals(viewer.viewPager.getHeight(), page.getTranslationY(), 0);
            }
        }
        // In the shown page's controller text, the thumb URL must be followed by the blur
        // postprocessor, meaning the thumbnail is drawn blurred.
        int thumb = shown.indexOf("uri=" + IMAGES + "1.jpg");
        assertTrue(thumb > 0 && shown.indexOf("postprocessor=" + BlurPostprocessor.class.getName(), thumb) > thumb);
        viewer.tagsButton.performClick();
        // Image 5's tags "golden retriever,dog" are split at the comma, so chip 1 is "dog".
        assertEquals("dog", ((TextView) viewer.tagsLayout.getChildAt(1)).getText().toString());
        // Three presses form a cycle: the first hides the tags, the second hides the side menu and
        // top bar, and the third shows them again.
        viewer.visibleButton.performClick();
        assertFalse(viewer.tagsLayout.isShown());
        viewer.visibleButton.performClick();
        assertFalse(viewer.sideMenuLayout.isShown() || viewer.topViewLayout.isShown());
        viewer.visibleButton.performClick();
        assertTrue(viewer.sideMenuLayout.isShown() && viewer.topViewLayout.isShown());
    }

    @Test
    public void viewerPageShowsItsLikeStateAndTagsButtonTogglesTheFavoriteAndIsRecentOnce() {
        // An older recent row that should end up last, after the two images viewed here.
        insert("insert into recent (_id, update_at) values ('9', '2000-01-01 00:00:00')");
        // Image 5's tag is a single space, so the tags button is hidden on its page.
        FullImagesActivity viewer = open(0, image("4", "dog"), image("5", " "));
        viewer.favouriteButton.performClick();
        viewer.viewPager.setCurrentItem(1);
        // The like state follows the page: image 5 was never liked.
        assertFalse(viewer.favouriteButton.isLiked() || viewer.tagsButton.isShown());
        viewer.viewPager.setCurrentItem(0);
        assertTrue(viewer.favouriteButton.isLiked() && viewer.imageDatabase.isFavorite("4"));
        viewer.favouriteButton.performClick();
        assertFalse(viewer.imageDatabase.isFavorite("4"));
        List<ImageModel> recent = viewer.imageDatabase.getRecent();
        // The two viewed images plus the inserted row, with row 9 last.
        assertEquals(3, recent.size());
        assertEquals("9", recent.get(2).getId());
    }

    @Test
    public void tagChipsOpenTheTitledSearchWithItsMatchesOrEmptyTextAndATapOpensTheViewer() {
        // The tag becomes two chips, "GOLDEN retriever" and "zebra".
        FullImagesActivity viewer = open(0, image("5", "GOLDEN retriever,zebra"));
        viewer.tagsButton.performClick();
        viewer.tagsLayout.getChildAt(0).performClick();
        SearchActivity search = (SearchActivity) TestSupport.startNext(viewer);
        // Search shows its results in place and does not start another screen itself.
        assertNull(shadowOf(search).getNextStartedActivity());
        // The chip's text becomes a title-cased heading: "GOLDEN retriever" is shown as "Golden
        // Retriever".
        assertEquals("Golden Retriever", ((TextView) search.findViewById(R.id.txtTitleCategory)).getText().toString());
        Intent next = tap(search, search.imageRecyclerView, 1);
        assertEquals(2, search.adapter.getItemCount());
        assertSame(search.imageModelList, next.getSerializableExtra("imageModelList"));
        assertEquals(1, next.getIntExtra("selectedPosition", -1));
        viewer.tagsLayout.getChildAt(1).performClick();
        SearchActivity none = (SearchActivity) TestSupport.startNext(viewer);
        waitFor(() -> none.noCategoryText.isShown());
        // With no matches, the empty text is shown and no adapter is set.
        assertNull(none.adapter);
    }

    private static ImageModel image(String id, String tag) {
        ImageModel image = new ImageModel();
        image.setId(id);
        image.setImage(IMAGES + id + ".jpg");
        image.setThumb(IMAGES + "1.jpg");
        image.setTag(tag);
        return image;
    }

    private FullImagesActivity open(int position, ImageModel... images) {
        Intent intent = new Intent(app, FullImagesActivity.class).putExtra("selectedPosition", position)
                .putExtra("imageModelList", new ArrayList<>(Arrays.asList(images)));
        return Robolectric.buildActivity(FullImagesActivity.class, intent).setup().get();
    }

    private void insert(String sql, Object... values) {
        // Writes straight into the app's database through its helper and closes it after each
        // statement.
        SQLiteDatabase db = new WallpaperDatabase(app).helper.getWritableDatabase();
        db.execSQL(sql, values);
        db.close();
    }

    /** Taps the list's row once the list shows it; returns the intent the activity then started. */
    private static Intent tap(Activity activity, RecyclerView list, int row) {
        waitFor(() -> list.getAdapter() != null);
        // Runs frames so that layout creates the row's view holder before it is looked up.
        drawFrames(activity, 100);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Pulls the list down; the host's missing end-of-animation callback of the spinner is supplied. */
    private static void pull(Activity activity, SwipeRefreshLayout layout) throws Exception {
        long time = SystemClock.uptimeMillis();
        // The gesture goes down at y 10, moves in 30-pixel steps to 450, and lifts at 500 ms,
        // pulling far enough to start a refresh.
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 30; y <= 450; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_UP, 50, 450, 0));
        drawFrames(activity, 500);
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        // The spinner is whichever child is not the list: index 1 when child 0 is the
        // RecyclerView, otherwise index 0.
        animationEnd.invoke(layout.getChildAt(layout.getChildAt(0) instanceof RecyclerView ? 1 : 0));
        drawFrames(activity, 100);
    }
}
