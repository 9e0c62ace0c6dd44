package com.flask.colorpicker.builder;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

/**
 * Stand-in for the colour picker's ColorPickerDialogBuilder (the library is not served): an
 * AlertDialog whose content is the picker view, seeded with the first of the colours in
 * {@link #initialColor}.
 */
public class ColorPickerDialogBuilder {

    /** The dialog's builder. */
    public final AlertDialog.Builder builder;
    /** The colours; the first one is the one the picker starts on. */
    public final Integer[] initialColor = new Integer[1];
    /** The picker view. */
    public final ColorPickerView colorPickerView;

    public ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        colorPickerView = new ColorPickerView(context);
    }

    /** Builds the dialog. */
    public AlertDialog build() {
        if (initialColor[0] != null) {
            colorPickerView.setSelectedColor(initialColor[0]);
        }
        builder.setView(colorPickerView);
        return builder.create();
    }
}
