/*
 * Checks the launcher screen: its button must start the live wallpaper chooser action and show the
 * choose_app_name string as a long toast.
 */
package com.dordador.mylivewallpapernew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void launcherScreenButtonOpensLiveWallpaperChooserWithToast() {
        // The intent is only handed to the activity; unlike in Launch, nothing resolves it here.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();

        activity.findViewById(R.id.set_wallpaper).performClick();

        assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(activity.getString(R.string.choose_app_name), ShadowToast.getTextOfLatestToast());
        // The toast must use the long duration, not the short one.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
