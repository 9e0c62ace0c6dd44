package h.m.a.editor;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisanex.dogwallpaper.R;
import com.prisanex.dogwallpaper.editor.PhotoEditorMainActivity;

import app.ui.textedit.AddTextDialog;

import k.a.a.g_2;
import k.a.a.k_2;
import k.a.a.m_2;
import k.a.a.t;
import k.a.a.w;

public class TextAddCallback implements AddTextDialog.TextSubmitListener {

    public final PhotoEditorMainActivity activity;

    public TextAddCallback(PhotoEditorMainActivity activity) {

        this.activity = activity;
    }

    /**
     * Adds a new text view in the chosen color and font. The font loads from assets, so "a.ttf" is
     * read as "fonts/a.ttf" and must exist there.
     */
    @Override
    public void onSubmit(String text, int textColor, String fontName) {
        final t styleBuilder = new t();
        styleBuilder.a.put(t.a.COLOR, textColor);
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + fontName);
        styleBuilder.a.put(t.a.FONT_FAMILY, typeface);
        m_2 editor = activity.photoEditor;
        // Drawing mode is turned off before the text view is created and added.
        editor.e.setBrushDrawingMode(false);
        w viewType1 = w.TEXT;
        View rootView = editor.c(viewType1);
        TextView txtText = rootView.findViewById(R.id.tvPhotoEditorText);
        ImageView imgClose = rootView.findViewById(R.id.imgPhotoEditorClose);
        FrameLayout frmBorder = rootView.findViewById(R.id.frmBorder);
        txtText.setText(text);
        styleBuilder.a(txtText);
        g_2 multiTouchListener = editor.d();
        // This field is set before the listener is attached, so it is ready for the first touch.
        multiTouchListener.k_3 = new k_2(editor, frmBorder, imgClose, txtText, rootView);

        rootView.setOnTouchListener(multiTouchListener);

        editor.a(rootView, viewType1);
        // The tool label switches to text after the view is added.
        activity.txtCurrentTool.setText(R.string.label_text);
    }
}
