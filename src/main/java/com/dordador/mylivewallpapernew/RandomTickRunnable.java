package com.dordador.mylivewallpapernew;

import java.util.Random;

class RandomTickRunnable implements Runnable {
    final WallpaperEngine engine;

    RandomTickRunnable(WallpaperEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        // nextInt(3) + 1 gives 1, 2 or 3.
        this.engine.wallpaper.animationType = new Random().nextInt(3) + 1;
        // Reposts itself, so this repeats every frameDelay until the engine's onDestroy removes it.
        this.engine.wallpaper.timerHandler.postDelayed(this, this.engine.wallpaper.frameDelay);
    }
}
