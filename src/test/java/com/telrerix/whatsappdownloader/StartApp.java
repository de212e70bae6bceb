/*
 * Drives the app screen by screen under Robolectric: show renders each activity it reaches to a
 * PNG and logs it, then hands the activity back so the next step can click its buttons and read
 * the intent it started.
 */
package com.telrerix.whatsappdownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as its host does here (not a test; the test command leaves it out):
 * mvn test -Dtest=StartApp. Launches the manifest's launcher activity with storage access granted,
 * follows it into the menu and from there into both browsers, saving a PNG of each screen under
 * target/ and printing which activity it stands on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity splash = show(AppRun.launch());
        // Advances the simulated main-thread clock two seconds so that delayed work the splash
        // posts runs before its started intent is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Activity menu = show(AppRun.open(shadowOf(splash).getNextStartedActivity()).get());
        // getNextStartedActivity removes the intent it returns, so each click must be followed by
        // exactly one read before the next click.
        menu.findViewById(R.id.status_button).performClick();
        show(AppRun.open(shadowOf(menu).getNextStartedActivity()).get());
        menu.findViewById(R.id.downloaded_button).performClick();
        show(AppRun.open(shadowOf(menu).getNextStartedActivity()).get());
        System.out.println("back on " + menu.getClass().getName());
    }

    private static Activity show(Activity activity) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the activity's window must already be
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String name = activity.getClass().getSimpleName();
        // A second visit to the same activity class overwrites its file.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("on " + activity.getClass().getName() + ", screen in target/" + name + ".png");
        return activity;
    }
}
