/*
 * Launches the camera with request code 1, passing createCameraIntent a file Uri built from
 * ChoosePhoto.getPhotoFile as the target.
 */
package com.dordador.mylivewallpapernew;

import android.net.Uri;
import android.view.View;

class SelectPhotoOnClickListener implements View.OnClickListener {
    final ChoosePhoto photo;

    SelectPhotoOnClickListener(ChoosePhoto photo) {
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        this.photo.startActivityForResult(this.photo.createCameraIntent(Uri.fromFile(this.photo.getPhotoFile(this.photo.getApplicationContext()))), 1);
    }
}
