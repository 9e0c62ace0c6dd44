package h.e.a.h;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for the colour picker's ColorPickerDialogBuilder (the library is not served): an
 * AlertDialog whose content is the picker view, seeded with the first of the colours in {@link #h}.
 */
public class c {

    /** The dialog's builder. */
    public final AlertDialog.Builder a;
    /** The colours; the first one is the one the picker starts on. */
    public final Integer[] h = new Integer[1];
    /** The picker view. */
    public final h.e.a.c c;

    public c(Context context) {
        a = new AlertDialog.Builder(context);
        c = new h.e.a.c(context);
    }

    /** Builds the dialog. */
    public AlertDialog a() {
        if (h[0] != null) {
            c.setSelectedColor(h[0]);
        }
        a.setView(c);
        return a.create();
    }
}
