package app.ui;

import android.app.Dialog;
import android.view.View;

import com.prisanex.dogwallpaper.MainActivity;

/**
 * The Exit dialog's No: closes only the dialog and stays in the app.
 */
public class NegativeExitListener implements View.OnClickListener {
    public final Dialog dialog;

    public NegativeExitListener(MainActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
