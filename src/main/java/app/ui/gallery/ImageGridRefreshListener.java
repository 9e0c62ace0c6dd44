/*
 * Handles a pull-to-refresh on RandomListFragment by shuffling its images list in place and
 * calling its showImages; exceptions thrown along the way are printed and not rethrown.
 */
package app.ui.gallery;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Collections;

public class ImageGridRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final RandomListFragment fragment;

    public ImageGridRefreshListener(RandomListFragment fragment) {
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
