package jp.wasabeef.fresco.processors;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.filter.IterativeBoxBlurFilter;
import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * Stand-in for fresco-processors' BlurPostprocessor (the library is not served): blurs the bitmap
 * in place with Fresco's own iterative box blur.
 */
public class BlurPostprocessor extends BasePostprocessor {

    private static final int ITERATIONS = 3;

    private final int radius;

    public BlurPostprocessor(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    public void process(Bitmap bitmap) {
        IterativeBoxBlurFilter.boxBlurBitmapInPlace(bitmap, ITERATIONS, radius);
    }

    @Override
    public String getName() {
        return "BlurPostprocessor";
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        return new SimpleCacheKey("blur;iterations=" + ITERATIONS + ";radius=" + radius);
    }
}
