/*
 * ViewPager that pages vertically. Each touch event has its axes swapped before the horizontal
 * paging logic sees it, and VerticalPageTransformer places the pages one above another, so a
 * vertical drag turns the pages.
 */
package com.prisanex.dogwallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that pages up and down: touches have x and y swapped, and each page is moved back
 * across and slid along the height instead.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // The y fraction becomes the x fraction and the x fraction becomes the y fraction. For
        // example, on a 1000x2000 view a touch at (100, 500) becomes (250, 200). The event object
        // is changed in place.
        ev.setLocation((ev.getY() / height) * width, (ev.getX() / width) * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping a second time restores the event, (250, 200) back to (100, 500), so children
        // get their own coordinates when the pager does not intercept.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    public static class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            // Pages more than one page away from the current one are hidden.
            if (position < -1 || position > 1) {
                view.setAlpha(0);
            } else {
                view.setAlpha(1);
                // This cancels the sideways offset that ViewPager gives the page and moves it by
                // the same fraction of its height instead. At position 1 the page sits one full
                // height below the current one.
                view.setTranslationX(view.getWidth() * -position);
                view.setTranslationY(position * view.getHeight());
            }
        }
    }
}
