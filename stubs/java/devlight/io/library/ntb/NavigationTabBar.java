/*
 * Nothing here is animated: a new selection is filled with its model's colour at once, and badges
 * appear at once. The library instead slides a rounded pointer between tabs and animates its icons
 * and badges.
 */
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for devlight's NavigationTabBar (the library is not served): a bottom tab bar of equal
 * cells, each with an icon, a title and an optional badge; the selected cell is filled with its
 * model's colour. Attached to a ViewPager it follows the pager, and a tap moves the pager.
 */
public class NavigationTabBar extends View {

    /** The selected tab. */
    public int modelIndex;
    /** True once a ViewPager is attached. */
    public boolean isViewPagerMode;
    /** The attached pager. */
    public ViewPager viewPager;

    private List<Model> models = new ArrayList<>();
    private ViewPager.OnPageChangeListener pageChangeListener;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setModels(List<Model> models) {
        this.models = models;
        for (Model model : models) {
            model.bar = this;
        }
        invalidate();
    }

    public List<Model> getModels() {
        return models;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        isViewPagerMode = true;
        modelIndex = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                modelIndex = position;
                invalidate();
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        invalidate();
    }

    /** Hiding the bar on scroll is not done here: the bar always stays shown. */
    public void setBehaviorEnabled(boolean enabled) {
    }

    /** The listener declares no callbacks, so there is nothing to call on it. */
    public void setOnTabBarSelectedIndexListener(OnTabBarSelectedIndexListener listener) {
    }

    /** Receives the attached pager's page events. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !models.isEmpty()) {
            int index = (int) (event.getX() * models.size() / getWidth());
            index = Math.max(0, Math.min(models.size() - 1, index));
            if (isViewPagerMode) {
                viewPager.setCurrentItem(index, true);
            } else {
                modelIndex = index;
                invalidate();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (models.isEmpty()) {
            return;
        }
        float cellWidth = (float) getWidth() / models.size();
        float height = getHeight();
        float iconSize = height * 0.4f;
        textPaint.setTextSize(height * 0.18f);
        for (int i = 0; i < models.size(); i++) {
            Model model = models.get(i);
            float left = i * cellWidth;
            float centerX = left + cellWidth / 2;
            boolean selected = i == modelIndex;
            if (selected) {
                fillPaint.setColor(model.color);
                // The fill is a plain rectangle covering the whole cell, redrawn in its new place
                // on each change. The library's pointer is a rounded shape that moves to the new
                // tab.
                canvas.drawRect(left, 0, left + cellWidth, height, fillPaint);
            }
            if (model.icon != null) {
                int iconLeft = (int) (centerX - iconSize / 2);
                int iconTop = (int) (height * 0.12f);
                model.icon.setBounds(iconLeft, iconTop, iconLeft + (int) iconSize, iconTop + (int) iconSize);
                // The icon is drawn in its own colours, with no tint. The library can tint icons
                // with separate active and inactive colours.
                model.icon.draw(canvas);
            }
            if (model.title != null) {
                textPaint.setColor(selected ? Color.WHITE : Color.DKGRAY);
                canvas.drawText(model.title, centerX, height * 0.85f, textPaint);
            }
            if (model.isBadgeShowed && model.badgeTitle != null) {
                float radius = height * 0.14f;
                float badgeX = centerX + iconSize / 2;
                float badgeY = height * 0.12f + radius / 2;
                fillPaint.setColor(Color.RED);
                canvas.drawCircle(badgeX, badgeY, radius, fillPaint);
                textPaint.setColor(Color.WHITE);
                float badgeTextSize = textPaint.getTextSize();
                textPaint.setTextSize(radius);
                canvas.drawText(model.badgeTitle, badgeX, badgeY + radius / 3, textPaint);
                textPaint.setTextSize(badgeTextSize);
            }
        }
    }

    /** One tab. */
    public static class Model {
        /** Whether the badge is shown. */
        public boolean isBadgeShowed;
        /** The badge title. */
        public String badgeTitle;

        final Drawable icon;
        final int color;
        final String title;
        NavigationTabBar bar;

        public Model(Builder builder) {
            icon = builder.icon;
            color = builder.color;
            title = builder.title;
        }

        /** Shows the badge. */
        public void showBadge() {
            isBadgeShowed = true;
            redraw();
        }

        /** Updates the badge title. */
        public void updateBadgeTitle(String title) {
            badgeTitle = title;
            redraw();
        }

        private void redraw() {
            if (bar != null) {
                // Here the badge only appears on the next redraw. In the library, showing a badge
                // scales it in with an animation.
                bar.postInvalidate();
            }
        }

        /** Builds a {@link Model}. */
        public static class Builder {
            /** The tab title. */
            public String title;

            final Drawable icon;
            final int color;

            public Builder(Drawable icon, int color) {
                this.icon = icon;
                this.color = color;
            }
        }
    }

    /** Listens for tab selections. */
    public interface OnTabBarSelectedIndexListener {
    }
}
