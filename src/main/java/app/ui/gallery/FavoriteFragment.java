/*
 * Shows the saved favorite wallpapers in a three-column grid, read from the favorite table of the
 * local database. loadFavorites builds ImageModel objects from at most 200 rows, newest update_at
 * first, stores them in images and calls showImages. showImages stops the swipe spinner and then
 * attaches a fresh ImageListAdapter or shows the empty text. A FavoriteRefreshListener on the
 * swipe layout reshuffles the same images list and redisplays it rather than querying the table
 * again.
 */
package app.ui.gallery;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.ImageListAdapter;
import app.ui.WallpaperDatabase;

import com.prisanex.dogwallpaper.MainActivity;
import com.prisanex.dogwallpaper.R;
import com.prisanex.dogwallpaper.models.ImageModel;

import java.util.ArrayList;

public class FavoriteFragment extends Fragment {


    public MainActivity activity;
    public WallpaperDatabase database;
    public ArrayList<ImageModel> images;

    public SwipeRefreshLayout swipeRefresh;
    public TextView emptyView;
    public ImageListAdapter adapter;
    public GridLayoutManager gridLayoutManager;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.favorite_images_fragments, null);
        activity = (MainActivity) getActivity();
        database = new WallpaperDatabase(getActivity());

        emptyView = (TextView) view.findViewById(R.id.txtNoCategory);

        recyclerView = (RecyclerView) view.findViewById(R.id.image_favorite_recylerview);
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // Pulling down reorders the images already in memory; it does not rerun loadFavorites.
        swipeRefresh.setOnRefreshListener(new FavoriteRefreshListener(this));

        return view;
    }

    /**
     * Builds a new list and only then assigns images, so an empty table or a null readable
     * database leaves images as an empty list and showImages shows the empty view.
     */
    public void loadFavorites() {
        ArrayList<ImageModel> favorites = new ArrayList<>();
        SQLiteDatabase readableDatabase = database.helper.getReadableDatabase();
        if (readableDatabase != null) {
            // Each column name read below must exist in the favorite table, since getColumnIndex
            // gives -1 for an unknown name.
            Cursor cursor = readableDatabase.rawQuery("select * from favorite order by update_at desc limit 200", null);
            ArrayList<ImageModel> cursorModels = new ArrayList<>();
            // moveToFirst returns false on an empty cursor, so with no rows the loop is skipped
            // and only the cursor is closed.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String id = cursor.getString(cursor.getColumnIndex("_id"));
                    String image = cursor.getString(cursor.getColumnIndex("image"));
                    String thumb = cursor.getString(cursor.getColumnIndex("thumb"));
                    String tag = cursor.getString(cursor.getColumnIndex("tag"));
                    String auther = cursor.getString(cursor.getColumnIndex("auther"));
                    String sources = cursor.getString(cursor.getColumnIndex("sources"));
                    String licence = cursor.getString(cursor.getColumnIndex("licence"));
                    String updateAt = cursor.getString(cursor.getColumnIndex("update_at"));
                    ImageModel model = new ImageModel();
                    cursorModels.add(model);
                    model.setId(id);
                    model.setImage(image);
                    model.setThumb(thumb);
                    model.setTag(tag);
                    model.setAuther(auther);
                    model.setSources(sources);
                    model.setLicence(licence);
                    model.setUpdate_at(updateAt);
                    favorites.add(model);
                    cursor.moveToNext();
                }
            }
            // The cursor is closed before the database that produced it.
            cursor.close();
            readableDatabase.close();
        }
        images = favorites;
        showImages();
    }

    public void showImages() {
        // Called both after loading and after a swipe refresh, so it clears the refresh spinner
        // first in every case.
        swipeRefresh.setRefreshing(false);
        if (images != null && images.size() > 0) {
            emptyView.setVisibility(View.GONE);
            // A new adapter is built on each call, so the grid redraws in the list's current
            // order, for example after a shuffle.
            adapter = new ImageListAdapter(activity, images);
            recyclerView.setAdapter(adapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
