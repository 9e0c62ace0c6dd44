/*
 * Connects swipe-to-refresh to SavedListFragment.loadSavedImages, printing and swallowing any
 * exception so it does not propagate out of the callback.
 */
package app.ui.gallery;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SavedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SavedListFragment fragment;

    public SavedRefreshListener(SavedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        try {
            fragment.loadSavedImages();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
