/*
 * Runs the app the way the system finds it. It resolves the launcher activity and the wallpaper
 * service from the manifest by intent, not by class, lets three seconds of main-looper time pass,
 * and saves both screens as PNG files. It asserts nothing, so it fails only if resolving, setup or
 * writing throws.
 */
package com.dordador.mylivewallpapernew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the system would (`mvn test -Dtest=Launch`) and writes what the start screen
 * and the wallpaper show to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        String name = RuntimeEnvironment.getApplication().getPackageName();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(name);
        // A manifest with no launcher entry makes resolveActivity return null and the test fail
        // here; asSubclass fails if the class is not an Activity.
        Activity start = Robolectric.buildActivity(Class.forName(packages.resolveActivity(launcher, 0).activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        Intent service = new Intent("android.service.wallpaper.WallpaperService").setPackage(name);
        // The cast and asSubclass require the resolved service to be MyWallpaper or a subclass of
        // it.
        MyWallpaper wallpaper = (MyWallpaper) Robolectric.buildService(Class.forName(packages.resolveService(service, 0).serviceInfo.name).asSubclass(MyWallpaper.class)).create().get();
        // A 1080 by 1920 surface, the size of a portrait phone screen.
        Bitmap screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        new BitmapSurfaceEngine(wallpaper, screen);
        // The looper's clock advances by three seconds and every task due in that time runs before
        // the screens are captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        View root = start.getWindow().getDecorView();
        // The decor view gets its size from setup's layout pass; a zero size would make
        // createBitmap throw.
        Bitmap startScreen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(startScreen));
        write(startScreen, "start.png");
        write(screen, "wallpaper.png");
    }

    private static void write(Bitmap bitmap, String name) throws Exception {
        // The path is relative to the working directory the tests run in.
        File folder = new File("target/screens");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
