/*
 * Live wallpaper engine that draws frames on its surface and schedules the next frame while
 * visible. The constructor records the screen size, listens for preference changes, prepares the
 * shared frame Paint, starts the random animation tick on timerHandler and loads the static
 * wallpaper. Each drawFrame paints the shared background bitmap, or green if there is none, and
 * lets MyWallpaper draw its layer once wallpaperBitmap is loaded. It then reposts FrameRunnable on
 * handler after 18 ms. The visibility and surface callbacks start and stop this loop.
 */
package com.dordador.mylivewallpapernew;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

class WallpaperEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Controls the repost at the end of drawFrame. onVisibilityChanged sets it, and it is cleared
     * when the surface is destroyed.
     */
    private boolean visible;
    final MyWallpaper wallpaper;

    private SharedPreferences preferences = null;
    private final Runnable frameRunnable = new FrameRunnable(this);
    private final Runnable tickRunnable = new RandomTickRunnable(this);


    WallpaperEngine(MyWallpaper wallpaper) {
        // The qualified super call is needed because Engine is an inner class of WallpaperService,
        // so each engine is bound to its MyWallpaper instance.
        wallpaper.super();
        this.wallpaper = wallpaper;
        DisplayMetrics metrics = wallpaper.getApplicationContext().getResources().getDisplayMetrics();
        MyWallpaper.screenWidth = metrics.widthPixels;
        MyWallpaper.screenHeight = metrics.heightPixels;
        this.preferences = wallpaper.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE);
        this.preferences.registerOnSharedPreferenceChangeListener(this);
        wallpaper.framePaint = new Paint();
        wallpaper.framePaint.setAntiAlias(true);
        wallpaper.framePaint.setFilterBitmap(true);
        wallpaper.framePaint.setDither(true);
        // Starts the self-reposting tick that picks a new animationType every frameDelay, until
        // onDestroy.
        wallpaper.timerHandler.postDelayed(this.tickRunnable, wallpaper.frameDelay);
        wallpaper.loadStaticWallpaper();
        // Called once with a null key so that the current preferences are applied at start.
        onSharedPreferenceChanged(this.preferences, null);
    }



    void drawFrame() {
        Canvas canvas = null;
        SurfaceHolder holder = getSurfaceHolder();
        try {
            canvas = holder.lockCanvas(null);
            if (canvas != null) {
                synchronized (holder) {
                    if (MyWallpaper.sharedBitmap != null) {
                        // Stretches the whole shared bitmap over the whole canvas, so the image
                        // takes the surface's aspect ratio.
                        canvas.drawBitmap(MyWallpaper.sharedBitmap, new Rect(0, 0, MyWallpaper.sharedBitmap.getWidth(), MyWallpaper.sharedBitmap.getHeight()), new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), this.wallpaper.framePaint);
                    } else {
                        canvas.drawColor(Color.GREEN);
                    }
                    if (this.wallpaper.wallpaperBitmap != null) {
                        this.wallpaper.drawFrame(canvas);
                    }
                }
            }
        } finally {
            if (canvas != null) {
                try {
                    holder.unlockCanvasAndPost(canvas);
                } catch (Throwable e) {
                    Log.e("draw", "unlockCanvasAndPost", e);
                }
            }
        }
        // Removing before reposting keeps at most one frame pending, even though surface and
        // visibility callbacks also call drawFrame directly.
        this.wallpaper.handler.removeCallbacks(this.frameRunnable);
        if (this.visible) {
            // An 18 ms delay gives about 55 frames per second, plus drawing time.
            this.wallpaper.handler.postDelayed(this.frameRunnable, 18);
        }
    }

    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        setTouchEventsEnabled(true);
    }

    public void onDestroy() {
        super.onDestroy();
        // Stops the animation tick started in the constructor. Frame callbacks are stopped instead
        // in onSurfaceDestroyed and when the wallpaper becomes invisible.
        this.wallpaper.timerHandler.removeCallbacks(this.tickRunnable);
    }

    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        // The surface size replaces the display metrics read in the constructor, and a frame is
        // drawn at once for the new size.
        MyWallpaper.screenWidth = width;
        MyWallpaper.screenHeight = height;
        drawFrame();
    }

    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
    }

    public void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        this.visible = false;
        this.wallpaper.handler.removeCallbacks(this.frameRunnable);
    }

    public void onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
    }

    public void onVisibilityChanged(boolean visible) {
        this.visible = visible;
        if (this.visible) {
            // While the default wallpaper is shown, each time it becomes visible counts a visit
            // and restarts the animation before drawing.
            if (MyWallpaper.showDefault) {
                this.wallpaper.visitCount += 1;
                this.wallpaper.startAnimation();
            }
            drawFrame();
            return;
        }
        // When hidden, the pending frame is cancelled, and visible being false stops drawFrame
        // from reposting.
        this.wallpaper.handler.removeCallbacks(this.frameRunnable);
    }
}
