/*
 * Shows a three-column grid of the images returned by WallpaperDatabase.getRecent. onCreateView
 * only builds the views and registers RecentRefreshListener; nothing is loaded there. The grid
 * stays empty until a swipe-to-refresh makes the listener assign images and call refreshList. The
 * images, imageStore and swipeRefresh fields are public because that listener reads and writes
 * them directly.
 */
package app.ui.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prisanex.dogwallpaper.MainActivity;
import com.prisanex.dogwallpaper.R;
import com.prisanex.dogwallpaper.models.ImageModel;

import app.ui.ImageListAdapter;
import app.ui.WallpaperDatabase;

import java.util.ArrayList;

public class RecentListFragment extends Fragment {

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public ArrayList<ImageModel> images;
    public ImageListAdapter adapter;
    public MainActivity activity;
    public SwipeRefreshLayout swipeRefresh;
    public TextView noCategoryView;
    /**
     * Opened in onCreateView and used by RecentRefreshListener on each refresh.
     */
    public WallpaperDatabase imageStore;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.recent_views_fragment, null);
        activity = (MainActivity) getActivity();
        imageStore = new WallpaperDatabase(getActivity());
        noCategoryView = v.findViewById(R.id.txtNoCategory);
        recyclerView = v.findViewById(R.id.image_recent_recylerview);
        layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefresh = v.findViewById(R.id.swipeContainer);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefresh.setOnRefreshListener(new RecentRefreshListener(this));
        return v;
    }

    /**
     * Stops the swipe spinner, then binds a new adapter over images. When images is null or empty
     * it shows the empty-state text instead and keeps the old adapter.
     */
    public void refreshList() {
        swipeRefresh.setRefreshing(false);
        if (images != null && images.size() > 0) {
            noCategoryView.setVisibility(View.GONE);
            adapter = new ImageListAdapter(activity, images);
            recyclerView.setAdapter(adapter);
        } else {
            noCategoryView.setVisibility(View.VISIBLE);
        }
    }
}
