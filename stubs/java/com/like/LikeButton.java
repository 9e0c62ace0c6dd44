/*
 * The heart is a drawn path that flips at once between a red fill and a grey outline, with no
 * animation. The library instead swaps its like and unlike icons and plays a burst of dots and a
 * circle when liked.
 */
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for LikeButton (the library is not served): a heart, filled red when liked and a grey
 * outline when not. A click toggles it and tells the listener.
 */
public class LikeButton extends View {

    private boolean liked;
    private OnLikeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        invalidate();
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        setLiked(!liked);
        if (listener != null) {
            if (liked) {
                listener.liked(this);
            } else {
                listener.unLiked(this);
            }
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        heart.reset();
        heart.moveTo(left + size / 2, top + size * 0.9f);
        heart.cubicTo(left - size * 0.1f, top + size * 0.45f, left + size * 0.15f, top - size * 0.05f,
                left + size / 2, top + size * 0.28f);
        heart.cubicTo(left + size * 0.85f, top - size * 0.05f, left + size * 1.1f, top + size * 0.45f,
                left + size / 2, top + size * 0.9f);
        heart.close();
        if (liked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(229, 57, 53));
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(size * 0.08f);
            paint.setColor(Color.LTGRAY);
        }
        canvas.drawPath(heart, paint);
    }
}
