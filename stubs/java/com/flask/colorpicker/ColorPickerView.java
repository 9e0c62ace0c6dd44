/*
 * Dots are laid out again on each renderer, density or size change, so a renderer set before the
 * first layout pass is rebuilt at the real size in onSizeChanged; without a renderer the view
 * draws nothing and declines touches.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.renderer.ColorWheelRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the colour picker's ColorPickerView (the library is not served): a wheel of
 * coloured dots drawn by its renderer; touching it picks the colour under the finger and tells the
 * listeners in {@link #colorChangedListeners}.
 */
public class ColorPickerView extends View {

    /** The wheel types. */
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    /** Told of each newly picked colour. */
    public final List<OnColorChangedListener> colorChangedListeners = new ArrayList<>();

    private ColorWheelRenderer renderer;
    private int density = 10;
    private int selectedColor;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        layoutDots();
    }

    public void setDensity(int density) {
        this.density = density;
        layoutDots();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    private void layoutDots() {
        if (renderer != null) {
            renderer.layout(getWidth(), getHeight(), density);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (300 * getResources().getDisplayMetrics().density);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            size = MeasureSpec.getSize(widthMeasureSpec);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutDots();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (renderer != null) {
            renderer.draw(canvas, selectedColor);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (renderer == null) {
            return false;
        }
        Integer color = renderer.colorAt(event.getX(), event.getY());
        if (color != null && color != selectedColor) {
            setSelectedColor(color);
            for (OnColorChangedListener listener : colorChangedListeners) {
                listener.onColorChanged(color);
            }
        }
        return true;
    }
}
