package h.e.a.h;

import android.content.DialogInterface;

/**
 * Stand-in for the colour picker dialog's button handler (the library is not served): hands the
 * picker view's selected colour and the builder's colours to the listener.
 */
public class b implements DialogInterface.OnClickListener {

    private final c builder;
    private final a listener;

    public b(c builder, a listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = builder.c.getSelectedColor();
        builder.h[0] = color;
        listener.a(dialog, color, builder.h);
    }
}
