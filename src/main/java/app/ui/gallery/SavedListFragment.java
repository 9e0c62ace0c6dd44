/*
 * Shows a three-column grid of the images returned by Constant.getLocalImages, read on a
 * background thread. The load path is loadSavedImages: on API 23 and later it first checks the
 * storage-write permission, then either starts LoadSavedTask or asks for the permission.
 * onRequestPermissionsResult starts the task once the permission is granted. The task's
 * onPreExecute shows the progress bar, doInBackground replaces the shared images field, and
 * onPostExecute binds a new adapter and hides both indicators. onCreateView loads nothing itself;
 * SavedRefreshListener calls loadSavedImages on swipe.
 */
package app.ui.gallery;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prisanex.dogwallpaper.Constant;
import com.prisanex.dogwallpaper.MainActivity;
import com.prisanex.dogwallpaper.R;
import com.prisanex.dogwallpaper.models.ImageModel;

import app.ui.ImageListAdapter;
import app.ui.WallpaperDatabase;

import java.util.ArrayList;

public class SavedListFragment extends Fragment {
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public ArrayList<ImageModel> images;
    public ImageListAdapter adapter;
    public MainActivity activity;
    public SwipeRefreshLayout swipeRefresh;
    public TextView noCategoryView;
    public ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.saved_fragment, null);
        activity = (MainActivity) getActivity();
        new WallpaperDatabase(getActivity());
        noCategoryView = v.findViewById(R.id.txtNoCategory);
        recyclerView = v.findViewById(R.id.image_saved_recylerview);
        layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);

        swipeRefresh = v.findViewById(R.id.swipeContainer);
        progressBar = v.findViewById(R.id.my_progressBar);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefresh.setOnRefreshListener(new SavedRefreshListener(this));
        return v;
    }

    /**
     * Empties the current list first; the task later replaces the field with whatever the
     * background read returns.
     */
    public void loadSavedImages() {
        if (images != null)
            images.clear();

        // Below API 23 permissions are granted at install time, so the task runs without a check.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                new LoadSavedTask().execute();
            } else {
                Log.v("Permission", "Permission is revoked");
                // Uses request code 1. The method returns here, and the load continues only from
                // onRequestPermissionsResult.
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return;
            }
        } else {
            new LoadSavedTask().execute();
        }
        Log.v("Permission", "Permission is granted");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request code is not checked, so any result whose first entry is granted starts a
        // load; a denial starts nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //resume tasks needing this permission
            new LoadSavedTask().execute();
        }
    }

    /**
     * As an inner class it reads and writes the enclosing fragment's fields. The background step
     * assigns images, and onPostExecute, on the main thread, is the first to read it.
     */
    public class LoadSavedTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(final Void... params) {
            getActivity();
            images = Constant.getLocalImages();
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPostExecute(final Void unused) {
            super.onPostExecute(unused);
            // A null result becomes an empty list so the adapter is never given null. For example,
            // no saved files gives zero cells plus the empty-state text.
            if (images == null || images.size() == 0) {
                noCategoryView.setVisibility(View.VISIBLE);
                images = new ArrayList<>();
            } else
                noCategoryView.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            if (images != null && images.size() > 0) {
                noCategoryView.setVisibility(View.GONE);
            } else {
                noCategoryView.setVisibility(View.VISIBLE);
            }
            adapter = new ImageListAdapter(activity, images);
            recyclerView.setAdapter(adapter);
        }
    }
}
