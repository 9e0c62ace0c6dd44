package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/**
 * Stand-in for the colour picker dialog's button handler (the library is not served): hands the
 * picker view's selected colour and the builder's colours to the listener.
 */
public class PositiveButtonListener implements DialogInterface.OnClickListener {

    private final ColorPickerDialogBuilder builder;
    private final ColorPickerClickListener listener;

    public PositiveButtonListener(ColorPickerDialogBuilder builder, ColorPickerClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = builder.colorPickerView.getSelectedColor();
        builder.initialColor[0] = color;
        listener.onClick(dialog, color, builder.initialColor);
    }
}
