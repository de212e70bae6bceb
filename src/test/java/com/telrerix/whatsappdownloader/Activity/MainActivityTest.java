/*
 * Drives MainActivity from the menu, with status files written into the scoped app folders. It
 * checks the scan across every app folder into image and video tabs, and the loading overlay that
 * stays when nothing is found. It also checks the app choice in the bottom sheet, how that choice
 * is kept in AppPrefs, and the panel opened by the select-folder button. Each test starts the app
 * afresh through AppRun, which also empties the shared lists.
 */
package com.telrerix.whatsappdownloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.telrerix.whatsappdownloader.AppRun;
import com.telrerix.whatsappdownloader.MyApplication;
import com.telrerix.whatsappdownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;

import fragments.MediaListFragment2;
import models.MediaItem;
import utils.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String WHATSAPP = MyApplication.scopedAppPaths[0];
    /**
     * The first two scoped folders; the scan order checked below follows their order in
     * scopedAppPaths.
     */
    private static final String BUSINESS = MyApplication.scopedAppPaths[1];

    @Test
    public void scansEveryAppFolderNewestFirstIntoTabs() throws Exception {
        AppRun.file(WHATSAPP, "old.jpg", 1000);
        AppRun.file(WHATSAPP, "new.png", 3000);
        AppRun.file(BUSINESS, "older.jpeg", 500);
        AppRun.file(WHATSAPP, "clip.mp4", 2000);
        // note.txt is the newest file but is neither image nor video, so it is skipped, and
        // clip.mp4 goes to the video list.
        AppRun.file(WHATSAPP, "note.txt", 4000);
        // A later app folder that is there but empty.
        new File(Environment.getExternalStorageDirectory(), MyApplication.scopedAppPaths[2]).mkdirs();
        MainActivity main = (MainActivity) AppRun.fromMenu(R.id.status_button).get();

        assertEquals(View.GONE, main.loadingLayout.getVisibility());
        // Three images in the first tab: new.png at 3000 and old.jpg at 1000 from WhatsApp, then
        // older.jpeg at 500 from Business.
        assertEquals(3, AppRun.listed(main, R.id.frame_contaner));
        assertEquals(1, MyApplication.videoList.size());
        ArrayList<String> names = new ArrayList<>();
        for (MediaItem item : MyApplication.imageList) {
            names.add(item.getFileName());
        }
        // One app folder after another, each newest first.
        assertEquals("[new.png, old.jpg, older.jpeg]", names.toString());

        ((TabLayout) main.findViewById(R.id.TabLayout)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        // Tab 1 switches mediaType to video and the frame to a one-item grid without bringing the
        // overlay back.
        assertEquals("video", main.mediaType);
        assertEquals(1, AppRun.listed(main, R.id.frame_contaner));
        assertEquals(View.GONE, main.loadingLayout.getVisibility());
    }

    @Test
    public void withNoStatusesTheLoadingOverlayStays() throws Exception {
        MainActivity main = (MainActivity) AppRun.fromMenu(R.id.status_button).get();

        assertFalse(main.hasMedia);
        // hasMedia stays false, and the overlay remains over the frame with its animation loaded.
        assertEquals(View.VISIBLE, main.loadingLayout.getVisibility());
        assertTrue(AppRun.loaded(main.loadingAnimation));
    }

    @Test
    public void theAppChoiceIsRestoredSavedAndScannedAtOnce() throws Exception {
        AppRun.file(WHATSAPP, "a.jpg", 1000);
        File business = AppRun.file(BUSINESS, "b.jpg", 2000);
        ActivityController<? extends Activity> screen = AppRun.fromMenu(R.id.status_button);
        MainActivity main = (MainActivity) screen.get();
        // With no saved choice, both apps are scanned.
        assertEquals(2, MyApplication.imageList.size());

        RadioGroup group = openSheet(main);
        // The first radio button, index 0, is checked when nothing has been saved.
        assertTrue(((RadioButton) group.getChildAt(0)).isChecked());
        group.check(R.id.whatsapp_business_radio_btn);
        // Checking a button is enough to save the choice, rescan and close the sheet; idling lets
        // that run.
        ShadowLooper.idleMainLooper();

        assertEquals(BUSINESS, AppPrefs.getAppPath(main));
        // The stored index for Business is 2, not its position 1 in scopedAppPaths, while the
        // stored path is that folder.
        assertEquals(2, AppPrefs.getSelectedIndex(main));
        assertEquals(1, MyApplication.imageList.size());
        assertEquals(business.getAbsolutePath(), MyApplication.imageList.get(0).getFilePath());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The saved choice is what the next resume scans, and what the sheet shows.
        screen.pause().resume();
        assertEquals(1, MyApplication.imageList.size());
        group = openSheet(main);
        assertTrue(((RadioButton) group.findViewById(R.id.whatsapp_business_radio_btn)).isChecked());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close_bottom_sheet).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // An app whose folder is there but empty: the overlay, not the last app's list.
        new File(main.storageRoot, MyApplication.scopedAppPaths[2]).mkdirs();
        openSheet(main).check(R.id.gb_whatsapp_radio_btn);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, main.loadingLayout.getVisibility());
        // The earlier Business grid must be gone from the frame, not left under the overlay.
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.frame_contaner) instanceof MediaListFragment2);
    }

    @Test
    public void theNoMediaPanelOpensFromSelectFolderAndCloses() throws Exception {
        MainActivity main = (MainActivity) AppRun.fromMenu(R.id.status_button).get();
        assertEquals(View.GONE, main.noMediaLayout.getVisibility());

        // Select-folder shows the panel; both the refresh button and a tap on the panel itself
        // hide it again.
        main.selectFolderButton.performClick();
        assertEquals(View.VISIBLE, main.noMediaLayout.getVisibility());
        main.refreshButton.performClick();
        assertEquals(View.GONE, main.noMediaLayout.getVisibility());
        main.selectFolderButton.performClick();
        main.noMediaLayout.performClick();
        assertEquals(View.GONE, main.noMediaLayout.getVisibility());
    }

    /**
     * Taps the settings button, asserts that a bottom sheet is showing, and returns that newest
     * dialog's radio group.
     */
    private static RadioGroup openSheet(MainActivity main) {
        main.settingsButton.performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet.findViewById(R.id.grp_select);
    }
}
