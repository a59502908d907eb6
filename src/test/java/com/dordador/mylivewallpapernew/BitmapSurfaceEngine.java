/*
 * Test engine that fakes its surface holder with a proxy and runs the system's start-up callbacks
 * in its constructor. A test only has to create one and then advance the main looper to get frames
 * drawn into the given Bitmap.
 */
package com.dordador.mylivewallpapernew;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;

/**
 * The device's part for a test: the engine that MyWallpaper.onCreateEngine makes, on a surface
 * whose canvas draws into a Bitmap (Robolectric's own surface gives no canvas).
 */
class BitmapSurfaceEngine extends WallpaperEngine {
    private final SurfaceHolder holder;

    BitmapSurfaceEngine(MyWallpaper wallpaper, Bitmap screen) {
        super(wallpaper);
        // Each lockCanvas call returns a new Canvas over the same screen Bitmap, so every frame
        // lands in it; every other method returns null and does nothing.
        this.holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[] {SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(screen) : null);
        // Started as the system starts an engine: created, surface created and changed, visible.
        onCreate(this.holder);
        onSurfaceCreated(this.holder);
        onSurfaceChanged(this.holder, PixelFormat.RGBA_8888, screen.getWidth(), screen.getHeight());
        onVisibilityChanged(true);
    }

    /**
     * Overridden so that getSurfaceHolder returns the proxy instead of the framework's holder.
     */
    @Override
    public SurfaceHolder getSurfaceHolder() {
        return this.holder;
    }
}
