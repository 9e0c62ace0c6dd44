/*
 * Shows a vertically paged, full-screen gallery of the image models passed in the starting intent,
 * and lets the user favourite, browse tags, save, share, set as wallpaper, edit or delete the
 * current image. Each page selection updates the overlay buttons and, for remote images, moves the
 * image to the top of the recent table. Action buttons store a code in pendingAction and call
 * runPendingAction, which checks the storage permission first and runs again from
 * onRequestPermissionsResult once the permission is granted. Actions that need the image start
 * LoadImageTask, which decodes into the shared bitmap field, writes it with saveImageToStorage and
 * then dispatches to handleActionResult. A banner ad is set up in onCreate and follows the
 * activity lifecycle.
 */
package com.prisanex.dogwallpaper;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.nex3z.flowlayout.FlowLayout;
import com.prisanex.dogwallpaper.editor.PhotoEditorMainActivity;
import com.prisanex.dogwallpaper.models.ImageModel;

import app.util.Utils;
import h.m.a.editor.BaseActivity;
import app.ui.DialogActionListener;
import app.ui.DismissDialogListener;
import app.ui.DownloadClickListener;
import app.ui.PermissionDialogListener;
import app.ui.common.ScanCompletedListener;
import app.ui.WallpaperDatabase;

import androidx.appcompat.app.AlertDialog;

