/*
 * Dialog button listener that opens the creations screen for one saved file: it builds an explicit
 * intent to MyCreationActivity carrying the file name and starts it from the editor activity.
 */
package h.m.a.editor;

import android.content.DialogInterface;
import android.content.Intent;

import com.prisanex.dogwallpaper.editor.MyCreationActivity;
import com.prisanex.dogwallpaper.editor.PhotoEditorMainActivity;

public class OpenCreationListener implements DialogInterface.OnClickListener {
    public final PhotoEditorMainActivity activity;
    public final String fileName;

    public OpenCreationListener(PhotoEditorMainActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, MyCreationActivity.class);
        // Extra key for the name; the receiving screen has to read this same key.
        intent.putExtra("filename", fileName);
        activity.startActivity(intent);
    }
}
