/*
 * Live wallpaper whose engine draws one image from Constant.getLocalImages, stretched over a black
 * background. It draws when the surface is created or changed, when it becomes visible, and from
 * handleDoubleTap, which the DoubleTapListener built with the engine can call. currentIndex is the
 * engine's only position, and it wraps to zero once it passes the end of the list.
 */
package com.prisanex.dogwallpaper.setwall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.prisanex.dogwallpaper.Constant;
import com.prisanex.dogwallpaper.models.ImageModel;

import h.m.a.gesture.DoubleTapListener;

import java.util.ArrayList;

/**
 * Live wallpaper showing the saved images of the app's folder one at a time; a double tap moves to
 * the next one.
 */
public class AutoLiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    public class WallpaperEngine extends Engine {
        public boolean doubleTapEnabled = true;
        public int currentIndex;
        public GestureDetector gestureDetector;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Without this call the engine gets no touch events, so the gesture detector and
            // double tap would never fire.
            setTouchEventsEnabled(true);
            gestureDetector = new GestureDetector(AutoLiveWallpaperService.this, new DoubleTapListener(this));
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            gestureDetector.onTouchEvent(event);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            draw();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            draw();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // A hidden wallpaper skips drawing. Redrawing when it becomes visible picks up changes
            // made to the folder in the meantime.
            if (visible) {
                draw();
            }
        }

        public void handleDoubleTap() {
            currentIndex++;
            draw();
        }

        /**
         * Re-reads the folder on each draw, so saved or deleted images show; past the end goes back
         * to the first image.
         */
        public void draw() {
            ArrayList<ImageModel> images = Constant.getLocalImages();
            // This check runs before drawing, so an index left over from a longer list, or moved
            // past the end by a double tap, starts again at 0. For example, with three images,
            // index 3 draws image 0.
            if (currentIndex >= images.size()) {
                currentIndex = 0;
            }
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            // lockCanvas can return null while the surface is not ready. In that case nothing is
            // drawn and there is nothing to unlock.
            if (canvas == null) {
                return;
            }
            // The black background is what remains when the folder is empty or the file fails to
            // decode.
            canvas.drawColor(Color.BLACK);
            if (!images.isEmpty()) {
                Bitmap bitmap = BitmapFactory.decodeFile(images.get(currentIndex).getImage());
                if (bitmap != null) {
                    // A null source rect takes the whole bitmap, and it is stretched to the canvas
                    // size without keeping its aspect ratio.
                    canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                }
            }
            // Each canvas that was locked successfully is posted here, and it is posted even when
            // no bitmap was drawn.
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
