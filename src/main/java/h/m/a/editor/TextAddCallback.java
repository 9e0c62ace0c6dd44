/*
 * Receives the text, color and font name chosen in the add-text dialog and places a new styled
 * text item on the photo editor, then sets the current-tool label to the text label.
 */
package h.m.a.editor;

import android.graphics.Typeface;

import com.prisanex.dogwallpaper.R;
import com.prisanex.dogwallpaper.editor.PhotoEditorMainActivity;

import app.ui.textedit.AddTextDialog;

import ja.burhanrashid52.photoeditor.TextStyleBuilder;

public class TextAddCallback implements AddTextDialog.TextSubmitListener {

    public final PhotoEditorMainActivity activity;

    public TextAddCallback(PhotoEditorMainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSubmit(String text, int textColor, String fontName) {
        final TextStyleBuilder styleBuilder = new TextStyleBuilder();
        styleBuilder.withTextColor(textColor);
        // For example, fontName "a.ttf" loads the asset "fonts/a.ttf"; if no such asset exists,
        // createFromAsset throws instead of falling back.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + fontName);
        styleBuilder.withTextFont(typeface);
        activity.photoEditor.addText(text, styleBuilder);
        activity.txtCurrentTool.setText(R.string.label_text);
    }
}
