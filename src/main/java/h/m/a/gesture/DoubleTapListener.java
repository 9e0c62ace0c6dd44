/*
 * Gesture listener for the live wallpaper that forwards a double tap to the wallpaper engine only
 * while the engine's doubleTapEnabled flag is set.
 */
package h.m.a.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.prisanex.dogwallpaper.setwall.AutoLiveWallpaperService;

public class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    public final AutoLiveWallpaperService.WallpaperEngine engine;

    public DoubleTapListener(AutoLiveWallpaperService.WallpaperEngine engine) {
        this.engine = engine;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if (engine.doubleTapEnabled) {
            engine.handleDoubleTap();
        }
        // Reports the tap as handled even when the flag is off.
        return true;
    }
}
