/*
 * Handles a pull-to-refresh on FavoriteFragment by shuffling its images list in place and
 * redisplaying it; any exception, such as from a list not yet loaded, is printed and not rethrown.
 */
package app.ui.gallery;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Collections;

/**
 * Refreshes {@link FavoriteFragment}
 */
public class FavoriteRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final FavoriteFragment fragment;

    public FavoriteRefreshListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        try {
            Collections.shuffle(fragment.images);
            fragment.showImages();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
