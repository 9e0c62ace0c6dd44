/*
 * Dialog button listener that starts saving the edited image through the editor activity's
 * saveImage; it ignores the button index and does not dismiss the dialog.
 */
package h.m.a.editor;

import android.content.DialogInterface;

import com.prisanex.dogwallpaper.editor.PhotoEditorMainActivity;

public class MainActionClickListener implements DialogInterface.OnClickListener {

    public final PhotoEditorMainActivity activity;

    public MainActionClickListener(PhotoEditorMainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.saveImage();
    }
}
