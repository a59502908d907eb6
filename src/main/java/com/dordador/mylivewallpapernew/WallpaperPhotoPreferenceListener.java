package com.dordador.mylivewallpapernew;

import android.content.Intent;
import android.preference.Preference;

class WallpaperPhotoPreferenceListener implements Preference.OnPreferenceClickListener {
    final OptionsSettings settings;

    WallpaperPhotoPreferenceListener(OptionsSettings settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // WallpaperPhoto is opened here only when interstitial.isLoaded() is false; the other
        // branch starts no activity from this listener.
        if (this.settings.interstitial.isLoaded()) {
            this.settings.interstitial.show();
        } else {
            this.settings.startActivity(new Intent(this.settings, WallpaperPhoto.class));
        }
        // Returning false leaves the click unconsumed, so the preference's default handling still
        // runs.
        return false;
    }
}
