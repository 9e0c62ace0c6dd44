/*
 * Button listener for a dialog on FullImagesActivity: a click asks the activity to show its delete
 * dialog and then dismisses this dialog.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.prisanex.dogwallpaper.FullImagesActivity;

public class DialogActionListener implements View.OnClickListener {

    public final FullImagesActivity activity;
    public final Dialog dialog;

    public DialogActionListener(FullImagesActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.showDeleteDialog();
        this.dialog.dismiss();

    }
}
