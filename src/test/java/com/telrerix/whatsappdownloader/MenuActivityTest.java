/*
 * Taps each menu button through AppRun.fromMenu and checks the class of the screen that the
 * started Intent opens.
 */
package com.telrerix.whatsappdownloader;

import static org.junit.Assert.assertTrue;

import com.telrerix.whatsappdownloader.Activity.DownloadedActivity;
import com.telrerix.whatsappdownloader.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Test
    public void statusButtonOpensTheStatusBrowser() throws Exception {
        // fromMenu starts at the launcher, so the splash's access check and two-second delay run
        // first.
        assertTrue(AppRun.fromMenu(R.id.status_button).get() instanceof MainActivity);
    }

    @Test
    public void downloadedButtonOpensTheSavedFiles() throws Exception {
        assertTrue(AppRun.fromMenu(R.id.downloaded_button).get() instanceof DownloadedActivity);
    }
}
