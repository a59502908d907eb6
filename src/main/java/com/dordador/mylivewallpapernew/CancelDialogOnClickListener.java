/*
 * Closes the color dialog from its cancel button and leaves the seek bars and ChoosePhoto's stored
 * color levels unchanged.
 */
package com.dordador.mylivewallpapernew;

import android.app.Dialog;
import android.view.View;

class CancelDialogOnClickListener implements View.OnClickListener {
    final ColorDialogOnClickListener parent;
    private final Dialog dialog;

    CancelDialogOnClickListener(ColorDialogOnClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
    }
}
