package com.prisanex.dogwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import wallpaperserver.WallpaperServer;

/**
 * Shared by the tests and the start: the stand-in server where native-lib's URL points (a build
 * setting), the app's static state between tests, and the host's part of a device (frames).
 */
public class TestSupport {
    static WallpaperServer server;

    /** Starts the stand-in server once per JVM and resets the app's static state. */
    public static void setUp() {
        // As on a device, so Retrofit delivers its callbacks on the main looper.
        System.setProperty("java.vm.name", "Dalvik");
        if (server == null) {
            try {
                server = WallpaperServer.start(URI.create(Constant.baseWallpaperUrl()).getPort(), new File("stubs/server"));
            } catch (BindException e) {
                // already serving on this machine (the README's start command)
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        Constant.adsConfig = null;
        Constant.clickCount = 0;
        Constant.admobInterstitialAd = null;
        Constant.facebookInterstitialAd = null;
    }

    /** The host's MediaStore (Android 10+): a row is a file at RELATIVE_PATH in external storage. */
    public static class MediaProvider extends ContentProvider {
        final Map<Uri, File> files = new HashMap<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            Uri row = ContentUris.withAppendedId(uri, files.size() + 1);
            File file = new File(Environment.getExternalStorageDirectory(),
                    values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + "/" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            files.put(row, file);
            try {
                shadowOf(getContext().getContentResolver()).registerOutputStream(row, new FileOutputStream(file));
            } catch (FileNotFoundException e) {
                throw new RuntimeException(e);
            }
            return row;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
            cursor.addRow(new Object[]{files.get(uri).getPath()});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * The host's storage, as on a device: DCIM in external storage, MediaStore's provider, and
     * FileProvider's roots read anew (a new process).
     */
    public static MediaProvider hostStorage() {
        ShadowEnvironment.setExternalStorageDirectory(MyApplication.imageDirectory.getParentFile().getParentFile().toPath());
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        return Robolectric.buildContentProvider(MediaProvider.class).create("media").get();
    }

    /** Runs the main looper (and real time, for network answers) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Draws frames of the activity's window for the given time, as a device does, so view animations run. */
    public static void drawFrames(Activity activity, long millis) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one asked for last, or returns null. */
    public static Activity startNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : start(next);
    }

    /** Starts the activity that the intent names, as the host would. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
