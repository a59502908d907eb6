/*
 * Asks the gallery for an image as soon as it is created. In onActivityResult it decodes the
 * chosen image at the wallpaper's size, makes it the live background and saves it to
 * backgroundFile, then closes.
 */
package com.dordador.mylivewallpapernew;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Picks the wallpaper's background from the gallery, at the screen's size, then closes.
 */
public class WallpaperPhoto extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Until an engine has recorded the surface's size, the display's size stands in.
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // A size of 0 means no engine has recorded one yet.
            int width = MyWallpaper.screenWidth > 0 ? MyWallpaper.screenWidth : metrics.widthPixels;
            int height = MyWallpaper.screenHeight > 0 ? MyWallpaper.screenHeight : metrics.heightPixels;
            Bitmap bitmap = new ScaledBitmapLoader(this, width, height, data.getData()).decodeBitmap();
            // An image that does not decode leaves both the shared background and the saved file
            // as they were.
            if (bitmap != null) {
                MyWallpaper.sharedBitmap = bitmap;
                MyWallpaper.savePng(this, MyWallpaper.backgroundFile, bitmap);
            }
        }
        // The screen closes on every outcome, including cancel and an image that fails to decode.
        finish();
    }
}
