/*
 * Keeps MainActivity's pager pages current: each time a page is selected, its fragment reloads its
 * data, and then the activity updates its navigation selection. Scroll callbacks are ignored.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.gallery.FavoriteFragment;
import app.ui.gallery.RecentListFragment;
import app.ui.gallery.SavedListFragment;
import com.prisanex.dogwallpaper.MainActivity;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;

    public PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The fragment comes from the activity's pagerAdapter, and its type picks the reload:
        // favorites, saved images, or recent images.
        Fragment fragment = this.activity.pagerAdapter.getItem(position);
        if (fragment instanceof FavoriteFragment) {
            ((FavoriteFragment)fragment).loadFavorites();
        } else if (fragment instanceof SavedListFragment) {
            ((SavedListFragment)fragment).loadSavedImages();
        } else if (fragment instanceof RecentListFragment) {
            RecentListFragment recentListFragment = (RecentListFragment)fragment;
            // The list is replaced from imageStore.getRecent before refreshList, so the refresh
            // draws the new data.
            recentListFragment.images = recentListFragment.imageStore.getRecent();
            recentListFragment.refreshList();
        }
        this.activity.updateNavigationSelection();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
