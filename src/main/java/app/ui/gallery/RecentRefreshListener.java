/*
 * On each swipe-to-refresh, reloads the fragment's images from its WallpaperDatabase and redraws
 * the grid; any exception is printed and swallowed.
 */
package app.ui.gallery;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RecentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RecentListFragment fragment;

    public RecentRefreshListener(RecentListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onRefresh() {
        try {
            fragment.images = fragment.imageStore.getRecent();
            fragment.refreshList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
