/*
 * Saves ChoosePhoto's resultBitmap off the UI thread and then finishes the activity. onPreExecute
 * shows a wait toast, doInBackground pauses one second before calling saveBitmap, and
 * onPostExecute closes ChoosePhoto back on the UI thread.
 */
package com.dordador.mylivewallpapernew;

import android.os.AsyncTask;
import android.widget.Toast;

class SaveWallpaperTask extends AsyncTask<Void, Void, Void> {
    final ChoosePhoto photo;

    SaveWallpaperTask(ChoosePhoto photo) {
        this.photo = photo;
    }

    protected Void saveWallpaper(Void... params) {
        try {
            // An interruption only cuts the pause short, and the save still runs.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        this.photo.saveBitmap(this.photo.resultBitmap);
        return null;
    }

    protected void finishSaving(Void result) {
        super.onPostExecute(result);
        this.photo.finish();
    }

    protected Void doInBackground(Void... params) {
        return saveWallpaper(params);
    }

    protected void onPostExecute(Void result) {
        finishSaving(result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        try {
            Toast.makeText(this.photo, "Please wait Saving...", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
