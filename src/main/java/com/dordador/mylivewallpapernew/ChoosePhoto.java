/*
 * Turns a camera photo into the heart picture: onActivityResult reads the photo back from the
 * fixed file that the camera wrote, and setMaskedImage cuts it with the heart mask and lays it
 * over the frame tinted by the stored colour levels. The result is shown in maskView and kept in
 * resultBitmap, which saveBitmap writes for the wallpaper. While the colour dialog is open,
 * seekListener changes only the preview's filter. The levels themselves are changed elsewhere and
 * feed the next composition.
 */
package com.dordador.mylivewallpapernew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdView;

import java.io.File;

/**
 * Cuts a camera photo to the heart mask inside the tinted heart frame, and saves it for the
 * wallpaper.
 */
public class ChoosePhoto extends Activity {
    // Colour levels of the frame, 0 to 20; 10 leaves a channel as it is.
    static int redLevel = 10;
    /**
     * All three levels are static, so they outlive this activity and are shared by every
     * ChoosePhoto in the process; the tests reset them before each run.
     */
    static int greenLevel = 10;
    static int blueLevel = 10;

    Uri photoUri;
    Bitmap resultBitmap;
    ImageView maskView;
    ImageView previewView;
    SeekBar redBar;
    SeekBar greenBar;
    SeekBar blueBar;

    // Live preview of the tint while a bar of the colour dialog moves.
    final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Reads all three bars, not just the one that moved, so the preview always shows the
            // combined tint; previewView and the bars must be assigned before any bar moves.
            previewView.setColorFilter(tint(redBar.getProgress(), greenBar.getProgress(), blueBar.getProgress()));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choosephoto);
        this.maskView = findViewById(R.id.maskView);
        findViewById(R.id.camera).setOnClickListener(new SelectPhotoOnClickListener(this));
        findViewById(R.id.color).setOnClickListener(new ColorDialogOnClickListener(this));
        findViewById(R.id.save).setOnClickListener(v -> new SaveWallpaperTask(this).execute());
        findViewById(R.id.back).setOnClickListener(new FinishOnClickListener(this));
        AdView banner = findViewById(R.id.banner);
        banner.setAdListener(new ChoosePhotoAdListener(this));
        // The listener is set before loadAd so that a load callback that comes at once still
        // reaches it.
        banner.loadAd();
    }

    /** The file that the camera writes the photo to. */
    File getPhotoFile(Context context) {
        // The name is fixed, so each new photo overwrites the last one.
        return new File(context.getExternalFilesDir(null), "photo.jpg");
    }

    Intent createCameraIntent(Uri uri) {
        // With EXTRA_OUTPUT the camera writes the full image to the Uri instead of returning it in
        // the result intent.
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture changes nothing and leaves the previous heart on screen.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The photo is read from the known file rather than from data, which a camera may
            // return as null when EXTRA_OUTPUT was given.
            this.photoUri = Uri.fromFile(getPhotoFile(this));
            setMaskedImage(this.maskView, R.drawable.heartmask);
        }
    }

    /** Scales each colour channel by its level / 10. */
    static ColorMatrixColorFilter tint(int red, int green, int blue) {
        ColorMatrix matrix = new ColorMatrix();
        // Dividing by 10f keeps fractions: level 15 gives 1.5, 20 doubles a channel (clamped at
        // 255), 0 removes it, and alpha stays 1.
        matrix.setScale(red / 10f, green / 10f, blue / 10f, 1);
        return new ColorMatrixColorFilter(matrix);
    }

    /**
     * The photo, at the mask's size, kept where the mask is opaque, over the tinted frame. The
     * view is left as it was when the photo does not decode.
     */
    void setMaskedImage(ImageView view, int mask) {
        Bitmap maskBitmap = BitmapFactory.decodeResource(getResources(), mask);
        Bitmap photo = new ScaledBitmapLoader(this, maskBitmap.getWidth(), maskBitmap.getHeight(), this.photoUri).decodeBitmap();
        if (photo == null) {
            return;
        }
        // ARGB_8888 is needed to hold the transparent parts that the mask leaves.
        Bitmap result = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(photo, 0, 0, null);
        Paint paint = new Paint();
        // DST_IN keeps what is already drawn only where the mask is opaque, so this step must come
        // before the frame or the frame would be cut too.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, 0, 0, paint);
        // DST_OVER draws the frame behind the masked photo, so the frame shows only where the
        // photo was cut away.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        // The filter is set only for this draw, so the tint reaches the frame but never the photo.
        paint.setColorFilter(tint(redLevel, greenLevel, blueLevel));
        canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.heartframe), 0, 0, paint);
        view.setImageBitmap(result);
        this.resultBitmap = result;
    }

    /** Saves the heart for the wallpaper; nothing is saved before a photo is taken. */
    void saveBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            MyWallpaper.savePng(this, MyWallpaper.heartFile, bitmap);
        }
    }
}
