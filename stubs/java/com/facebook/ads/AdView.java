package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Audience Network's banner AdView (the SDK is not served): a load never fills, so
 * the view stays empty and takes no room.
 */
public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** Nothing ever fills. */
    public void loadAd() {
    }

    @Override
    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
