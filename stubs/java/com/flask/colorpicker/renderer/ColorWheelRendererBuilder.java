package com.flask.colorpicker.renderer;

import com.flask.colorpicker.ColorPickerView;

/**
 * Stand-in for the colour picker's renderer factory (the library is not served).
 */
public class ColorWheelRendererBuilder {

    /** The renderer for the given wheel type. */
    public static ColorWheelRenderer getRenderer(ColorPickerView.WHEEL_TYPE type) {
        return new ColorWheelRenderer(type == ColorPickerView.WHEEL_TYPE.FLOWER);
    }
}
