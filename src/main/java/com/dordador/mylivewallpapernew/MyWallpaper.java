/*
 * Runs the live wallpaper. Its state is shared between the service, its engines, a loader thread
 * and the photo screens: the static screen size and background bitmap, the heart bitmap, the frame
 * counter and the animation type. startAnimation resets the counter and starts a thread that loads
 * the heart. drawFrame then draws the heart each frame about the screen centre. savePng is the
 * single writer that both photo screens use, and the load methods read the files back under the
 * same names.
 */
package com.dordador.mylivewallpapernew;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The live wallpaper: a background photo (green while none is picked) with the heart overlay,
 * animated by animationType.
 */
public class MyWallpaper extends WallpaperService {
    // Files in the app's private folder: the heart that ChoosePhoto saves, the background that
    // WallpaperPhoto saves.
    static final String heartFile = "heart.png";
    static final String backgroundFile = "background.png";

    /**
     * 0 until a size is recorded; WallpaperPhoto treats 0 as unknown and uses the display size
     * instead.
     */
    static int screenWidth;
    static int screenHeight;
    /**
     * Replaced by WallpaperPhoto when a new background is picked; null while there is none.
     */
    static Bitmap sharedBitmap;
    static boolean showDefault = true;

    Paint framePaint;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Handler timerHandler = new Handler(Looper.getMainLooper());
    int frameDelay = 4000;
    int animationType;
    int visitCount;
    // Set by WallpaperLoaderThread and read by the frame loop on the main thread.
    volatile Bitmap wallpaperBitmap;
    private int frame;

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine(this);
    }

    void loadStaticWallpaper() {
        // getFileStreamPath resolves the same private folder that openFileOutput uses in savePng;
        // decodeFile gives null for a missing or unreadable file.
        sharedBitmap = BitmapFactory.decodeFile(getFileStreamPath(backgroundFile).getPath());
    }

    Bitmap loadWallpaperImage() {
        return BitmapFactory.decodeFile(getFileStreamPath(heartFile).getPath());
    }

    /** Restarts the animation and loads the heart anew, which picks up one saved since the last show. */
    void startAnimation() {
        // Frame 0 restarts the sine wave at zero phase.
        frame = 0;
        new WallpaperLoaderThread(this).start();
    }

    /**
     * Draws the heart about the centre of the screen: 1 pulses, 2 bobs up and down, 3 sways.
     */
    void drawFrame(Canvas canvas) {
        // The frame count advances before use, so the first frame uses sin(0.1); a full wave takes
        // 2π·10, about 63 frames, and wave stays within -1 to 1.
        float wave = (float) Math.sin(++frame / 10.0);
        // save and restore keep the transforms from piling up from one frame to the next.
        canvas.save();
        canvas.translate(screenWidth / 2f, screenHeight / 2f + (animationType == 2 ? wave * screenHeight / 20 : 0));
        if (animationType == 1) {
            // The scale runs from 0.9 to 1.1; bobbing moves by ±screenHeight/20, which is ±96 px
            // on a 1920 px screen.
            canvas.scale(1 + wave / 10, 1 + wave / 10);
        } else if (animationType == 3) {
            // The heart sways by up to ±10 degrees about its centre.
            canvas.rotate(wave * 10);
        }
        // Drawing at minus half the size puts the heart's centre on the translated origin, so
        // scaling and rotation pivot there; wallpaperBitmap must already be loaded.
        canvas.drawBitmap(wallpaperBitmap, -wallpaperBitmap.getWidth() / 2f, -wallpaperBitmap.getHeight() / 2f, framePaint);
        canvas.restore();
    }

    /** Writes the bitmap as PNG to the named file of the app's private folder. */
    static void savePng(Context context, String name, Bitmap bitmap) {
        // MODE_PRIVATE replaces any earlier file, and try-with-resources closes the stream even
        // when compress throws.
        try (OutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Errors are only logged, so a caller cannot tell that a save failed.
            Log.e("MyWallpaper", "savePng " + name, e);
        }
    }
}
