package h.e.a.h;

import android.content.DialogInterface;

/**
 * Stand-in for the colour picker dialog's ColorPickerClickListener (the library is not served).
 */
public interface a {

    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
