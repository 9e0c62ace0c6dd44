package app.ui.common;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.prisanex.dogwallpaper.FullImagesActivity;

/**
 * Logs the end of the media scan that makes a saved image visible to gallery apps.
 */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public ScanCompletedListener(FullImagesActivity activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + ": -> uri=" + uri);
    }
}
