/*
 * Checks the banner on both browsing screens. After opening, the ad container is visible with one
 * child, and destroying the screen empties it. A request with an empty zone id leaves the
 * container hidden and empty.
 */
package com.telrerix.whatsappdownloader;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    @Test
    public void bothBrowsersShowTheBannerUntilTheyAreDestroyed() throws Exception {
        // Pairs of a menu button and the ad container id of the screen it opens.
        int[][] screens = {{R.id.status_button, R.id.adView_layout_main}, {R.id.downloaded_button, R.id.adContainer}};
        for (int[] screen : screens) {
            ActivityController<? extends Activity> controller = AppRun.fromMenu(screen[0]);
            ViewGroup container = controller.get().findViewById(screen[1]);
            assertEquals(View.VISIBLE, container.getVisibility());
            assertEquals(1, container.getChildCount());

            controller.pause().stop().destroy();
            assertEquals(0, container.getChildCount());
        }
    }

    @Test
    public void aFailedRequestKeepsTheContainerHidden() throws Exception {
        String zone = MyApplication.standardBannerZoneId;
        // An empty zone id makes the request fail; the finally block restores the field because
        // statics carry over into later tests in the same JVM.
        MyApplication.standardBannerZoneId = "";
        try {
            ViewGroup container = AppRun.fromMenu(R.id.status_button).get().findViewById(R.id.adView_layout_main);
            assertEquals(View.GONE, container.getVisibility());
            assertEquals(0, container.getChildCount());
        } finally {
            MyApplication.standardBannerZoneId = zone;
        }
    }
}
