package app.ui;

import android.app.Dialog;
import android.view.View;

import com.prisanex.dogwallpaper.MainActivity;

/**
 * The Exit dialog's Yes: closes the dialog and leaves the app.
 */
public class PositiveExitListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public PositiveExitListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
