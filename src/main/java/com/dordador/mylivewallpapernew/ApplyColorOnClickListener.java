/*
 * Handles the color dialog's done button. It copies the three seek bar positions into
 * ChoosePhoto's static color levels, redraws maskView with the heart mask, then cancels the
 * dialog.
 */
package com.dordador.mylivewallpapernew;

import android.app.Dialog;
import android.view.View;

class ApplyColorOnClickListener implements View.OnClickListener {
    final ColorDialogOnClickListener parent;
    private final Dialog dialog;

    ApplyColorOnClickListener(ColorDialogOnClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // These bars are the ones ColorDialogOnClickListener stored on ChoosePhoto when it opened
        // this dialog.
        ChoosePhoto.redLevel = this.parent.photo.redBar.getProgress();
        ChoosePhoto.greenLevel = this.parent.photo.greenBar.getProgress();
        ChoosePhoto.blueLevel = this.parent.photo.blueBar.getProgress();
        this.parent.photo.setMaskedImage(this.parent.photo.maskView,R.drawable.heartmask);
        this.dialog.cancel();
    }
}
