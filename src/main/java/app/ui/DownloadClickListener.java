/*
 * Dialog button listener for FullImagesActivity that starts the activity's image-loading task.
 * LoadImageTask is an inner class of the activity, which is why the activity.new form is used, and
 * a fresh task is created on each click.
 */
package app.ui;

import android.content.DialogInterface;

import com.prisanex.dogwallpaper.FullImagesActivity;

public class DownloadClickListener implements DialogInterface.OnClickListener {
    public final FullImagesActivity activity;

    public DownloadClickListener(FullImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog before starting LoadImageTask with argument 0; PermissionDialogListener
        // passes 1 instead.
        dialog.dismiss();
        activity.new LoadImageTask(0).execute();
    }
}
