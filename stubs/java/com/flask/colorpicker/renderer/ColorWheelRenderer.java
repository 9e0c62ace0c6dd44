package com.flask.colorpicker.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the colour picker's wheel renderer (the library is not served): rings of dots around
 * the centre, hue by angle and saturation by distance. The flower type grows the dots towards the
 * rim; the circle type keeps them one size.
 */
public class ColorWheelRenderer {

    private final boolean flower;
    private final List<Dot> dots = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorWheelRenderer(boolean flower) {
        this.flower = flower;
    }

    /** Places the dots for a view of the given size with the given number of rings. */
    public void layout(int width, int height, int density) {
        dots.clear();
        float centerX = width / 2f;
        float centerY = height / 2f;
        float step = Math.min(width, height) / 2f / density;
        for (int ring = 0; ring < density; ring++) {
            float saturation = density > 1 ? (float) ring / (density - 1) : 0;
            float radius = step / 2 * (flower ? 0.5f + 0.45f * saturation : 0.8f);
            int count = ring == 0 ? 1 : (int) (2 * Math.PI * ring);
            for (int k = 0; k < count; k++) {
                double angle = 2 * Math.PI * k / count;
                Dot dot = new Dot();
                dot.x = centerX + (float) (ring * step * Math.cos(angle));
                dot.y = centerY + (float) (ring * step * Math.sin(angle));
                dot.radius = radius;
                dot.color = Color.HSVToColor(new float[] {(float) Math.toDegrees(angle), saturation, 1f});
                dots.add(dot);
            }
        }
    }

    /** Draws the dots, ringing the one of the selected colour. */
    public void draw(Canvas canvas, int selectedColor) {
        for (Dot dot : dots) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(dot.color);
            canvas.drawCircle(dot.x, dot.y, dot.radius, paint);
            if (dot.color == selectedColor) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dot.radius / 3);
                paint.setColor(Color.DKGRAY);
                canvas.drawCircle(dot.x, dot.y, dot.radius * 1.3f, paint);
            }
        }
    }

    /** The colour of the dot nearest the point, or null when there are no dots. */
    public Integer colorAt(float x, float y) {
        Dot nearest = null;
        float best = Float.MAX_VALUE;
        for (Dot dot : dots) {
            float distance = (dot.x - x) * (dot.x - x) + (dot.y - y) * (dot.y - y);
            if (distance < best) {
                best = distance;
                nearest = dot;
            }
        }
        return nearest == null ? null : nearest.color;
    }

    private static class Dot {
        float x;
        float y;
        float radius;
        int color;
    }
}
