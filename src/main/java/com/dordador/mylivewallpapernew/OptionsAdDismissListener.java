/*
 * Ad listener for OptionsSettings that overrides only onAdLoaded, with an empty body, so a loaded
 * ad triggers nothing here.
 */
package com.dordador.mylivewallpapernew;

import com.google.android.gms.ads.AdListener;

class OptionsAdDismissListener extends AdListener {
    final OptionsSettings settings;

    OptionsAdDismissListener(OptionsSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onAdLoaded() {
    }
}
