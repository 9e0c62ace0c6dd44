/*
 * Retrofit callback for a search request that fills SearchActivity's image list. It hides the
 * progress bar in both outcomes. On a response it then either installs a new ImageListAdapter over
 * the results or shows the empty-state text.
 */
package app.ui;

import android.view.View;

import com.prisanex.dogwallpaper.SearchActivity;
import com.prisanex.dogwallpaper.models.ImageMainModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchResultCallback implements Callback<ImageMainModel> {

    public final SearchActivity activity;

    public SearchResultCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ImageMainModel> call, Response<ImageMainModel> response) {
        ImageMainModel model = response.body();
        // Only a non-null body with a true status replaces imageModelList; otherwise any list
        // already on the activity is what gets shown below.
        if (model != null && model.isStatus()) {
            this.activity.imageModelList = new ArrayList<>();
            this.activity.imageModelList.addAll(model.getData());
        }
        this.activity.progressBar.setVisibility(View.GONE);
        // A fresh adapter is built over the list, not the old one updated, so the RecyclerView is
        // rebound to it.
        if (this.activity.imageModelList != null && this.activity.imageModelList.size() > 0) {
            this.activity.noCategoryText.setVisibility(View.GONE);
            this.activity.adapter = new ImageListAdapter(this.activity, this.activity.imageModelList);
            this.activity.imageRecyclerView.setAdapter(this.activity.adapter);
            return;
        }
        this.activity.noCategoryText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(Call<ImageMainModel> call, Throwable throwable) {
        // On failure, the empty-state text and the adapter are left as they were.
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
