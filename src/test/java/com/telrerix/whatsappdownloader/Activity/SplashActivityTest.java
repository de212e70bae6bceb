/*
 * Runs the launcher screen with all-files access granted or refused through the shadowed
 * AppOpsManager. With access, the menu starts only after two seconds of main-looper time, and the
 * splash finishes. Without it, a non-cancelable dialog leads to the system's all-files access
 * settings for this package. Each return from those settings either asks again with a new dialog
 * or, once access is on, goes on to the menu.
 */
package com.telrerix.whatsappdownloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Process;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.telrerix.whatsappdownloader.AppRun;
import com.telrerix.whatsappdownloader.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void withAccessOpensTheMenuAfterTwoSeconds() throws Exception {
        SplashActivity splash = (SplashActivity) AppRun.launch();
        // Nothing is started before the delay has run.
        assertNull(shadowOf(splash).getNextStartedActivity());

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(MenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutAccessAsksUntilItIsGranted() throws Exception {
        // Access is refused before launch, because the dialog is already showing right after the
        // screen starts.
        setAccess(AppOpsManager.MODE_ERRORED);
        SplashActivity splash = (SplashActivity) AppRun.launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult request = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, request.intent.getAction());
        assertEquals("package:" + splash.getPackageName(), request.intent.getDataString());

        // Back from the settings still without access: told so, and asked again.
        shadowOf(splash).receiveResult(request.intent, 0, null);
        assertEquals("اجازه دسترسی به فضای ذخیره سازی را بدهید!", ShadowToast.getTextOfLatestToast());
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());

        // Granted this time: told so, then the menu.
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        setAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(splash).receiveResult(shadowOf(splash).getNextStartedActivityForResult().intent, 0, null);
        assertEquals("دسترسی انجام شد", ShadowToast.getTextOfLatestToast());
        // Clears the recorded starts so that only those made after this point are counted.
        shadowOf(splash).clearNextStartedActivities();
        splash.onResume(); // as the system resumes it after the result
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(MenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Exactly one menu start: the granted result followed by the resume must not open it
        // twice.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Sets the all-files app op for this app's uid and package, which is the check the screen
     * reads.
     */
    private static void setAccess(int mode) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), mode);
    }
}
