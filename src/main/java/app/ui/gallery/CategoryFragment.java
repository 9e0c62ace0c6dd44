/*
 * Shows the list of wallpaper categories, reading them from a local database cache when the cache
 * was written today and otherwise fetching them from the web API. onCreateView picks the path.
 * loadCategories enqueues the request and, on success, rewrites the cached table. Both paths end
 * in showCategories, which hides the progress bar and either attaches a CategoryAdapter or shows
 * the empty-state text. The categories field is the one list shared by the adapter, the cache
 * check and the network callback, so it must be assigned before showCategories runs.
 */
package app.ui.gallery;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.TabTitleUpdater;
import app.ui.WallpaperDatabase;
import app.wallpaper.holders.KenBurnsHolder;

import com.bumptech.glide.Glide;
import com.prisanex.dogwallpaper.Constant;
import com.prisanex.dogwallpaper.MainActivity;
import com.prisanex.dogwallpaper.R;
import com.prisanex.dogwallpaper.models.CategoryItemModel;
import com.prisanex.dogwallpaper.models.CategoryModel;

import devlight.io.library.ntb.NavigationTabBar;

import h.m.a.network.ApiClient;
import h.m.a.network.WallpaperApi;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryFragment extends Fragment {
    public TextView emptyView;
    /**
     * Backing list that CategoryAdapter reads by index; loadCategories replaces it with the sorted
     * server list.
     */
    public List<CategoryItemModel> categories;
    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    public MainActivity activity;
    public ProgressBar progressBar;
    public WallpaperDatabase database;

    /**
     * Binds each category to a KenBurnsHolder row and reads the outer categories list directly,
     * which is why showCategories builds a new adapter whenever that list is replaced.
     */
    public class CategoryAdapter extends RecyclerView.Adapter {
        // outer fragment, reached by ItemClickListener
        final CategoryFragment fragment = CategoryFragment.this;

        @Override
        public int getItemCount() {
            return categories.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.sub_cat_listitem, parent, false);
            return new KenBurnsHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            KenBurnsHolder MyViewHolder = (KenBurnsHolder) holder;
            CategoryItemModel category = categories.get(position);
            // The font is loaded from assets again on every bind, once for each row that scrolls
            // into view.
            Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Stembase.ttf");

            MyViewHolder.nameView.setTypeface(face);
            MyViewHolder.nameView.setText(category.getCategory_name());
            // Prefixing an empty string turns the count into text, so setText takes the string
            // overload instead of treating the number as a resource id.
            MyViewHolder.counterView.setText("" + category.getWallpaper_count());
            String image = category.getImage();
            Glide.with(getActivity()).load(image).centerCrop().into(MyViewHolder.imageView);
            // The position captured here at bind time is what ItemClickListener hands to the
            // activity on a tap.
            MyViewHolder.itemView.setOnClickListener(new ItemClickListener(this, position));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.categories_fragments, null);
        progressBar = view.findViewById(R.id.my_progressBar);
        activity = (MainActivity) getActivity();
        emptyView = (TextView) view.findViewById(R.id.txtNoCategory);


        recyclerView = (RecyclerView) view.findViewById(R.id.categories_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        database = new WallpaperDatabase(getActivity());
        categories = database.getCategories();

        // The cache counts as fresh only when the first row's update_at equals today's date from
        // Constant; for example, rows stamped yesterday, or an empty table, send the fragment to
        // the network instead.
        if (categories != null && categories.size() > 0 && categories.get(0).getUpdate_at().equals(Constant.getCurrentDate())) {
            showCategories();
        } else {
            loadCategories();
        }

        return view;
    }

    /**
     * Ends both load paths: it hides the progress bar and, for a null or empty list, shows the
     * empty text instead of a list.
     */
    public void showCategories() {
        progressBar.setVisibility(View.GONE);
        if (categories != null && categories.size() > 0) {
            emptyView.setVisibility(View.GONE);
            adapter = new CategoryAdapter();
            recyclerView.setAdapter(adapter);

        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }
    public void loadCategories() {
        progressBar.setVisibility(View.VISIBLE);
        WallpaperApi wallpaperApi = ApiClient.getRetrofit().create(WallpaperApi.class);
        // On Android, Retrofit runs the call off the main thread and delivers these callbacks on
        // it, so they can update views directly; they run after onCreateView has already returned.
        Call<CategoryModel> call = wallpaperApi.getCategories(Constant.apiVersion, Constant.orientation);

        call.enqueue(new Callback<CategoryModel>() {

            @Override
            public void onResponse(Call<CategoryModel> call, Response<CategoryModel> response) {
                Log.e("EEEE","Get Categories");
                CategoryModel res = response.body();
                // A missing body or data list leaves categories as read from the cache, and that
                // list is shown.
                if (res != null && res.getData() != null) {
                    int catcount = database.getCategories().size();
                    // The badge is the size difference between the cached and fetched lists, in
                    // either direction: 10 cached and 13 fetched gives "3", and so does 13 cached
                    // and 10 fetched.
                    int freshCat = Math.abs(catcount - res.getData().size());
                    if (activity != null) {
                        if (freshCat != 0) {
                            String badgeCount = String.valueOf(freshCat);
                            NavigationTabBar.Model tab = activity.tabBar.getModels().get(0);
                            // The title update for the first tab model is posted on the tab bar
                            // with a 100 ms delay, and only when the counts differ.
                            activity.tabBar.postDelayed(new TabTitleUpdater(activity, tab, badgeCount), 100);

                        }
                    }
                    categories = res.getData();
                    // Sorted with the CategoryIDS comparator before caching, so the shown list
                    // follows that comparator's order.
                    Collections.sort(categories, CategoryItemModel.CategoryIDS);
                    // replace the cached categories
                    SQLiteDatabase writableDatabase = database.helper.getWritableDatabase();
                    if (writableDatabase != null) {
                        // All old rows are deleted before the fresh ones are inserted, so the
                        // table holds only the latest server list; each row is stamped with
                        // today's date, so the next onCreateView finds the cache fresh.
                        writableDatabase.execSQL("delete from categories");
                        for (int i = 0; i < categories.size(); i++) {
                            ContentValues values = new ContentValues();
                            values.put("_id", categories.get(i).getId());
                            values.put("category_name", categories.get(i).getCategory_name());
                            values.put("image", categories.get(i).getImage());
                            values.put("wallpaper_count", categories.get(i).getWallpaper_count());
                            values.put("update_at", Constant.getCurrentDate());
                            writableDatabase.insert("categories", null, values);
                        }
                        writableDatabase.close();
                    }
                }
                // Runs whether or not the body held data, so the progress bar is hidden once any
                // response arrives.
                showCategories();
            }

            @Override
            public void onFailure(Call<CategoryModel> call, Throwable t) {
                // On failure, whatever categories already holds is shown: the cached list, which
                // may be stale, or an empty or null one that brings up the empty text.
                showCategories();
            }
        });
    }
}
