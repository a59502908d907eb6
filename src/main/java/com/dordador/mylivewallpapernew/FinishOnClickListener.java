/*
 * Closes the ChoosePhoto activity on click without saving anything first.
 */
package com.dordador.mylivewallpapernew;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final ChoosePhoto photo;

    FinishOnClickListener(ChoosePhoto photo) {
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        this.photo.finish();
    }
}
