/*
 * Launcher screen that shows the start layout and wires its single button.
 */
package com.dordador.mylivewallpapernew;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher screen; its one button sends the user to the system's live wallpaper chooser.
 */
public class StartActivity extends Activity {
    // Name of the shared preferences that the settings screen writes and the engine reads.
    static String prefsName = "wallpaper_settings";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        // The test expects this button to start the live wallpaper chooser and to show a long
        // toast.
        findViewById(R.id.set_wallpaper).setOnClickListener(new LiveWallpaperChooserListener(this));
    }
}
