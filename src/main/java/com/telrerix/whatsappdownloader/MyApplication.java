package com.telrerix.whatsappdownloader;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;

import ir.tapsell.plus.TapsellPlus;
import models.MediaItem;

/**
 * Holds what the screens share: the scanned status lists (MainActivity), the saved-file lists
 * (DownloadedActivity), the known status folders and the ad settings.
 */
public class MyApplication extends Application {

    public static ArrayList<MediaItem> imageList = new ArrayList<>();
    public static ArrayList<MediaItem> videoList = new ArrayList<>();
    public static ArrayList<MediaItem> imageItems = new ArrayList<>();
    public static ArrayList<MediaItem> videoItems = new ArrayList<>();

    /** Dual-app storage prefix of the parallel-space options, relative to external storage. */
    public static String parallelSpacePath = "/parallel_intl/0";

    /** Status folders of the known apps, relative to external storage, before API 30. */
    public static String[] appPaths = {
            "/WhatsApp/Media/.Statuses/",
            "/WhatsApp Business/Media/.Statuses/",
            "/GBWhatsApp/Media/.Statuses/",
            "/YOWhatsApp/Media/.Statuses/",
            parallelSpacePath + "/WhatsApp/Media/.Statuses/",
            parallelSpacePath + "/WhatsApp Business/Media/.Statuses/",
            parallelSpacePath + "/GBWhatsApp/Media/.Statuses/",
            parallelSpacePath + "/YOWhatsApp/Media/.Statuses/"
    };

    /** The same folders under /Android/media/<package>/, where they live from API 30 on. */
    public static String[] scopedAppPaths = {
            "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/",
            "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/",
            "/Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses/",
            "/Android/media/com.yowhatsapp/YOWhatsApp/Media/.Statuses/",
            parallelSpacePath + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/",
            parallelSpacePath + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/",
            parallelSpacePath + "/Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses/",
            parallelSpacePath + "/Android/media/com.yowhatsapp/YOWhatsApp/Media/.Statuses/"
    };

    /** Saved statuses go here, relative to external storage. */
    public static String downloadFolder = "/Download/Statuses/";

    public static String adKey = "status-saver-ad-key";
    public static String standardBannerZoneId = "status-saver-banner";

    /** Initialises the ad SDK for a screen, right before it requests its banner. */
    public static void setupActivity(Activity activity) {
        TapsellPlus.initialize(activity, adKey);
    }
}
