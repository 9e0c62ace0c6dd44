package app.ui.gallery;

import android.view.View;

/**
 * Handles {@link CategoryFragment.CategoryAdapter} item clicks
 */
public class ItemClickListener implements View.OnClickListener {

    public final CategoryFragment.CategoryAdapter adapter;
    public final int position;

    /**
     * The position is fixed when the row is bound and is handed to the activity's onImageClicked.
     */
    public ItemClickListener(CategoryFragment.CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.activity.onImageClicked(position);
    }
}
