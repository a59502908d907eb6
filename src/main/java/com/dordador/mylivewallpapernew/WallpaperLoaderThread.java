/*
 * Background thread that loads the wallpaper image into wallpaperBitmap, which drawFrame checks
 * before drawing that layer.
 */
package com.dordador.mylivewallpapernew;

class WallpaperLoaderThread extends Thread {
    final MyWallpaper wallpaper;

    WallpaperLoaderThread(MyWallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }


    public void run() {
        this.wallpaper.wallpaperBitmap = this.wallpaper.loadWallpaperImage();
    }
}
