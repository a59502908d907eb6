/*
 * When the interstitial is closed, requests the next one and then opens WallpaperPhoto, so
 * dismissing the ad leads on to that screen.
 */
package com.dordador.mylivewallpapernew;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class OptionsAdListener extends AdListener {
    final OptionsSettings settings;

    OptionsAdListener(OptionsSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onAdClosed() {
        this.settings.requestInterstitialAd();
        this.settings.startActivity(new Intent(this.settings, WallpaperPhoto.class));
    }
}
