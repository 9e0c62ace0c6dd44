package app.ui;

import android.content.DialogInterface;

import com.prisanex.dogwallpaper.FullImagesActivity;

public class PermissionDialogListener implements DialogInterface.OnClickListener {

    public final FullImagesActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // An image already saved goes straight to the set-as chooser, so LoadImageTask with argument 1
        // runs only otherwise.
        if (activity.isImageSaved()) {
            activity.openSetAsChooser();
        } else {
            activity.new LoadImageTask(1).execute();
        }
    }

    public PermissionDialogListener(FullImagesActivity activity) {
        this.activity = activity;
    }
}
