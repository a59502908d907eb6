/*
 * Tests of the running wallpaper through BitmapSurfaceEngine on a 300 by 500 Bitmap. They cover
 * the background drawn with and without saved files, the centred heart, the animation type picked
 * after frameDelay, and what stops when the engine is hidden or destroyed. The heart is loaded on
 * another thread, so the tests sleep or poll before running the main looper.
 */
package com.dordador.mylivewallpapernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyWallpaperTest {
    private final MyWallpaper wallpaper = Robolectric.buildService(MyWallpaper.class).create().get();
    private final Bitmap screen = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888);

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Bitmap solid(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void withoutSavedFilesTheFrameIsGreenWithNoHeart() throws Exception {
        assertTrue(wallpaper.onCreateEngine() instanceof WallpaperEngine);
        new BitmapSurfaceEngine(wallpaper, screen);
        // The sleep gives the loader thread time to finish, finding no heart file, before any
        // frame runs.
        Thread.sleep(200);
        idle(50);
        // With no background file, the green default fills the whole screen.
        assertEquals(Color.GREEN, screen.getPixel(0, 0));
        assertEquals(Color.GREEN, screen.getPixel(150, 250));
    }

    @Test
    public void savedBackgroundIsStretchedAndSavedHeartAnimatesAboutTheCentre() throws Exception {
        // The 10 by 30 background must cover both corners of the 300 by 500 screen, which shows it
        // is stretched.
        MyWallpaper.savePng(wallpaper, MyWallpaper.backgroundFile, solid(Color.BLUE, 10, 30));
        MyWallpaper.savePng(wallpaper, MyWallpaper.heartFile, solid(Color.RED, 40, 40));
        new BitmapSurfaceEngine(wallpaper, screen);
        // Polls for up to 100 × 20 ms = 2 s until the loader thread has set the heart.
        for (int i = 0; i < 100 && wallpaper.wallpaperBitmap == null; i++) {
            Thread.sleep(20);
        }
        idle(20);
        assertEquals(Color.BLUE, screen.getPixel(0, 0));
        assertEquals(Color.BLUE, screen.getPixel(299, 499));
        // With type 0 there is no transform, so the 40 by 40 heart covers 130 to 170 across and
        // 230 to 270 down, around (150, 250).
        assertEquals(Color.RED, screen.getPixel(150, 250));
        // Still 0 before the first frameDelay has passed.
        assertEquals(0, wallpaper.animationType);

        idle(wallpaper.frameDelay);
        assertTrue(wallpaper.animationType >= 1 && wallpaper.animationType <= 3);
    }

    @Test
    public void hiddenWallpaperDrawsNoMoreFramesAndDestroyedOneStopsItsTick() {
        WallpaperEngine engine = new BitmapSurfaceEngine(wallpaper, screen);
        engine.onVisibilityChanged(false);
        // After the screen is painted black, any frame drawn later would repaint (0, 0).
        screen.eraseColor(Color.BLACK);
        idle(200);
        assertEquals(Color.BLACK, screen.getPixel(0, 0));

        engine.onDestroy();
        idle(wallpaper.frameDelay);
        // Staying 0 shows that no tick chose an animation type after the engine was destroyed.
        assertEquals(0, wallpaper.animationType);
    }
}
