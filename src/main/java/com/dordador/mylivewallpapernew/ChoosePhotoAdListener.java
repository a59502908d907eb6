/*
 * Ad listener for the ChoosePhoto screen that overrides only onAdLoaded, with an empty body.
 */
package com.dordador.mylivewallpapernew;

import com.google.android.gms.ads.AdListener;

class ChoosePhotoAdListener extends AdListener {
    final ChoosePhoto photo;

    ChoosePhotoAdListener(ChoosePhoto photo) {
        this.photo = photo;
    }

    @Override
    public void onAdLoaded() {
    }
}
