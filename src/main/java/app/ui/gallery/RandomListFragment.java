/*
 * Shows a three-column grid of images for one tab, preferring a list cached in WallpaperDatabase
 * and fetching from the network through Retrofit when that cache is empty or not from today.
 * onCreateView wires the views and then either calls showImages straight away or calls loadImages.
 * On a good response, loadImages stores the fetched list, shuffled, back into the cache and then
 * calls showImages. The images field is shared state: loadImages replaces it on a successful
 * response and showImages reads it to build a fresh adapter, so showImages must only run after
 * onCreateView has set the views.
 */
package app.ui.gallery;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prisanex.dogwallpaper.Constant;
import com.prisanex.dogwallpaper.MainActivity;
import com.prisanex.dogwallpaper.R;
import com.prisanex.dogwallpaper.models.ImageMainModel;
import com.prisanex.dogwallpaper.models.ImageModel;

import devlight.io.library.ntb.NavigationTabBar;

import app.ui.ImageListAdapter;
import app.ui.RandomTitleRunnable;
import app.ui.WallpaperDatabase;
import h.m.a.network.ApiClient;
import h.m.a.network.WallpaperApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;

public class RandomListFragment extends Fragment {
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public ArrayList<ImageModel> images;
    public ImageListAdapter adapter;
    public MainActivity activity;
    public SwipeRefreshLayout swipeRefresh;
    public TextView noCategoryView;
    public ProgressBar progressBar;
    public WallpaperDatabase imageStore;

    /**
     * Ends both loading indicators whatever the outcome. It then either binds a new
     * ImageListAdapter over images or, when images is null or empty, shows the empty-state text
     * and leaves the previous adapter in place.
     */
    public void showImages() {
        progressBar.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        if (images != null && images.size() > 0) {
            noCategoryView.setVisibility(View.GONE);
            adapter = new ImageListAdapter(activity, images);
            recyclerView.setAdapter(adapter);
        } else {
            noCategoryView.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.randome_image_list, null);
        activity = (MainActivity) getActivity();
        imageStore = new WallpaperDatabase(getActivity());
        progressBar = v.findViewById(R.id.my_progressBar);
        noCategoryView = v.findViewById(R.id.txtNoCategory);
        recyclerView = v.findViewById(R.id.image_random_recylerview);
        layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefresh = v.findViewById(R.id.swipeContainer);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefresh.setOnRefreshListener(new ImageGridRefreshListener(this));
        images = imageStore.getLatest();
        // Cached list is reused only if it was stored today; otherwise fetch a fresh one
        if (images != null && images.size() > 0 && images.get(0).getUpdate_at().equals(Constant.getCurrentDate())) {
            // Only the first item's date is checked, so the whole list counts as fresh when that
            // one matches.
            showImages();
        } else {
            loadImages();
        }
        return v;
    }


    public void loadImages() {
        // Stays visible until showImages runs from either callback below.
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getRetrofit().create(WallpaperApi.class)
                .getLatestImages(Constant.apiVersion, Constant.orientation)
                .enqueue(new Callback<ImageMainModel>() {
                    @Override
                    public void onResponse(Call<ImageMainModel> call, Response<ImageMainModel> response) {
                        Log.e("EEEE", "Random List Refreshed");
                        // Retrofit gives a null body for non-2xx responses, so such a reply falls
                        // through to showImages with the old list.
                        ImageMainModel s = response.body();
                        if (s != null && s.getData() != null) {
                            if (activity != null) {
                                // Index 2 is the third tab; the title update is posted to the tab
                                // bar's queue 100 ms later rather than run inline.
                                NavigationTabBar.Model tab = activity.tabBar.getModels().get(2);
                                activity.tabBar.postDelayed(new RandomTitleRunnable(activity, tab),100);
                            }
                            images = new ArrayList<>();
                            images.addAll(s.getData());
                            // Shuffled before it is stored, so a later same-day open through
                            // onCreateView shows this same order instead of reshuffling.
                            Collections.shuffle(images);
                            imageStore.replaceLatest(images);
                        }
                        showImages();
                    }
                    @Override
                    public void onFailure(Call<ImageMainModel> call, Throwable t) {
                        // images and the cache stay as they were; showImages clears the spinners
                        // and shows them, or the empty-state text.
                        showImages();
                    }
                });
    }
}
