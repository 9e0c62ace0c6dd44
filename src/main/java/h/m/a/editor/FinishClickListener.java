/*
 * Dialog button listener that closes the editor screen: a click on any button index calls finish
 * on the activity stored at construction.
 */
package h.m.a.editor;

import android.content.DialogInterface;

import com.prisanex.dogwallpaper.editor.PhotoEditorMainActivity;

public class FinishClickListener implements DialogInterface.OnClickListener {
    public final PhotoEditorMainActivity activity;

    public FinishClickListener(PhotoEditorMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
