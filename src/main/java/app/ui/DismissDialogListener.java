/*
 * Button listener that only dismisses its dialog; the FullImagesActivity passed to the constructor
 * is not stored.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.prisanex.dogwallpaper.FullImagesActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(FullImagesActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();

    }
}
