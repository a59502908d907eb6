/*
 * Robolectric tests of the settings screen and of the gallery pick it leads to. Preference clicks
 * go through the shadow, and the activity they start is read back. InterstitialAd loads at once
 * and calls onAdClosed when shown, so the ad paths run synchronously. pick answers
 * WallpaperPhoto's gallery request with the Uri of a file whose bytes the caller writes.
 */
package com.dordador.mylivewallpapernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsSettingsTest {
    private final OptionsSettings settings = Robolectric.buildActivity(OptionsSettings.class).setup().get();

    private String clickAndGetStarted(String key) {
        // The shadow's click runs the entry's click listener, and the activity it starts is queued
        // for getNextStartedActivity.
        shadowOf(settings.findPreference(key)).click();
        return shadowOf(settings).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void heartPhotoEntryOpensChoosePhoto() {
        assertEquals(ChoosePhoto.class.getName(), clickAndGetStarted("heartPhoto"));
    }

    @Test
    public void backgroundEntryShowsTheLoadedAdThenLoadsTheNextAndOpensWallpaperPhoto() {
        // The load in onCreate marks the ad loaded at once.
        assertTrue(settings.interstitial.isLoaded());
        assertEquals(WallpaperPhoto.class.getName(), clickAndGetStarted("backgroundPhoto"));
        // show clears the loaded flag, so true here means a new load came after the ad was shown.
        assertTrue(settings.interstitial.isLoaded());
    }

    @Test
    public void backgroundEntryWithNoAdLoadedOpensWallpaperPhotoAtOnce() {
        // A new ad is not loaded and has no listener, so the entry must skip showing it.
        settings.interstitial = new InterstitialAd(settings);
        assertEquals(WallpaperPhoto.class.getName(), clickAndGetStarted("backgroundPhoto"));
        assertFalse(settings.interstitial.isLoaded());
    }

    /** WallpaperPhoto, answered by the gallery with the Uri of a file that write fills. */
    private WallpaperPhoto pick(Consumer<FileOutputStream> write) throws Exception {
        WallpaperPhoto photo = Robolectric.buildActivity(WallpaperPhoto.class).setup().get();
        Intent gallery = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        File file = new File(photo.getCacheDir(), "picked");
        try (FileOutputStream out = new FileOutputStream(file)) {
            write.accept(out);
        }
        shadowOf(photo).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // WallpaperPhoto closes whatever the result.
        assertTrue(photo.isFinishing());
        return photo;
    }

    @Test
    public void galleryPhotoBecomesTheBackgroundAtScreenSizeAndIsSaved() throws Exception {
        // The running wallpaper's engine records the screen's size.
        Robolectric.buildService(MyWallpaper.class).create().get().onCreateEngine();
        // At 50 by 80 the picture is far smaller than the screen, so the size checks show that it
        // was scaled.
        Bitmap picture = Bitmap.createBitmap(50, 80, Bitmap.Config.ARGB_8888);
        WallpaperPhoto photo = pick(out -> picture.compress(Bitmap.CompressFormat.PNG, 100, out));
        DisplayMetrics screen = photo.getResources().getDisplayMetrics();
        assertEquals(screen.widthPixels, MyWallpaper.sharedBitmap.getWidth());
        assertEquals(screen.heightPixels, MyWallpaper.sharedBitmap.getHeight());
        assertTrue(photo.getFileStreamPath(MyWallpaper.backgroundFile).exists());
    }

    @Test
    public void fileThatIsNoImageLeavesTheBackground() throws Exception {
        Bitmap before = MyWallpaper.sharedBitmap;
        // Text bytes do not decode as an image, so the test expects nothing to change.
        WallpaperPhoto photo = pick(out -> new PrintStream(out).print("not an image"));
        assertSame(before, MyWallpaper.sharedBitmap);
        assertFalse(photo.getFileStreamPath(MyWallpaper.backgroundFile).exists());
    }
}
