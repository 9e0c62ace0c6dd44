package h.m.a.editor;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prisanex.dogwallpaper.R;
import com.prisanex.dogwallpaper.editor.PhotoEditorMainActivity;

import app.ui.textedit.AddTextDialog;

import k.a.a.m_2;
import k.a.a.t;

public class TextEditCallback implements AddTextDialog.TextSubmitListener {

    public final PhotoEditorMainActivity activity;
    public final View targetView;

    public TextEditCallback(PhotoEditorMainActivity activity, View targetView) {

        this.activity = activity;
        this.targetView = targetView;
    }

    /**
     * Restyles an existing text view in place. It applies only while the view is still in the
     * editor's list and the new text is non-empty; otherwise the old text stays.
     */
    @Override
    public void onSubmit(String text, int textColor, String fontName) {
        final t styleBuilder = new t();
        styleBuilder.a.put(t.a.COLOR, textColor);
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + fontName);
        styleBuilder.a.put(t.a.FONT_FAMILY, typeface);
        m_2 editor = activity.photoEditor;
        View rootView = targetView;
        TextView txtText = rootView.findViewById(R.id.tvPhotoEditorText);
        if (txtText != null && editor.f.contains(rootView) && !TextUtils.isEmpty(text)) {
            txtText.setText(text);
            styleBuilder.a(txtText);
            editor.c_3.updateViewLayout(rootView, rootView.getLayoutParams());
            int i = editor.f.indexOf(rootView);
            if (i > -1) editor.f.set(i, rootView);
        }
        // The label updates even when the edit was skipped.
        activity.txtCurrentTool.setText(R.string.label_text);
    }
}
