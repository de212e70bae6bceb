package com.telrerix.whatsappdownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** Test helper: starts the app from its launcher as its host does and follows the screens it opens. */
public class AppRun {

    public static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The launcher activity, with the host's storage switch on (access granted unless a test refuses it). */
    public static Activity launch() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        // A new process starts with empty lists; the test JVM keeps statics from test to test.
        MyApplication.imageList = new ArrayList<>();
        MyApplication.videoList = new ArrayList<>();
        MyApplication.imageItems = new ArrayList<>();
        MyApplication.videoItems = new ArrayList<>();
        return open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())).get();
    }

    public static MenuActivity menu() throws Exception {
        Activity splash = launch();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return (MenuActivity) open(shadowOf(splash).getNextStartedActivity()).get();
    }

    /** Starts the app and taps a menu button; the screen it opens. */
    public static ActivityController<? extends Activity> fromMenu(int buttonId) throws Exception {
        MenuActivity menu = menu();
        menu.findViewById(buttonId).performClick();
        return open(shadowOf(menu).getNextStartedActivity());
    }

    /** Writes a file under external storage, modified at the given time. */
    public static File file(String folder, String name, long modified) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + folder, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        file.setLastModified(modified);
        return file;
    }

    /** How many items the list fragment in the frame shows. */
    public static int listed(FragmentActivity activity, int frameId) {
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager().findFragmentById(frameId).getView();
        return list.getAdapter().getItemCount();
    }

    /** Lottie parses its animation on a background thread; true once it has loaded one. */
    public static boolean loaded(LottieAnimationView animation) throws Exception {
        for (int i = 0; i < 200 && animation.getComposition() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return animation.getComposition() != null;
    }
}