import h.h.b.d.a.e_2;
import h.h.b.d.a.f_2;
import h.h.b.d.a.h_2;
import jp.wasabeef.fresco.processors.BlurPostprocessor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class FullImagesActivity extends BaseActivity {
    /**
     * Action code for setting the wallpaper straight from the decoded bitmap. It is matched in
     * handleActionResult, and in LoadImageTask it is the only action that still reports when no
     * bitmap could be loaded.
     */
    public static final int NO_ACTION = 0;
    public VerticalViewPager viewPager;
    public ProgressBar progressBar;
    public ImageView deleteButton;
    public ImageView backButton;
    public ImageView visibleButton;
    public ImageView editorButton;
    public LikeButton favouriteButton;
    public ImageView tagsButton;
    public FlowLayout tagsLayout;
    public ImageView setWallpaperButton;
    public ImageView shareButton;
    public ImageView saveButton;
    public LinearLayout sideMenuLayout;
    public RelativeLayout topViewLayout;
    /**
     * Page index from the intent extra "selectedPosition", or 0 when the extra is absent. It is
     * used once in onCreate to open the pager on that page.
     */
    public int selectedPosition;
    /**
     * Images shown by the pager, read from the "imageModelList" extra. The adapter, the listeners
     * and the storage helpers all index it by viewPager.getCurrentItem(), and deleting an image
     * removes its entry here.
     */
    public List<ImageModel> images;
    public ImagePagerAdapter pagerAdapter;
    public WallpaperDatabase imageDatabase;
    /**
     * Button code that waits for runPendingAction: 301 save, 302 set-as dialog, 303 share, 304
     * delete, 305 editor. It is kept in a field so the same action can run again after the
     * permission result arrives.
     */
    public int pendingAction;
    public AdView facebookAdView;
    /**
     * Shared result of LoadImageTask. doInBackground overwrites it, and onPostExecute,
     * saveImageToStorage and the NO_ACTION wallpaper case read it later on the UI thread. A failed
     * download sets it to null.
     */
    public Bitmap bitmap;
    public h_2 adMobBanner;

    /**
     * Only onPageSelected does any work. It brings the favourite state, the tag views, the recent
     * table and the Save/Delete buttons in line with the newly shown image.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        // Called with the position of the selected page
        @Override
        public void onPageSelected(int i) {

            // The like button is set from the database here so that the toggleFavorite calls in
            // the like listener match the stored state.
            if (imageDatabase.isFavorite(images.get(i).getId())) {
                favouriteButton.setLiked(true);
            } else {
                favouriteButton.setLiked(false);
            }

            // A blank tag hides the tags button and clears any chips left over from the previous
            // page.
            String tag = images.get(viewPager.getCurrentItem()).getTag().trim();
            if (tag.equals("")) {
                tagsButton.setVisibility(View.GONE);
                tagsLayout.removeAllViews();


            } else {
                // Tags are comma-separated, and each piece becomes one chip without further
                // trimming. For example, "dog, puppy" gives the chips "dog" and " puppy".
                String[] split = images.get(i).getTag().trim().split(",");
                if (split != null && split.length > 0) {
                    tagsButton.setVisibility(View.VISIBLE);


                } else {
                    tagsButton.setVisibility(View.GONE);
                }
                tagsLayout.removeAllViews();
                for (String tag1 : split) {
                    TextView itemView = createTagView(tag1);
                    tagsLayout.addView(itemView);
                    //Adding a single tag to tagsView
                }
            }
            // An image path containing "http" is treated as remote and can be saved, while any
            // other path is a local file that can be deleted instead.
            if (images.get(viewPager.getCurrentItem()).getImage().contains("http")) {
                deleteButton.setVisibility(View.GONE);
                ImageModel image = images.get(i);

                // Record the image in the recent table, replacing an older entry
                String id = image.getId();
                // A separate read checks whether this id is already in the recent table. An
                // existing row is deleted and then inserted again, so the image moves to the
                // newest position with a fresh update_at, and a second row with the same _id is
                // never added.
                SQLiteDatabase readableDatabase = imageDatabase.helper.getReadableDatabase();
                boolean alreadyRecent = false;
                if (readableDatabase != null) {
                    Cursor cursor = readableDatabase.rawQuery("select * from recent where _id = ?",
                            new String[]{String.valueOf(id)});
                    int count = cursor.getCount();
                    cursor.close();
                    readableDatabase.close();
                    alreadyRecent = count > 0;
                }
                if (alreadyRecent) {
                    // The id is parsed as an integer before the delete, so a non-numeric id throws
                    // NumberFormatException at this point.
                    int recentId = Integer.valueOf(image.getId());
                    SQLiteDatabase writableDatabase = imageDatabase.helper.getWritableDatabase();
                    if (writableDatabase != null) {
                        writableDatabase.delete("recent", "_id = ?", new String[]{String.valueOf(recentId)});
                        writableDatabase.close();
                    }
                }
                SQLiteDatabase writableDatabase = imageDatabase.helper.getWritableDatabase();
                if (writableDatabase != null) {
                    ContentValues values = new ContentValues();
                    values.put("_id", image.getId());
                    values.put("image", image.getImage());
                    values.put("thumb", image.getThumb());
                    values.put("tag", image.getTag());
                    values.put("auther", image.getAuther());
                    values.put("sources", image.getSources());
                    values.put("licence", image.getLicence());
                    // The timestamp uses the pattern yyyy-MM-dd HH:mm:ss in the default locale. It
                    // stays empty if formatting throws, and the row is still inserted.
                    String updatedAt = "";
                    try {
                        updatedAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    values.put("update_at", updatedAt);
                    writableDatabase.insert("recent", null, values);
                    writableDatabase.close();
                }
                saveButton.setVisibility(View.VISIBLE);


            } else {
                deleteButton.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.GONE);


            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar must be removed before setContentView. Calling requestWindowFeature after
        // the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.full_image_activity);
        selectedPosition = getIntent().getIntExtra("selectedPosition", 0);
        // A missing extra becomes an empty list so that the adapter reports zero pages instead of
        // failing on null.
        images = (List<ImageModel>) getIntent().getSerializableExtra("imageModelList");
        if (images == null) {
            images = new ArrayList<>();
        }
        imageDatabase = new WallpaperDatabase(this);
        progressBar = findViewById(R.id.my_progressBar);
        viewPager = findViewById(R.id.fullViewPagerImage);
        deleteButton = findViewById(R.id.imgDelete);
        backButton = findViewById(R.id.imgBack);
        visibleButton = findViewById(R.id.imgVisible);
        editorButton = findViewById(R.id.imgEditor);
        favouriteButton = findViewById(R.id.imgFavourite);
        tagsButton = findViewById(R.id.imgTags);
        setWallpaperButton = findViewById(R.id.imgSetWallpapers);
        saveButton = findViewById(R.id.imgSaveImage);
        shareButton = findViewById(R.id.imgShare);
        tagsLayout = findViewById(R.id.flowTags);
        sideMenuLayout = findViewById(R.id.sideMenuOthers);
        topViewLayout = findViewById(R.id.relTopViewItems);
        pagerAdapter = new ImagePagerAdapter();
        // The listener is added before the adapter and the current item are set, so it is already
        // in place for the first selection.
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(selectedPosition);
        // setCurrentItem does not report a selection when the position is already current, for
        // example position 0 on a new pager. Calling the listener directly makes sure the first
        // page sets up its buttons, tags and recent entry.
        pageChangeListener.onPageSelected(selectedPosition);


        tagsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the tags panel rebuilds its chips from the current image every time.
                // Closing it only hides the panel.
                if (tagsLayout.getVisibility() == View.VISIBLE) {
                    tagsLayout.setVisibility(View.GONE);
                } else {

                    tagsLayout.setVisibility(View.VISIBLE);
                    String[] split = images.get(viewPager.getCurrentItem()).getTag().trim().split(",");
                    tagsLayout.removeAllViews();
                    for (String tag : split) {
                        TextView itemView = createTagView(tag);
                        tagsLayout.addView(itemView);
                    }

                }
            }
        });

        favouriteButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Both callbacks toggle the favourite, so each tap flips the stored state once and
                // matches the new state of the button.
                imageDatabase.toggleFavorite(images.get(viewPager.getCurrentItem()));
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                imageDatabase.toggleFavorite(images.get(viewPager.getCurrentItem()));
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });

        visibleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap goes through three steps. First it closes the tags panel if that is
                // open, then it hides the side menu and top bar, and then it shows them again,
                // swapping the eye icon each time.
                if (tagsLayout.getVisibility() == View.VISIBLE) {
                    tagsLayout.setVisibility(View.GONE);
                } else if (sideMenuLayout.getVisibility() == View.VISIBLE) {
                    sideMenuLayout.setVisibility(View.GONE);
                    topViewLayout.setVisibility(View.GONE);
                    visibleButton.setImageResource(R.drawable.ic_visible_on);
                } else {
                    sideMenuLayout.setVisibility(View.VISIBLE);
                    topViewLayout.setVisibility(View.VISIBLE);
                    visibleButton.setImageResource(R.drawable.ic_visible_off);
                }

            }
        });
        editorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each action button only sets its code and calls runPendingAction, so the
                // permission check and any later retry go through one path.
                pendingAction = 305;
                runPendingAction();

            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pendingAction = 301;
                runPendingAction();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                pendingAction = 303;
                runPendingAction();
            }
        });
        setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pendingAction = 302;
                runPendingAction();

            }
        });
        // Banners load only when the network is up and the ads config exists and is switched on.
        // Utils.isAdType chooses AdMob or Facebook, and a failure while building the ad is caught
        // so the viewer still opens.
        if (Constant.isNetworkAvailable(this) && Constant.adsConfig != null && Constant.adsConfig.isStatus()) {
            if (Utils.isAdType(Constant.adsConfig, "admob")) {
                try {
                    loadAdmobBanner();
                } catch (Exception e) {

                    e.printStackTrace();
                }
            } else if (Utils.isAdType(Constant.adsConfig, "facebook")) {
                try {

                    LinearLayout linearLayout = findViewById(R.id.linearAdsBanner);

                    linearLayout.removeAllViews();
                    if (Constant.isNetworkAvailable(this)) {
                        facebookAdView = new AdView(this, Constant.adsConfig.getDataModel().getFb_add_banner(), AdSize.BANNER_HEIGHT_50);
                        linearLayout.addView(facebookAdView);
                        facebookAdView.loadAd();
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                pendingAction = 304;
                runPendingAction();
            }
        });
    }

    /**
     * Builds one tag chip with 16sp white text and 16dp by 8dp padding, which comes to 32px by
     * 16px at density 2. Tapping the chip opens SearchActivity with the tag text as "search_tag".
     */
    public final TextView createTagView(final String string) {

        TextView itemView = new TextView(this);
        itemView.setText(string);
        itemView.setTextColor(Color.WHITE);
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        itemView.setPadding((int) dpToPx(16), (int) dpToPx(8), (int) dpToPx(16), (int) dpToPx(8));
        itemView.setBackgroundResource(R.drawable.label_bg);

        itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(FullImagesActivity.this, SearchActivity.class);
                                            intent.putExtra("search_tag", string);
                                            startActivity(intent);
                                        }
                                    }
        );

        return itemView;
    }

    /**
     * Checks whether the current image's file, named by its id with .jpg added (id "42" gives
     * "42.jpg"), exists in MyApplication.imageDirectory. Save and share use this check to skip
     * downloading the image again.
     */
    public final boolean isImageSaved() {
        String fileName = images.get(viewPager.getCurrentItem()).getId() + ".jpg";
        File saveFile = new File(MyApplication.imageDirectory, fileName);
        if (saveFile.exists()) {
            return true;
        } else {
            return false;
        }
    } //Check the image is already in the save drawer


    /**
     * Builds the pages from the images list. Each page is a single inflated view whose drawee
     * loads a blurred low-resolution image first and then the full image.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        // Number of pages
        @Override
        public int getCount() {
            return images.size();
        }

        // Position of an item; always reported as changed
        @Override
        public int getItemPosition(Object object) {
            // Because no page keeps its position, notifyDataSetChanged after a deletion makes the
            // pager destroy and rebuild every page, so the pages shift to match the shortened
            // list.
            return POSITION_NONE;
        }

        // Builds the page for the given position
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            LayoutInflater inflater = LayoutInflater.from(FullImagesActivity.this);
            View view = inflater.inflate(R.layout.image_pager_list_item, container, false);
            ImageModel image = images.get(position);
            SimpleDraweeView pagerPhoto = view.findViewById(R.id.imgViewPagerItem);
            Uri uris;
            // A remote image loads its thumb URL as the low-resolution request and its image URL
            // as the full request. A local image uses the same file for both.
            if (images.get(position).getImage().contains("http")) {
                uris = Uri.parse(images.get(position).getImage());
            } else {
                uris = Uri.fromFile(new File(images.get(position).getImage()));
            }
            Uri uri = null;
            if (images.get(position).getImage().contains("http")) {
                uri = Uri.parse(images.get(position).getThumb());
            } else {
                uri = Uri.fromFile(new File(images.get(position).getImage()));
            }
            ImageRequestBuilder imageRequest = ImageRequestBuilder.newBuilderWithSource(uri);
            // The blur is applied only to the low-resolution request, so the placeholder looks
            // blurred and the full image stays sharp.
            imageRequest.setPostprocessor(new BlurPostprocessor(FullImagesActivity.this, 7));
            ImageRequest lowResRequest = imageRequest.build();
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            controllerBuilder.setLowResImageRequest(lowResRequest);
            controllerBuilder.setImageRequest(uris == null ? null : ImageRequestBuilder.newBuilderWithSource(uris).build());
            // Passing the old controller lets Fresco reuse it instead of building a new one when a
            // page view is bound again.
            controllerBuilder.setOldController(pagerPhoto.getController());
            AbstractDraweeController controller = controllerBuilder.build();

            ProgressBarDrawable progressDrawable = new ProgressBarDrawable();
            // Random color mixed with white
            Random random = new Random(System.currentTimeMillis());
            int red = Color.red(Color.WHITE);
            int green = Color.green(Color.WHITE);
            int blue = Color.blue(Color.WHITE);
            // Averaging each random channel (0 to 255) with white's 255 keeps every channel
            // between 127 and 255, which gives a light colour. For example, a random value of 100
            // gives (100 + 255) / 2 = 177. The generator is seeded with the clock, so pages built
            // in the same millisecond get the same colour.
            int randomColor = Color.rgb((random.nextInt(256) + red) / 2, (random.nextInt(256) + green) / 2,
                    (random.nextInt(256) + blue) / 2);
            progressDrawable.setColor(randomColor);
            int primaryColor = FullImagesActivity.this.getResources().getColor(R.color.colorPrimary);
            progressDrawable.setBackgroundColor(primaryColor);
            int radius = FullImagesActivity.this.getResources().getDimensionPixelSize(R.dimen.
                    _12sdp);
            progressDrawable.setRadius(radius);
            GenericDraweeHierarchy hierarchy = pagerPhoto.getHierarchy();
            hierarchy.setProgressBarImage(progressDrawable);
            pagerPhoto.setController(controller);
            container.addView(view);
            return view;
        }

        // Removes the page for the given position
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView((ImageView) object);
        }

        // Whether the page view belongs to the given object
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This holds because instantiateItem returns the inflated view itself as the page object.
            return (view == object);
        }
    }

    /**
     * Converts dp to pixels with the display density, so 16dp becomes 32px at density 2 and 48px
     * at density 3.
     */
    public final float dpToPx(float dp) {

        Resources r = getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }


    /**
     * Loads the current image off the UI thread into the shared bitmap field, then saves it and
     * runs the chosen action on the UI thread. The action code is one of the values handled in
     * handleActionResult.
     */
    public class LoadImageTask extends AsyncTask<String, Integer, String> {

        public int action;

        public LoadImageTask(int dowAction) {
            // The constructor runs on the thread that creates the task, so the progress bar is
            // shown before execute() is called. onPostExecute hides it again.
            progressBar.setVisibility(View.VISIBLE);
            this.action = dowAction;
        }

        @Override
        public String doInBackground(String... strings) {

            // The image is chosen in the background thread when the task runs, not when the task
            // is created, so it is whatever page is current at that moment.
            ImageModel image = images.get(viewPager.getCurrentItem());
            if (image.getImage().contains("http")) {
                try {
                    URL url = new URL(image.getImage());
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();

                    InputStream inputStream = connection.getInputStream();
                    // decodeStream returns null for data it cannot decode. In that case
                    // onPostExecute handles the result the same way as a failed download.
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    connection.disconnect();

                } catch (IOException e) {
                    // No bitmap from an earlier download may stand in for this image.
                    bitmap = null;

                }
            } else {

                // A local path is decoded straight from the file, with no network access.
                bitmap = BitmapFactory.decodeFile(image.getImage());
            }
            return null;
        }


        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // A loaded bitmap is written to storage before the action runs, whatever the action
            // is. The returned path is what the editor receives.
            try {
                progressBar.setVisibility(View.INVISIBLE);
                // A failed download leaves no bitmap to write: Direct reports it, the others stop here.
                if (bitmap == null) {
                    if (action == NO_ACTION) {
                        handleActionResult(action, null);
                    }
                    return;
                }
                // A save that throws is caught below, so no action runs and only the stack trace
                // is printed.
                String bitmapPath = saveImageToStorage(FullImagesActivity.this);
                handleActionResult(action, bitmapPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Sizes the AdMob banner to the full screen width in dp: widthPixels divided by density. For
     * example, 1080px at density 2.75 gives 392.7, which is cut to 392. The banner is added to the
     * same container used for the Facebook banner.
     */
    public void loadAdmobBanner() {
        LinearLayout linearLayout = findViewById(R.id.linearAdsBanner);

        linearLayout.removeAllViews();
        // Without a network, the container is left empty and adMobBanner stays null, so the
        // lifecycle methods skip it.
        if (Constant.isNetworkAvailable(this)) {
            adMobBanner = new h_2(this);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;

            float adWidthPixels = outMetrics.widthPixels;


            int adWidth = (int) (adWidthPixels / density);


            f_2 adSize = f_2.a(this, adWidth);
            adMobBanner.setAdSize(adSize);
            adMobBanner.setAdUnitId(Constant.adsConfig.getDataModel().getAdmob_add_banner());
            e_2.a adRequest = new e_2.a();
            e_2 adBuilder = new e_2(adRequest);

            linearLayout.addView(adMobBanner);
            adMobBanner.b(adBuilder);
        }
    }


    /**
     * Finishes an action after LoadImageTask. Whenever a bitmap was loaded, it has already been
     * written to storage before this runs, so path is the saved file's path. Codes 0 and 1 both
     * set the image as wallpaper: 0 does it directly and 1 through another app.
     */
    public void handleActionResult(int action, String path) {
        switch (action) {
            case NO_ACTION:
                // This applies the bitmap as the system wallpaper. An IOException only prints its
                // trace, so no success dialog is shown.
                if (bitmap != null) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                    try {
                        wallpaperManager.setBitmap(bitmap);
                        showMessageDialog("Success", "Wallpaper Set Successfully");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    showMessageDialog("Faild", "There are some problem occurs to set auto_wallpaper");
                }
                break;
            case 1:
                // The chooser reads the file that saveImageToStorage has just written.
                openSetAsChooser();
                break;
            case 2:
                showMessageDialog("Success", "Image Saved Successfully");
                break;
            case 3:
                shareImage();
                break;
            case 4:
                // The editor receives the saved file path, taken from getRealPathFromUri, in the
                // "img" extra.
                Intent intent = new Intent(FullImagesActivity.this, PhotoEditorMainActivity.class);
                intent.putExtra("img", path);
                startActivity(intent);
                break;
        }
    }

    /**
     * Runs the action stored in pendingAction once the storage permission is available. On API 23
     * and above without the permission, it asks with request code 150 and returns.
     * onRequestPermissionsResult calls it again after the permission is granted, and nothing runs
     * if it is denied.
     */
    public void runPendingAction() {
        boolean hasExternalWritePermission = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            hasExternalWritePermission = false;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    150);
        }
        if (hasExternalWritePermission) {

            if (pendingAction == 301) {
                // Saving stops early when the file already exists. Otherwise action 2 downloads
                // and writes the image and then shows the saved message.
                if (isImageSaved()) {
                    showMessageDialog("Exists", "Image already saved in device");
                } else {
                    new LoadImageTask(2).execute();
                }
            } else if (pendingAction == 302) {

                // The dialog's Direct and More buttons hand the choice to DownloadClickListener
                // and PermissionDialogListener. The rest of the set-as flow continues from those
                // listeners.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Set As");
                builder.setMessage("Set Image Direct as Wallpaper or Select More option");
                DownloadClickListener downloadClickListener = new DownloadClickListener(this);
                builder.setNegativeButton("Direct", downloadClickListener);
                PermissionDialogListener permissionDialogListener = new PermissionDialogListener(this);
                builder.setPositiveButton("More", permissionDialogListener);
                builder.show();
            } else if (pendingAction == 303) {
                // Sharing uses the saved file when it exists and otherwise downloads it first with
                // action 3, which ends in shareImage.
                if (isImageSaved()) {
                    shareImage();
                } else {
                    new LoadImageTask(3).execute();
                }
            } else if (pendingAction == 304) {
                showDeleteDialog();
            } else if (pendingAction == 305) {
                // The editor always loads the image again, so it always receives a freshly written
                // file path.
                new LoadImageTask(4).execute();
            }
        }
    }

    /**
     * Offers the saved file to apps that accept ACTION_ATTACH_DATA, with read permission granted
     * on the Uri. From API 23 the Uri comes from the FileProvider registered under the package
     * name. Result code 238 is matched in onActivityResult.
     */
    public void openSetAsChooser() {
        String fileName = images.get(viewPager.getCurrentItem()).getId() + ".jpg";
        File saveFile = new File(MyApplication.imageDirectory, fileName);
        Uri data;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            data = FileProvider.getUriForFile(this, getPackageName(), saveFile);
        } else {
            data = Uri.fromFile(saveFile);
        }
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        String mimeType;
        // A content Uri gets its type from the provider. A file Uri gets it from its extension, so
        // a path ending in "42.jpg" gives "jpg" and then "image/jpeg".
        if (data.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            mimeType = getContentResolver().getType(data);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(data.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
        intent.setDataAndType(data, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(Intent.createChooser(intent, "Set image as"), 238);
        } catch (SecurityException e) {
            showMessageDialog("No Access", "Access Denied");
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            showMessageDialog("No Apps Found", "Setting Image There is no supported apps");
            e.printStackTrace();
        }

    }

    /**
     * Shows a full-screen confirmation dialog that cannot be cancelled. On Yes, it deletes the
     * current image's file, removes the image from the list and refreshes the pager. The Delete
     * button is visible only for local images, so the image path is a file path here.
     */
    public void showDeleteDialog() {
        final Dialog builder = new Dialog(this, R.style.AdsDialog);
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setContentView(R.layout.custom_dialog_layout);
        builder.setCancelable(false);
        builder.show();
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
        builder.getWindow().setLayout(-1, -1);
        builder.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        TextView title = builder.findViewById(R.id.txtTileDialog);
        TextView message = builder.findViewById(R.id.txtMessageDialog);
        Button btnNegative = builder.findViewById(R.id.btnNegative);
        Button btnPositive = builder.findViewById(R.id.btnPositive);
        LinearLayout linearLayout = builder.findViewById(R.id.linearAdsBanner);
        loadBannerAd(linearLayout, this);
        title.setText("Delete");
        message.setText("Are you sure want to delete this image from device");
        btnPositive.setText("Yes");
        btnNegative.setText("No");
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
                try {
                    int currentItem = viewPager.getCurrentItem();
                    File saveFile = new File(images.get(currentItem).getImage());
                    if (saveFile.exists()) {
                        // The list entry is removed even when the file did not exist, so the image
                        // always disappears from the pager.
                        saveFile.delete();
                    }
                    ImagePagerAdapter adapter = pagerAdapter;
                    images.remove(currentItem);
                    // Tell the pager and the adapter's observers that the data changed
                    adapter.notifyDataSetChanged();
                    Toast.makeText(FullImagesActivity.this, "Image removed Successfully!", Toast.LENGTH_SHORT).show();
                    // The activity closes after the last image is removed, because an empty pager
                    // has nothing to show.
                    if (images.size() == 0) {
                        FullImagesActivity.this.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception during removal shows a second dialog built the same way. Its
                    // Retry and Cancel buttons are handled by DialogActionListener and
                    // DismissDialogListener.
                    final Dialog errorDialog = new Dialog(FullImagesActivity.this, R.style.AdsDialog);
                    errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    errorDialog.setContentView(R.layout.custom_dialog_layout);
                    errorDialog.setCancelable(false);
                    errorDialog.show();
                    errorDialog.getWindow().setLayout(-1, -1);
                    errorDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    TextView errorTitle = errorDialog.findViewById(R.id.txtTileDialog);
                    TextView errorMessage = errorDialog.findViewById(R.id.txtMessageDialog);
                    Button errorNegative = errorDialog.findViewById(R.id.btnNegative);
                    Button errorPositive = errorDialog.findViewById(R.id.btnPositive);
                    LinearLayout errorBanner = errorDialog.findViewById(R.id.linearAdsBanner);
                    loadBannerAd(errorBanner, FullImagesActivity.this);
                    errorTitle.setText("Error");
                    errorMessage.setText("There are some error to remove this image please try again to delete it!");
                    errorPositive.setText("Retry");
                    errorNegative.setText("Cancel");
                    errorPositive.setOnClickListener(new DialogActionListener(FullImagesActivity.this, errorDialog));
                    errorNegative.setOnClickListener(new DismissDialogListener(FullImagesActivity.this, errorDialog));
                }
            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
    }

    /**
     * Writes the shared bitmap as a quality-100 JPEG named after the current image id and returns
     * its file path. From API 29 it inserts a MediaStore entry under DCIM and the app name, and
     * below that it writes directly into MyApplication.imageDirectory. The caller must make sure
     * bitmap is not null. The media scan is then asked to index the new file.
     */
    public static String saveImageToStorage(FullImagesActivity fullImagesActivity) throws IOException {

        OutputStream fos;
        Uri shareUri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String fileName = fullImagesActivity.images.get(fullImagesActivity.viewPager.getCurrentItem()).
                    getId() + ".jpg";
            ContentResolver resolver = fullImagesActivity.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" +
                    fullImagesActivity.getResources().getString(R.string.app_name));
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            fos = resolver.openOutputStream(imageUri);
            shareUri = imageUri;
        } else {
            String fileName = fullImagesActivity.images.get(fullImagesActivity.viewPager.getCurrentItem()).
                    getId() + ".jpg";
            File saveFile = new File(MyApplication.imageDirectory, fileName);
            shareUri = Uri.fromFile(saveFile);
            fos = new FileOutputStream(saveFile);
        }
        fullImagesActivity.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        fos.flush();
        fos.close();
        MediaScannerConnection.scanFile(fullImagesActivity, new String[]{fullImagesActivity.getRealPathFromUri(shareUri)}, null, new ScanCompletedListener(fullImagesActivity));
        return fullImagesActivity.getRealPathFromUri(shareUri);
    }

    /**
     * Turns a Uri into a file path. A content Uri is queried for its DATA column and the first row
     * is read. If the query returns no cursor, as happens for a file Uri, the Uri's own path is
     * returned.
     */
    public final String getRealPathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = cursor.getString(idx);
            cursor.close();
            return path;
        }
    }

    public void shareImage() {
        String fileName = images.get(viewPager.getCurrentItem()).getId() + ".jpg";
        File saveFile = new File(MyApplication.imageDirectory, fileName);
        Uri data = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                data = FileProvider.getUriForFile(this, getPackageName(), saveFile);
            } else {
                data = Uri.fromFile(saveFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, data);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showMessageDialog("No Apps Found", "Sharing Image Not Supported by an app");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the Set As chooser (code 238) are handled. Any result other than
        // RESULT_OK shows the alert dialog.
        if (requestCode == 238) {
            if (resultCode == RESULT_OK) {
                showMessageDialog("Done", "Successfully Set");
            } else {
                showMessageDialog("Alert", "There is somthing missing");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner calls run only when an AdMob banner was built. A Facebook banner needs no
        // pause or resume here, and it is destroyed in onDestroy.
        if (adMobBanner != null) {
            adMobBanner.d();
        }

    }

    @Override
    public void onPause() {
        if (adMobBanner != null) {
            adMobBanner.c();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adMobBanner != null) {
            adMobBanner.a();
        }
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made by runPendingAction (code 150) is handled, and only the first
        // result is checked. A grant runs the stored action again.
        if (requestCode == 150 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            runPendingAction();

        }
    }
}
