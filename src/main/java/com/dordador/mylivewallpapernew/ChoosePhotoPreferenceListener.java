/*
 * Opens the ChoosePhoto activity when a preference on the options screen is tapped, using the
 * settings activity as the context.
 */
package com.dordador.mylivewallpapernew;

import android.content.Intent;
import android.preference.Preference;

class ChoosePhotoPreferenceListener implements Preference.OnPreferenceClickListener {
    final OptionsSettings settings;

    ChoosePhotoPreferenceListener(OptionsSettings settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        this.settings.startActivity(new Intent(this.settings, ChoosePhoto.class));
        // Returning false reports the click as not handled, so the preference's default click
        // handling still runs.
        return false;
    }
}
