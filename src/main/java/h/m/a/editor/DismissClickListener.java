/*
 * Dialog button listener that closes its dialog and does nothing else; the editor activity given
 * to the constructor is ignored.
 */
package h.m.a.editor;

import android.content.DialogInterface;

import com.prisanex.dogwallpaper.editor.PhotoEditorMainActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener(PhotoEditorMainActivity photoEditorMainActivity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
