/*
 * Drives DownloadedActivity through AppRun, which starts the app from its launcher and taps a menu
 * button, using files written under external storage. It checks that a status saved from
 * MainActivity turns up in the saved-file list. It also checks that the download folder is split
 * into image and video tabs newest first, and that an empty folder shows the empty state.
 */
package com.telrerix.whatsappdownloader.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telrerix.whatsappdownloader.AppRun;
import com.telrerix.whatsappdownloader.MyApplication;
import com.telrerix.whatsappdownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadedActivityTest {

    @Test
    public void aSavedStatusIsListedWithTheSavedFiles() throws Exception {
        File status = AppRun.file(MyApplication.scopedAppPaths[0], "status.jpg", 1000);
        MainActivity main = (MainActivity) AppRun.fromMenu(R.id.status_button).get();
        RecyclerView list = (RecyclerView) main.getSupportFragmentManager().findFragmentById(R.id.frame_contaner).getView();
        // The first cell's holder exists because AppRun.open idles the main looper after setup,
        // which lets the grid lay out.
        View save = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.save_button);

        save.performClick();
        assertEquals("ذخیره شد", ShadowToast.getTextOfLatestToast());
        DownloadedActivity downloaded = (DownloadedActivity) AppRun.fromMenu(R.id.downloaded_button).get();
        // Only status.jpg was saved, so the image tab holds one item, and its bytes must match the
        // source.
        assertEquals(1, AppRun.listed(downloaded, R.id.flFragment));
        assertEquals("status.jpg", MyApplication.imageItems.get(0).getFileName());
        assertArrayEquals(Files.readAllBytes(status.toPath()),
                Files.readAllBytes(new File(MyApplication.imageItems.get(0).getFilePath()).toPath()));

        // A status whose file is gone can't be saved.
        status.delete();
        // The same cell is still bound to the saved item; with its source deleted, opening the
        // input fails and the failure toast shows.
        save.performClick();
        assertEquals("ذخیره نشد", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsTheDownloadFolderNewestFirstInTabsAndGoesBack() throws Exception {
        AppRun.file(MyApplication.downloadFolder, "a.jpg", 1000);
        AppRun.file(MyApplication.downloadFolder, "b.jpg", 2000);
        // With modified times 1000, 2000 and 3000, the image tab gets a.jpg and b.jpg, with b.jpg
        // first as the newer, and c.mkv lands in the video tab.
        AppRun.file(MyApplication.downloadFolder, "c.mkv", 3000);
        DownloadedActivity downloaded = (DownloadedActivity) AppRun.fromMenu(R.id.downloaded_button).get();

        assertEquals(View.GONE, downloaded.emptyLayout.getVisibility());
        assertEquals(2, AppRun.listed(downloaded, R.id.flFragment));
        assertEquals("b.jpg", MyApplication.imageItems.get(0).getFileName());

        ((TabLayout) downloaded.findViewById(R.id.tabs)).getTabAt(1).select();
        // Idling lets the screen swap in the video list before it is counted.
        ShadowLooper.idleMainLooper();
        assertEquals(1, AppRun.listed(downloaded, R.id.flFragment));
        assertEquals("c.mkv", MyApplication.videoItems.get(0).getFileName());

        downloaded.findViewById(R.id.cl_back).performClick();
        assertTrue(downloaded.isFinishing());
    }

    @Test
    public void anEmptyDownloadFolderShowsTheEmptyState() throws Exception {
        DownloadedActivity downloaded = (DownloadedActivity) AppRun.fromMenu(R.id.downloaded_button).get();

        assertEquals(View.VISIBLE, downloaded.emptyLayout.getVisibility());
        // AppRun.loaded waits up to about two seconds for Lottie to parse the animation off the
        // main thread.
        assertTrue(AppRun.loaded(downloaded.emptyAnimation));
    }
}
