/*
 * Applies the add-text dialog's result to an existing text item instead of adding a new one. The
 * view is fixed when the callback is built, and on submit the photo editor replaces that view's
 * text, color and asset font, then the current-tool label is set to text.
 */
package h.m.a.editor;

import android.graphics.Typeface;
import android.view.View;

import com.prisanex.dogwallpaper.R;
import com.prisanex.dogwallpaper.editor.PhotoEditorMainActivity;

import app.ui.textedit.AddTextDialog;

import ja.burhanrashid52.photoeditor.TextStyleBuilder;

public class TextEditCallback implements AddTextDialog.TextSubmitListener {

    public final PhotoEditorMainActivity activity;
    /**
     * The on-canvas text view to change, captured at construction.
     */
    public final View targetView;

    public TextEditCallback(PhotoEditorMainActivity activity, View targetView) {

        this.activity = activity;
        this.targetView = targetView;
    }

    @Override
    public void onSubmit(String text, int textColor, String fontName) {
        final TextStyleBuilder styleBuilder = new TextStyleBuilder();
        styleBuilder.withTextColor(textColor);
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + fontName);
        styleBuilder.withTextFont(typeface);
        View rootView = targetView;
        activity.photoEditor.editText(rootView, text, styleBuilder);
        activity.txtCurrentTool.setText(R.string.label_text);
    }
}
