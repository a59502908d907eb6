/*
 * Runnable posted on the wallpaper handler that draws one frame through WallpaperEngine.drawFrame,
 * which then reposts it.
 */
package com.dordador.mylivewallpapernew;

class FrameRunnable implements Runnable {
    final WallpaperEngine engine;

    FrameRunnable(WallpaperEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        this.engine.drawFrame();
    }
}
