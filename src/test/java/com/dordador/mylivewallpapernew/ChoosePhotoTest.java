/*
 * Robolectric tests of the heart screen. Each test starts a fresh ChoosePhoto, answers the camera
 * intent by writing a solid-colour PNG to the Uri it names, and reads the composed heart back from
 * maskView. The pixel checks rely on the project's images: a 200 by 200 heart, one point inside
 * the mask, one in the frame band and a transparent corner.
 */
package com.dordador.mylivewallpapernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChoosePhotoTest {
    // The placeholder heartframe's colour; (100, 110) lies inside the mask, (100, 176) in the frame's band.
    private static final int FRAME = Color.rgb(0x90, 0x48, 0x78);
    private ChoosePhoto photo;

    /**
     * The device's media store, which Android asks to scan a file:// camera output of a target
     * below 30: it answers with the same file. Only call() is used, of any concrete provider.
     */
    public static class MediaScan extends SearchRecentSuggestionsProvider {
        public MediaScan() {
            // The parent provider refuses to start unless setupSuggestions has been called with an
            // authority.
            setupSuggestions(MediaStore.AUTHORITY, DATABASE_MODE_QUERIES);
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
    }

    @Before
    public void openScreen() {
        // Levels left by an earlier test would tint the frame and change FRAME's pixel here.
        ChoosePhoto.redLevel = ChoosePhoto.greenLevel = ChoosePhoto.blueLevel = 10;
        photo = Robolectric.buildActivity(ChoosePhoto.class).setup().get();
        Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
    }

    /** The camera control, answered as the camera does: a photo written to the given Uri. */
    private void takePhoto(int color) throws Exception {
        photo.findViewById(R.id.camera).performClick();
        Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A solid colour makes the pixel checks independent of how the photo is scaled or cropped
        // to the mask.
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        // The file is written at the Uri's path, as a camera would, because ChoosePhoto reads its
        // own file and not the result intent.
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Null data mirrors a camera that has written its output to EXTRA_OUTPUT.
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private Bitmap heart() {
        return ((BitmapDrawable) photo.maskView.getDrawable()).getBitmap();
    }

    @Test
    public void cameraPhotoIsCutToTheHeartInsideTheFrame() throws Exception {
        takePhoto(Color.BLUE);
        Bitmap heart = heart();
        assertEquals(200, heart.getWidth());
        assertEquals(200, heart.getHeight());
        assertEquals(Color.BLUE, heart.getPixel(100, 110));
        assertEquals(FRAME, heart.getPixel(100, 176));
        // The test expects neither the mask nor the frame to cover (2, 2).
        assertEquals(Color.TRANSPARENT, heart.getPixel(2, 2));
        assertEquals(heart, photo.resultBitmap);
    }

    @Test
    public void colourDialogOnlyAfterAPhotoPreviewsTintDoneAppliesItCancelKeepsIt() throws Exception {
        photo.findViewById(R.id.color).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        takePhoto(Color.BLUE);
        photo.findViewById(R.id.color).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // setProgress fires seekListener, so the preview updates without Done: 20 gives red a
        // scale of 2 and 0 removes green.
        photo.redBar.setProgress(20);
        photo.greenBar.setProgress(0);
        ColorMatrix preview = new ColorMatrix();
        ((ColorMatrixColorFilter) photo.previewView.getColorFilter()).getColorMatrix(preview);
        // The ColorMatrix array is a row-major 4 by 5 matrix, so index 0 is the red scale and
        // index 6 the green scale.
        assertEquals(2f, preview.getArray()[0], 0);
        assertEquals(0f, preview.getArray()[6], 0);

        dialog.findViewById(R.id.done).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(20, ChoosePhoto.redLevel);
        assertEquals(0, ChoosePhoto.greenLevel);
        assertEquals(10, ChoosePhoto.blueLevel);
        // Worked tint: red 0x90 × 2 = 0x120, clamped to 0xFF; green 0x48 × 0 = 0; blue 0x78 × 1
        // stays. The photo point stays blue because only the frame is tinted.
        assertEquals(Color.rgb(0xFF, 0, 0x78), heart().getPixel(100, 176));
        assertEquals(Color.BLUE, heart().getPixel(100, 110));

        photo.findViewById(R.id.color).performClick();
        dialog = ShadowDialog.getLatestDialog();
        photo.redBar.setProgress(0);
        // The bar moved to 0 before Cancel, yet the stored red level must stay 20.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(20, ChoosePhoto.redLevel);
    }

    @Test
    public void saveWritesTheHeartForTheWallpaperAndCloses() throws Exception {
        takePhoto(Color.YELLOW);
        photo.findViewById(R.id.save).performClick();
        assertEquals("Please wait Saving...", ShadowToast.getTextOfLatestToast());
        // The save ends off the main thread; each round sleeps and then runs the main looper's
        // queued work, for up to 100 × 50 ms = 5 s, until the activity is finishing.
        for (int i = 0; i < 100 && !photo.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(photo.isFinishing());
        // Reading through the wallpaper's own loader checks that both sides use the same file
        // name.
        Bitmap saved = Robolectric.buildService(MyWallpaper.class).create().get().loadWallpaperImage();
        // Yellow inside the mask and an untinted FRAME, because the levels were reset to 10.
        assertEquals(Color.YELLOW, saved.getPixel(100, 110));
        assertEquals(FRAME, saved.getPixel(100, 176));
    }

    @Test
    public void backCloses() {
        photo.findViewById(R.id.back).performClick();
        assertTrue(photo.isFinishing());
    }
}
