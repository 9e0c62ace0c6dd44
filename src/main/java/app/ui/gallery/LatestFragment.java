/*
 * Shows the latest wallpapers in a three-column grid. It uses the database copy when its first
 * entry is stamped with today's date and otherwise fetches the list from the web API. loadLatest
 * enqueues the request, shuffles the returned images, writes them back with replaceLatest and then
 * calls showImages. showImages is also what LatestRefreshListener calls after reshuffling on a
 * pull-down. The images field is shared by the cache check, the network callback and the refresh
 * listener.
 */
package app.ui.gallery;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.ImageListAdapter;
import app.ui.RandomTabTitleUpdater;
import app.ui.WallpaperDatabase;

import com.prisanex.dogwallpaper.Constant;
import com.prisanex.dogwallpaper.MainActivity;
import com.prisanex.dogwallpaper.R;
import com.prisanex.dogwallpaper.models.ImageMainModel;
import com.prisanex.dogwallpaper.models.ImageModel;

import devlight.io.library.ntb.NavigationTabBar;

import h.m.a.network.ApiClient;
import h.m.a.network.WallpaperApi;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LatestFragment extends Fragment {
    public MainActivity activity;
    public WallpaperDatabase database;

    public SwipeRefreshLayout swipeRefresh;
    public TextView emptyView;
    public RecyclerView recyclerView;
    public ImageListAdapter adapter;
    public GridLayoutManager gridLayoutManager;
    public ArrayList<ImageModel> images;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.latest_images_fragment, null);
        activity = (MainActivity) getActivity();
        database = new WallpaperDatabase(getActivity());

        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.my_progressBar);
        emptyView = (TextView) view.findViewById(R.id.txtNoCategory);

        recyclerView = (RecyclerView) view.findViewById(R.id.image_latest_recylerview);
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // The listener reshuffles only what is in memory; a new download happens only through
        // loadLatest, which onCreateView calls when the cached copy is stale or missing.
        swipeRefresh.setOnRefreshListener(new LatestRefreshListener(this));

        // retrieve latest images from database
        images = database.getLatest();

        // show now if cached and updated, otherwise load
        if (images != null && images.size() > 0 && images.get(0).getUpdate_at().equals(Constant.getCurrentDate())) {
            showImages();
        } else {
            // For example, a cached list whose first image is stamped yesterday, or an empty
            // table, leads here; the grid has no adapter until the callback runs.
            loadLatest();
        }

        return view;
    }

    /**
     * Stops the swipe spinner and swaps in a new ImageListAdapter over the current images, so a
     * shuffled list shows in its new order; a null or empty list shows the empty text.
     */
    public void showImages() {
        swipeRefresh.setRefreshing(false);
        if (images != null && images.size() > 0) {
            emptyView.setVisibility(View.GONE);
            adapter = new ImageListAdapter(activity, images);
            recyclerView.setAdapter(adapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void loadLatest() {
        WallpaperApi wallpaperApi = ApiClient.getRetrofit().create(WallpaperApi.class);
        // Retrofit runs this call off the main thread and delivers the callback on it, so
        // onResponse can update the views directly.
        Call<ImageMainModel> call = wallpaperApi.getLatestImages(Constant.apiVersion, Constant.orientation);

        call.enqueue(new Callback<ImageMainModel>() {

            @Override
            public void onResponse(Call<ImageMainModel> call, Response<ImageMainModel> response) {

                Log.e("EEEE","Latest List Refreshed");
                ImageMainModel mainModel = response.body();
                // Without a body or data, the previous images are kept and simply shown again.
                if (mainModel != null && mainModel.getData() != null) {
                    if (activity != null) {
                        NavigationTabBar.Model tab = activity.tabBar.getModels().get(1);
                        // Posted on the tab bar with a 100 ms delay for the second tab model;
                        // unlike the categories tab, no count is passed.
                        activity.tabBar.postDelayed(new RandomTabTitleUpdater(activity, tab), 100);
                    }
                    // create new list
                    images = new ArrayList<>();
                    images.addAll(mainModel.getData());
                    // The list is shuffled before replaceLatest receives it, so the screen and the
                    // database are handed the same order.
                    Collections.shuffle(images);
                    database.replaceLatest(images);
                }
                // Reached after any response, including an error status, for which Retrofit's body
                // is null.
                showImages();
            }

            @Override
            public void onFailure(Call<ImageMainModel> call, Throwable t) {
                // On failure the list stays as it was; showImages ends the refresh spinner and
                // shows it, or the empty view.
                showImages();
            }
        });

    }
}
