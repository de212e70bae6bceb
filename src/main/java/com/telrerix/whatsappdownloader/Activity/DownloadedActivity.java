/*
 * Lists the image and video files found in the app's download folder on external storage, in two
 * tabs, with a banner ad below. onCreate sets up the views and requests the ad, builds a tab strip
 * driven by a placeholder ViewPager, and scans the folder into the shared MyApplication.imageItems
 * and videoItems lists. It then shows the image list or an empty-state animation. Selecting a tab
 * swaps a new MediaListFragment into flFragment, passing its media type as the "is_type" argument.
 * onDestroy empties the shared lists and releases the banner.
 */
package com.telrerix.whatsappdownloader.Activity;

import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.telrerix.whatsappdownloader.MyApplication;
import com.telrerix.whatsappdownloader.R;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import fragments.MediaListFragment;
import models.MediaItem;
import utils.MediaTabController;
import utils.ScanHelper;

import adapters.MediaPagerAdapter;

public class DownloadedActivity extends AppCompatActivity {
    /**
     * Set only by loadMediaFiles. It is true whenever the folder listing is non-empty, even if no
     * file matches an image or video extension. It gates both updateEmptyState and
     * loadInitialFragment.
     */
    public boolean hasFiles = false;
    public MediaTabController tabController;

