/*
 * Opens a full-height color dialog for the chosen photo, and a click does nothing while photoUri
 * is null. The dialog shows a heart frame preview. Its three seek bars are stored on ChoosePhoto
 * so other listeners can read them, and each bar is set to 10 and wired to ChoosePhoto's
 * seekListener. The done and cancel listeners both get this listener and the same dialog, so
 * either one can close it.
 */
package com.dordador.mylivewallpapernew;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

class ColorDialogOnClickListener implements View.OnClickListener {
    final ChoosePhoto photo;

    ColorDialogOnClickListener(ChoosePhoto photo) {
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        if (this.photo.photoUri != null) {
            Dialog dialog = new Dialog(this.photo,R.style.FullHeightDialog);
            dialog.setTitle("");
            dialog.setContentView(R.layout.addphotocolor);
            // previewView and the bars are replaced each time the dialog opens, so the ChoosePhoto
            // fields refer to the most recently opened dialog's views.
            this.photo.previewView = dialog.findViewById(R.id.image_selected);
            this.photo.previewView.setImageBitmap(BitmapFactory.decodeResource(this.photo.getResources(), R.drawable.heartframe));
            TextView done = dialog.findViewById(R.id.done);
            TextView cancel = dialog.findViewById(R.id.cancel);
            this.photo.redBar = dialog.findViewById(R.id.redSeek);
            this.photo.greenBar = dialog.findViewById(R.id.greenSeek);
            this.photo.blueBar = dialog.findViewById(R.id.blueSeek);
            // Each opening starts all three bars at 10, not at the levels applied last time.
            this.photo.redBar.setProgress(10);
            this.photo.greenBar.setProgress(10);
            this.photo.blueBar.setProgress(10);
            this.photo.redBar.setOnSeekBarChangeListener(this.photo.seekListener);
            this.photo.greenBar.setOnSeekBarChangeListener(this.photo.seekListener);
            this.photo.blueBar.setOnSeekBarChangeListener(this.photo.seekListener);
            done.setOnClickListener(new ApplyColorOnClickListener(this,dialog));
            cancel.setOnClickListener(new CancelDialogOnClickListener(this,dialog));
            dialog.show();
        }
    }
}
