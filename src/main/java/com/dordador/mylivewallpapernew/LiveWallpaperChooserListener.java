/*
 * Opens the system live wallpaper chooser from StartActivity, then shows a long toast with the
 * choose_app_name string.
 */
package com.dordador.mylivewallpapernew;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class LiveWallpaperChooserListener implements View.OnClickListener {
    final StartActivity activity;

    LiveWallpaperChooserListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The action is given as a raw string and matches the platform's live wallpaper chooser
        // action.
        intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
        this.activity.startActivity(intent);
        // The toast is queued right after the chooser is launched, using the application context.
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.choose_app_name), Toast.LENGTH_LONG).show();
    }
}