    /**
     * Either "image" or "video", as set by tab selection. updateEmptyState reads it to choose
     * which shared list decides whether the empty view shows.
     */
    public String mediaType = "image";
    /**
     * The length of this array sets the pager's page count. Index 0 maps to images, and any other
     * index maps to videos.
     */
    public String[] tabTitles = {"عکس", "ویدیو"};
    public ConstraintLayout emptyLayout;
    public LottieAnimationView emptyAnimation;
    public RelativeLayout adContainer;
    /**
     * Filled in by the ad request callback and used when the banner is shown and destroyed. It
     * stays null if no response arrived first.
     */
    public String responseId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded);

        // Initialize views
        initViews();

        MyApplication.setupActivity(this);

        // Request banner ad
        requestBannerAd();

        ConstraintLayout back = findViewById(R.id.cl_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Configure ViewPager + TabLayout
        ViewPager viewPager = new ViewPager(this);
        // The pager pages are empty fragments. The pager only drives the tab strip, so getCount
        // follows tabTitles; the visible list is swapped into flFragment instead.
        viewPager.setAdapter(new MediaPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new Fragment();
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }
        });

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Tab controller that swaps the list fragment when a tab is selected
        tabController = new MediaTabController(tabLayout, new MediaTabController.TabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                // A new fragment is built on every selection. Position 0 gets "image", and any
                // other position gets "video".
                Fragment fragment = new MediaListFragment();
                Bundle bundle = new Bundle();
                if (position == 0) {
                    mediaType = "image";
                    bundle.putString("is_type", "image");
                } else {
                    mediaType = "video";
                    bundle.putString("is_type", "video");
                }
                fragment.setArguments(bundle);
                // The empty overlay is updated before the swap so it matches the newly selected
                // tab's list.
                updateEmptyState();
                replaceFragment(fragment);
            }
        });

        // Add tabs with icon and color
        tabController.addTab(tabTitles[0], R.drawable.ic_image_list, R.color.blue);
        tabController.addTab(tabTitles[1], R.drawable.ic_video_list, R.color.blue);

        // This runs before loadMediaFiles. Any handler it triggers still sees hasFiles as false,
        // so loadInitialFragment is what sets up the first real view.
        tabController.selectTab(0); // Select default tab

        // The controller also serves as the pager's page-change listener, so page changes reach it
        // as well as tab clicks.
        viewPager.addOnPageChangeListener(tabController);

        // Load data
        loadMediaFiles();

        // Load initial fragment
        loadInitialFragment();
    }

    /**
     * Must run before requestBannerAd and loadInitialFragment, because both use the fields
     * assigned here. The ad container starts hidden until an ad response arrives.
     */
    public final void initViews() {
        emptyLayout = findViewById(R.id.emptyLayout);
        emptyAnimation = findViewById(R.id.emptyAnimation);
        adContainer = findViewById(R.id.adContainer);
        adContainer.setVisibility(View.GONE);
    }

    /**
     * Depends on hasFiles, so it must follow loadMediaFiles. It mirrors tab 0 by showing the image
     * list.
     */
    public final void loadInitialFragment() {
        if (hasFiles) {
            updateEmptyState();
            Fragment fragment = new MediaListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("is_type", "image");
            fragment.setArguments(bundle);
            replaceFragment(fragment);
        } else {
            showEmptyState();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The tab strip is attached on every start and detached on every stop, pairing with
        // onStop.
        tabController.attachTabLayout(findViewById(R.id.tabs));
    }

    @Override
    public void onStop() {
        super.onStop();
        tabController.detachTabLayout();
    }

    /**
     * Example: hasFiles is true, mediaType is "video" and videoItems is empty, so showEmptyState
     * runs. If hasFiles is false, the empty state shows whatever the tab.
     */
    public final void updateEmptyState() {
        if (hasFiles) {
            if (mediaType.equals("image")) {
                if (MyApplication.imageItems.size() > 0) {
                    hideEmptyState();
                } else {
                    showEmptyState();
                }
            }
            if (mediaType.equals("video")) {
                if (MyApplication.videoItems.size() > 0) {
                    hideEmptyState();
                } else {
                    showEmptyState();
                }
            }
        } else {
            showEmptyState();
        }
    }

    public void replaceFragment(Fragment fragment) {
        FragmentTransaction fragTr = getSupportFragmentManager().beginTransaction();
        fragTr.setCustomAnimations(R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_left);
        // Replacing removes the previous list fragment, so only one list is ever in flFragment.
        // The commit is asynchronous.
        fragTr.replace(R.id.flFragment, fragment);
        fragTr.commit();
    }

    public void loadMediaFiles() {
        ScanHelper.reset();

        File sdCardPath = Environment.getExternalStorageDirectory();
        // The storage root string is joined directly to MyApplication.downloadFolder. That value
        // therefore has to carry its own leading separator.
        File pathname = new File(sdCardPath.getAbsolutePath() + MyApplication.downloadFolder);
        Log.i("www", "myapp pathname : " + sdCardPath.getAbsolutePath() + MyApplication.downloadFolder);

        if (pathname.isDirectory()) {
            File[] files = pathname.listFiles();

            // Sort files by last modified date (newest first)
            if (files != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
            }

            // An unreadable or empty folder marks the activity as having no files. If the path is
            // not a directory, hasFiles keeps its prior value.
            if (files == null || files.length == 0) {
                hasFiles = false;
                return;
            }

            hasFiles = true;
            for (int i = 0; i < files.length; i++) {
                // Matching uses contains, not a suffix check, and is case-sensitive. So
                // "a.jpg.bak" counts as an image while "A.JPG" is skipped. The two checks are
                // independent, so one name can land in both lists.
                if (files[i].getName().contains(".jpg") || files[i].getName().contains(".jpeg") || files[i].getName().contains(".png")) {
                    MediaItem item = new MediaItem();
                    item.setFileName(files[i].getName());
                    item.setFilePath(files[i].getAbsolutePath());
                    item.setType("image");
                    // Items are appended to the shared static list. onDestroy replaces that list,
                    // so a later scan starts from empty.
                    MyApplication.imageItems.add(item);
                }
                if (files[i].getName().contains(".mp4") || files[i].getName().contains(".flv") || files[i].getName().contains(".mkv")) {
                    MediaItem item = new MediaItem();
                    item.setFileName(files[i].getName());
                    item.setFilePath(files[i].getAbsolutePath());
                    // Thumbnails are decoded synchronously, one per video, during onCreate.
                    // ThumbnailUtils returns null when a frame cannot be extracted.
                    item.setThumbnail(ThumbnailUtils.createVideoThumbnail(files[i].getAbsolutePath(), MediaStore.Video.Thumbnails.MICRO_KIND));
                    item.setType("video");
                    MyApplication.videoItems.add(item);
                }
            }
        }
    }

    public void showEmptyState() {
        emptyLayout.setVisibility(View.VISIBLE);
        // Each call reloads and restarts the looping animation, even if it is already showing.
        emptyAnimation.setAnimation(R.raw.no_connection);
        emptyAnimation.loop(true);
        emptyAnimation.playAnimation();
    }

    public void hideEmptyState() {
        emptyLayout.setVisibility(View.GONE);
        // Pausing is done only when the animation is running, so hiding twice is harmless.
        if (emptyAnimation.isAnimating()) {
            emptyAnimation.pauseAnimation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // New lists are assigned rather than cleared. A fragment still holding the old list keeps
        // its items.
        MyApplication.imageItems = new ArrayList<>();
        MyApplication.videoItems = new ArrayList<>();

        destroyBannerAd();
    }

    public final void requestBannerAd() {
        // The request is asynchronous. On success the response id is stored and the banner is
        // shown at once, and a failure is only logged.
        TapsellPlus.requestStandardBannerAd(this, MyApplication.standardBannerZoneId, TapsellPlusBannerType.BANNER_320x50, new AdRequestCallback() {
            @Override
            public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                super.response(tapsellPlusAdModel);
                responseId = tapsellPlusAdModel.getResponseId();
                Log.i("www", "response id: " + responseId);
                showBannerAdFromResponse();
            }

            @Override
            public void error(String message) {
                Log.e("www", "banner request error: " + message);
            }
        });
    }

    public final void showBannerAdFromResponse() {
        // The container that initViews hid becomes visible only once a response exists.
        adContainer.setVisibility(View.VISIBLE);
        TapsellPlus.showStandardBannerAd(this, responseId, findViewById(R.id.adContainer), new AdShowListener() {
            @Override
            public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                super.onOpened(tapsellPlusAdModel);
            }

            @Override
            public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
                super.onError(tapsellPlusErrorModel);
                Log.e("www", "banner show error: " + tapsellPlusErrorModel.getErrorMessage());
            }
        });
    }

    public final void destroyBannerAd() {
        // Uses the stored responseId, which is still null if the ad request never answered before
        // the activity was destroyed.
        TapsellPlus.destroyStandardBanner(this, responseId, findViewById(R.id.adContainer));
    }
}
