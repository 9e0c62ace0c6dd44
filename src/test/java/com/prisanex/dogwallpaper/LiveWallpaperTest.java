/*
 * Robolectric checks of AutoLiveWallpaperService's engine. Setup copies two images into the app
 * folder, lists them through Constant.getLocalImages, and acts as the host: it creates the engine,
 * hands it a surface and records every draw through the canvas shadow. A double tap moves to the
 * next saved image unless doubleTapEnabled is off; in that case taps draw nothing, and a
 * visibility change redraws the current image.
 */
package com.prisanex.dogwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.prisanex.dogwallpaper.models.ImageModel;
import com.prisanex.dogwallpaper.setwall.AutoLiveWallpaperService;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
    AutoLiveWallpaperService.WallpaperEngine engine;
    ShadowLegacyCanvas surface;
    List<ImageModel> saved;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        for (String id : new String[]{"1", "2"}) {
            Files.copy(new File("stubs/server/images/" + id + ".jpg").toPath(), new File(MyApplication.imageDirectory, id + ".jpg").toPath());
        }
        // The order of this list decides which image counts as first and which as next.
        saved = Constant.getLocalImages();
        AutoLiveWallpaperService service = Robolectric.setupService(AutoLiveWallpaperService.class);
        engine = (AutoLiveWallpaperService.WallpaperEngine) service.onCreateEngine();
        // the host's part: it creates the engine and gives it a surface to draw on
        SurfaceHolder holder = engine.getSurfaceHolder();
        engine.onCreate(holder);
        // Drawing on the holder is normally allowed by the host; here the field is set directly so
        // the holder will lock a canvas.
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
        // One lock and post yield the canvas whose shadow records draws; the tests then read the
        // engine's later draws on this holder through that shadow.
        Canvas canvas = holder.lockCanvas();
        holder.unlockCanvasAndPost(canvas);
        surface = Shadow.extract(canvas);
        engine.onSurfaceCreated(holder);
    }

    @Test
    public void doubleTapShowsTheNextSavedWallpaper() {
        assertTrue(surface.getDescription().contains(saved.get(0).getImage()));
        surface.resetCanvasHistory();
        for (int t = 0; t <= 150; t += 50) {
            // Trace: t 0 is DOWN and t 50 is UP (downTime 0), then t 100 is DOWN and t 150 is UP
            // (downTime 100), giving two taps 100 ms apart at the same point.
            engine.onTouchEvent(MotionEvent.obtain(t / 100 * 100, t, t % 100 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 5, 5, 0));
        }
        assertTrue(surface.getDescription().contains(saved.get(1).getImage()));
        assertFalse(surface.getDescription().contains(saved.get(0).getImage()));
    }

    @Test
    public void withDoubleTapOffTheWallpaperStays() {
        engine.doubleTapEnabled = false;
        surface.resetCanvasHistory();
        for (int t = 0; t <= 150; t += 50) {
            engine.onTouchEvent(MotionEvent.obtain(t / 100 * 100, t, t % 100 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 5, 5, 0));
        }
        // An empty history means nothing was drawn after the reset.
        assertEquals("", surface.getDescription());
        // Becoming visible redraws the current image, which is still the first one.
        engine.onVisibilityChanged(true);
        assertTrue(surface.getDescription().contains(saved.get(0).getImage()));
    }
}
