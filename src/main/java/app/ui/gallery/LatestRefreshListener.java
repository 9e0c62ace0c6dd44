/*
 * Handles a pull-to-refresh on LatestFragment by shuffling the images it already holds and
 * redisplaying them, without a new network request; exceptions are printed and not rethrown.
 */
package app.ui.gallery;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Collections;

/**
 * Refreshes {@link LatestFragment}
 */
public class LatestRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final LatestFragment fragment;

    public LatestRefreshListener(LatestFragment fragment) {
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
