/*
 * Scans a status-media folder on external storage into the shared static image and video lists on
 * MyApplication, and shows them one media type at a time. The folder comes from the path saved
 * through AppPrefs, which is read on every onResume, or from the bottom-sheet choice. The all-apps
 * sentinel instead walks every path in MyApplication's path arrays. Selecting a tab sets mediaType
 * and swaps a MediaListFragment2 carrying that type into the frame, while hasMedia and the list
 * sizes decide whether the looping loading overlay covers it. A banner ad is requested at
 * creation, shown once a response id arrives, and destroyed with that id in onDestroy.
 */
package com.telrerix.whatsappdownloader.Activity;

import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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

import fragments.MediaListFragment2;
import models.MediaItem;
import utils.AppPrefs;
import utils.MediaTabController;
import utils.ScanHelper;
import adapters.MediaPagerAdapter;

public class MainActivity extends AppCompatActivity {

    /**
     * The select-folder button shows this overlay; the refresh button, a tap on the overlay itself
     * and onCreate hide it.
     */
    public ConstraintLayout noMediaLayout;
    public ConstraintLayout settingsButton;
    public ConstraintLayout selectFolderButton;
    public ImageView refreshButton;
    public RelativeLayout adContainer;
    public ConstraintLayout loadingLayout;
    public LottieAnimationView loadingAnimation ;
    public MediaTabController tabController;

    /**
     * Set true once a scanned directory returns at least one entry, even an entry that matches
     * neither extension set. While it is false, updateLoadingState and showMediaFragment show the
     * loading overlay.
     */
    public boolean hasMedia = false ;
    public String[] tabTitles = {"عکس", "ویدیو"};

    /**
     * Holds "image" or "video". The tab listener sets it, it is passed as the fragment's "is_type"
     * argument, and it picks which static list updateLoadingState checks.
     */
    public String mediaType = "image" ;

    /**
     * Null until the banner request's response callback stores it. Both showBannerAd and
     * destroyBannerAd pass it to the ad library.
     */
    public String adResponseId ;

    /**
     * Every relative path in this class is appended to this root's absolute path as a plain
     * string, so saved paths, chosen paths and MyApplication's path arrays must begin with a
     * slash.
     */
    public File storageRoot = Environment.getExternalStorageDirectory();

    /**
     * Relative folder path last read from AppPrefs or chosen in the sheet, or the all-apps
     * sentinel.
     */
    public String appPath ;

    /**
     * Child position of the checked radio button. It is saved so the sheet can check the same
     * child the next time it opens.
     */
    public int selectedAppIndex = 0 ;

    public String appKey = "" ;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // This must run first, because the listeners set later in this method use refreshButton
        // and noMediaLayout, which it assigns.
        bindViews();

        MyApplication.setupActivity(this);
        // The request is asynchronous. adContainer stays hidden unless a response arrives.
        loadBannerAd();

        settingsButton = findViewById(R.id.settings_button) ;
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet's selection saves a new path and rescans straight away.
                showAppSelectionSheet();
            }
        });

        // The pager is built in code and is not added to the layout here. Its pages are plain
        // empty Fragments, and the visible list lives in frame_contaner, where the tab listener
        // swaps it in.
        ViewPager viewPager = new ViewPager(this);

        viewPager.setAdapter(new MediaPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new Fragment();
            }

            @Override
            public int getCount() {
                // One page per tab title. Index 0 maps to images and anything else to videos.
                return tabTitles.length ;
            }


        });

        TabLayout tabLayout = findViewById(R.id.TabLayout);
        tabLayout.setupWithViewPager(viewPager);

        // A new list fragment is built on every selection instead of reusing one. The media type
        // travels to it in the "is_type" argument.
        tabController = new MediaTabController(tabLayout, new MediaTabController.TabSelectListener() {
            @Override
            public void onTabSelected(int index) {

                Fragment fragment_list = new MediaListFragment2() ;

                Bundle bundle = new Bundle();

                if (index == 0) {

                    mediaType = "image";
                    bundle.putString("is_type", "image");

                } else {

                    mediaType = "video";
                    bundle.putString("is_type", "video");

                }

               fragment_list.setArguments(bundle);

                // The overlay is updated before the swap so it reflects the newly selected type.
                // For example, switching to video while hasMedia is true and videoList is empty
                // shows the loading animation.
                updateLoadingState();
                replaceFragment(fragment_list);

            }


        });

        // Add tabs dynamically
        tabController.addTab(tabTitles[0], R.drawable.ic_menu, R.color.brown);
        tabController.addTab(tabTitles[1], R.drawable.ic_menu2, R.color.brown);

        // Programmatically select the first tab (index 0)
        tabController.selectTab(0);

        // Connect the pager to the tab controller
        viewPager.addOnPageChangeListener(tabController);



        // The no-media overlay starts hidden; in this class only the select-folder button shows
        // it.
        hideNoMediaLayout();

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideNoMediaLayout();
            }
        });

        noMediaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideNoMediaLayout();
            }
        });

    }

    /**
     * Chooses the overlay from hasMedia and the size of the list that matches mediaType. With
     * hasMedia true and mediaType "image", an imageList of 3 items hides the overlay and an empty
     * one shows it. If hasMedia is true and mediaType is neither value, the overlay is left as it
     * is.
     */
    public final void updateLoadingState(){

        if(hasMedia){

            if(mediaType.equals("image")){

                if(MyApplication.imageList.size()>0){

                    hideLoading();

                }
                else{

                    showLoading();

                }

            }

            if(mediaType.equals("video")){

                if(MyApplication.videoList.size()>0){

                    hideLoading();

                }
                else{

                    showLoading();

                }

            }

        }
        else{

            showLoading();

        }

    }

    public final void bindViews() {
        loadingLayout = findViewById(R.id.loading_layout);
        loadingAnimation = findViewById(R.id.loading_animation);
        adContainer = findViewById(R.id.adView_layout_main);
        // Kept hidden until showBannerAd runs after a successful banner response, so a failed
        // request leaves no empty slot on screen.
        adContainer.setVisibility(View.GONE) ;
        noMediaLayout = findViewById(R.id.no_media_layout);

        refreshButton = findViewById(R.id.refresh_button);
        selectFolderButton = findViewById(R.id.select_folder_button);
        selectFolderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoMediaLayout();
            }
        });


    }

    public final void showNoMediaLayout() {
        noMediaLayout.setVisibility(View.VISIBLE);
    }

    public final void hideNoMediaLayout() {
        noMediaLayout.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the list fragment for the current mediaType after a scan. The overlay is
     * recalculated even when hasMedia is true, so a directory with files but none matching the
     * extensions ends with an empty list under the loading overlay.
     */
    public final void showMediaFragment() {

        if(hasMedia){

            updateLoadingState();

            Fragment fragment_list = new MediaListFragment2() ;

            Bundle bundle = new Bundle();

                bundle.putString("is_type", mediaType);

            fragment_list.setArguments(bundle);

            replaceFragment(fragment_list);

        }
        else{

            showLoading();

        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // Reattaches the controller to the layout's TabLayout on every start, pairing with the
        // detach in onStop. onCreate has always created tabController by this point.
        tabController.attachTabLayout(findViewById(R.id.TabLayout));
    }

    @Override
    public void onStop() {
        super.onStop();
        tabController.detachTabLayout();
    }

    public void replaceFragment(Fragment fragment) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The first two animations apply when the fragment enters and leaves. The last two are pop
        // animations, which apply only to back-stack pops, and this transaction is not added to
        // the back stack.
        transaction.setCustomAnimations(
                R.anim.fade_in,  // Enter animation
                R.anim.fade_out,   // Exit animation
                R.anim.fade_in,
                R.anim.fade_out
        );

        transaction.replace(R.id.frame_contaner, fragment);
        // commit schedules the transaction instead of running it at once, so scans that follow
        // each other closely each queue their own replacement.
        transaction.commit();
    }

    /**
     * Clears both static lists, then fills them from a single absolute directory path. If that
     * path is not a directory or holds nothing, a blank fragment replaces the list and the overlay
     * is shown.
     */
    public void scanFolder(String pathname) {

        // New list objects replace the shared ones instead of clearing them, so any holder of the
        // old lists keeps the old contents.
        MyApplication.imageList = new ArrayList<MediaItem>();
        MyApplication.videoList = new ArrayList<MediaItem>();

        Log.i("www", "log pathname: " + pathname);

        ScanHelper.reset();

        File file = new File(pathname);

        if (file.isDirectory()) {


            File[] listofFile = file.listFiles();

            if (listofFile != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {

                // Sorts newest first by modification time. The Comparator API used here needs API
                // 24, so older devices keep the order listFiles returned, which is unspecified.
                Arrays.sort(listofFile, Comparator.comparingLong(File::lastModified).reversed());

            }


            // An unreadable directory (null) and an empty one are treated the same. The lists stay
            // empty and a blank fragment is swapped in.
            if (listofFile == null || listofFile.length == 0) {
                // If the directory is empty or cannot be accessed
                hasMedia = false;
                showLoading();
                replaceFragment(new Fragment());
                return;
            }


            // Set for any non-empty directory before matching, so a directory holding only
            // non-media entries still counts.
            hasMedia = true;


            for (int i = 0; i < listofFile.length; i++) {



                // Matching uses a case-sensitive contains check, not endsWith: "a.jpg.tmp" counts
                // as an image while "A.JPG" is skipped. The image and video checks are
                // independent, so a name containing both kinds of extension is added to both
                // lists.
                if (listofFile[i].getName().contains(".jpg") || listofFile[i].getName().contains(".jpeg") || listofFile[i].getName().contains(".png")) {
                    MediaItem item = new MediaItem();
                    item.setFileName(listofFile[i].getName());
                    item.setFilePath(listofFile[i].getAbsolutePath());
                    item.setTitle(listofFile[i].getName());

                    item.setType("image");
                    MyApplication.imageList.add(item);
                }

                if (listofFile[i].getName().contains(".mp4") || listofFile[i].getName().contains(".flv") || listofFile[i].getName().contains(".mkv")) {
                    MediaItem item = new MediaItem();
                    item.setFileName(listofFile[i].getName());
                    item.setFilePath(listofFile[i].getAbsolutePath());
                    item.setTitle(listofFile[i].getName());
                    // The thumbnail is decoded synchronously on the calling thread for each video,
                    // at MICRO_KIND size. If the decoder cannot read the file, the thumbnail is
                    // null.
                    item.setThumbnail(ThumbnailUtils.createVideoThumbnail(listofFile[i].getAbsolutePath(), MediaStore.Video.Thumbnails.MICRO_KIND));

                    item.setType("video");

                    MyApplication.videoList.add(item);
                }
            }

           // Rebuilds the fragment and the overlay once, after both lists are complete.
           showMediaFragment();

        } else {

           // A path that is missing or is a regular file clears hasMedia and blanks the list, the
           // same as an empty directory.
           hasMedia = false ;

           showLoading();

           replaceFragment(new Fragment());

        }

    }

    public void scanAllApps(){

        // The lists are reset only here, because scanAppFolder appends to them instead of
        // replacing them.
        MyApplication.imageList = new ArrayList<MediaItem>();
        MyApplication.videoList = new ArrayList<MediaItem>();

        // Every folder that yields entries calls showMediaFragment itself, so the fragment can be
        // replaced once for each contributing folder. Only the last replacement sees the full
        // lists.
        for (int i = 0; i < MyApplication.appPaths.length; i++) {

            scanAppFolder(MyApplication.appPaths[i]);

        }

        // On API 30 and above, the folders in scopedAppPaths are scanned as well as those in
        // appPaths.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R) {

            for (int i = 0; i < MyApplication.scopedAppPaths.length; i++) {

                scanAppFolder(MyApplication.scopedAppPaths[i]);

            }

        }


        // The placeholder is shown only when no folder added anything. An empty scanAppFolder
        // folder leaves hasMedia true when earlier folders filled the lists.
        if( MyApplication.imageList.size()==0 &&  MyApplication.videoList.size()==0){

            hasMedia = false ;

            showLoading();

            replaceFragment(new Fragment());

        }


    }


    /**
     * Appends one folder's media to the shared lists without clearing them, reading the folder at
     * appPath appended to storageRoot's absolute path. A path that is not a directory changes
     * nothing, not even hasMedia.
     */
    public void scanAppFolder(String appPath) {

        String pathname = storageRoot.getAbsolutePath()+appPath;

        Log.i("www" , "log2 pathname: " + pathname);

        ScanHelper.reset();

        File file = new File(pathname);

        if (file.isDirectory()) {



            File[] listofFile = file.listFiles();

            if (listofFile != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {

                Arrays.sort(listofFile, Comparator.comparingLong(File::lastModified).reversed());

            }

            // If the very first folder is empty, both lists are still empty and hasMedia becomes
            // false.
            if (listofFile == null || listofFile.length == 0) {
                // If the directory is empty or cannot be accessed
                hasMedia = MyApplication.imageList.size()>0 || MyApplication.videoList.size()>0 ;
                return;
            }



            hasMedia = true ;


            for (int i = 0; i < listofFile.length; i++) {

                Log.i("www" , "test 1: " + listofFile[i].getName());

                // Uses the same case-sensitive contains matching as scanFolder, so the same names
                // are picked up in both scans.
                if (listofFile[i].getName().contains(".jpg") || listofFile[i].getName().contains(".jpeg") || listofFile[i].getName().contains(".png")) {
                    MediaItem item = new MediaItem();
                    item.setFileName(listofFile[i].getName());
                    item.setFilePath(listofFile[i].getAbsolutePath());
                    item.setTitle(listofFile[i].getName());

                    item.setType("image");
                    MyApplication.imageList.add(item);
                }

                if (listofFile[i].getName().contains(".mp4") || listofFile[i].getName().contains(".flv") || listofFile[i].getName().contains(".mkv")) {
                    MediaItem item = new MediaItem();
                    item.setFileName(listofFile[i].getName());
                    item.setFilePath(listofFile[i].getAbsolutePath());
                    item.setTitle(listofFile[i].getName());
                    item.setThumbnail(ThumbnailUtils.createVideoThumbnail(listofFile[i].getAbsolutePath(), MediaStore.Video.Thumbnails.MICRO_KIND));

                    item.setType("video");

                    MyApplication.videoList.add(item);
                }
            }

            // Runs once per folder, so the visible list refreshes each time a folder adds its
            // entries.
            showMediaFragment();


        }

    }

    public void showLoading(){

        loadingLayout.setVisibility(View.VISIBLE);

        // The resource is assigned, looped and played on every call, even when the overlay is
        // already visible.
        loadingAnimation.setAnimation(R.raw.loading_chat);
        loadingAnimation.loop(true);
        loadingAnimation.playAnimation();

    }

    public void hideLoading(){

        loadingLayout.setVisibility(View.GONE);

        // The animation is paused only if it is running, so a stopped animation is left untouched.
        if (loadingAnimation.isAnimating()) {

            loadingAnimation.pauseAnimation();

        }


    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Fresh empty lists replace the shared static ones, so this session's items and thumbnails
        // are not kept after the activity is destroyed.
        MyApplication.imageList = new ArrayList<MediaItem>();
        MyApplication.videoList = new ArrayList<MediaItem>();

        // Passes the stored response id, which is still null if no banner response arrived.
        destroyBannerAd();



    }


    public final void showAppSelectionSheet(){

        BottomSheetDialog bottomSheetDialog = new
                BottomSheetDialog(this, R.style.BottomSheetDialog);

        View viewBottomSheet = getLayoutInflater().inflate(R.layout.layout_app_bottom_sheet, null, false);
        TextView btnClose = viewBottomSheet.findViewById(R.id.btn_close_bottom_sheet);
        RadioGroup grpSelect = viewBottomSheet.findViewById(R.id.grp_select);


        // The saved index is read as a child position in grpSelect, so it must be a valid position
        // and the order of the radio buttons in the layout must match the indices saved earlier.
        RadioButton selectedAppBtn = (RadioButton) grpSelect.getChildAt(AppPrefs.getSelectedIndex(this));

        // The button is checked before the listener is attached, so restoring the selection does
        // not start a scan.
        selectedAppBtn.setChecked(true);

        grpSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String pathname = "";

                // Each button sets a key and a status folder relative to storageRoot; on API 30
                // and above the folder is the one under /Android/media/<package>/. The
                // parallel-space entries prefix MyApplication.parallelSpacePath, which is itself
                // appended to storageRoot, so it must be relative too.
                switch (checkedId) {

                    case R.id.whatsapp_radio_btn:
                        appKey = "whatsapp" ;
                        pathname = "/WhatsApp/Media/.Statuses/" ;

                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                            pathname = "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/" ;
                        }

                        break;

                    case R.id.whatsapp_business_radio_btn:
                        appKey = "business_whatsapp" ;
                        pathname = "/WhatsApp Business/Media/.Statuses/" ;

                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                            pathname = "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/" ;
                        }
                        break;

                    case R.id.gb_whatsapp_radio_btn:
                        appKey = "gb_whatsapp" ;
                        pathname = "/GBWhatsApp/Media/.Statuses/" ;

                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                            pathname = "/Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses/" ;
                        }                        break;

                    case R.id.yowhatsapp_radio_btn:
                        appKey = "yowhatsapp" ;
                        pathname = "/YOWhatsApp/Media/.Statuses/" ;

                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                            pathname = "/Android/media/com.yowhatsapp/YOWhatsApp/Media/.Statuses/" ;
                        }
                        break;

                    case R.id.parallel_gb_whatsapp_radio_btn:
                        appKey = "parallel_space_gb_whatsapp" ;
                        pathname = MyApplication.parallelSpacePath+"/GBWhatsApp/Media/.Statuses/" ;

                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                            pathname = MyApplication.parallelSpacePath+"/Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses/" ;
                        }
                        break;

                    case R.id.parallel_business_whatsapp_radio_btn:
                        appKey = "parallel_space_business_whatsapp" ;
                        pathname = MyApplication.parallelSpacePath+"/WhatsApp Business/Media/.Statuses/" ;

                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                            pathname = MyApplication.parallelSpacePath+"/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/" ;
                        }
                        break;

                    case R.id.parallel_yowhatsapp_radio_btn:
                        appKey = "parallel_space_yowhatsapp" ;
                        pathname = MyApplication.parallelSpacePath+"/YOWhatsApp/Media/.Statuses/" ;

                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                            pathname = MyApplication.parallelSpacePath+"/Android/media/com.yowhatsapp/YOWhatsApp/Media/.Statuses/" ;
                        }
                        break;

                    case R.id.parallel_whatsapp_radio_btn:
                        appKey = "parallel_space_whatsapp" ;
                        pathname = MyApplication.parallelSpacePath+"/WhatsApp/Media/.Statuses/" ;

                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                            pathname = MyApplication.parallelSpacePath+"/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/" ;
                        }
                        break;

                    // Stores a sentinel instead of a path. Both the branch below and onResume test
                    // for it.
                    case R.id.whatsapp_all_radio_btn:
                        appKey = "whatsapp_all" ;
                        pathname = "whatsapp_all" ;

                        break;
                }

                // Taken from the view's position rather than from checkedId, so it matches what
                // getChildAt reads back the next time the sheet opens.
                selectedAppIndex = group.indexOfChild(group.findViewById(checkedId));

                appPath = pathname ;

                Log.i("www" , "pathname log: " + appPath);

                // The choice is saved before the dialog is dismissed and the scan starts, so a
                // later onResume reads back the same path.
                AppPrefs.saveAppSelection(MainActivity.this, appKey , appPath, selectedAppIndex);

                bottomSheetDialog.dismiss();

                Log.i("www" , "show pathname log: " + appPath);

                // An id that matches no case leaves pathname empty, and the else branch then scans
                // storageRoot itself.
                if(pathname.equals("whatsapp_all")){

                    scanAllApps();

                }
                else{

                    scanFolder(storageRoot.getAbsolutePath()+pathname);

                }

            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(viewBottomSheet);
        bottomSheetDialog.show();
    }

    public final void loadBannerAd() {

        // Requests a 320x50 banner for the zone id held on MyApplication. On success the response
        // id is kept and the banner is shown at once; on error only a log line is written and the
        // container stays hidden.
        TapsellPlus.requestStandardBannerAd(MainActivity.this, MyApplication.standardBannerZoneId, TapsellPlusBannerType.BANNER_320x50 , new AdRequestCallback() {
            @Override
            public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                super.response(tapsellPlusAdModel);

                adResponseId = tapsellPlusAdModel.getResponseId();

                Log.i("www" , "response id: " + adResponseId);

                showBannerAd();

            }

            @Override
            public void error(String message) {

                Log.e("www", "banner request error: " + message);

            }
        });

    }

    public final void showBannerAd(){

        // The container is made visible first, and the same view is then passed as the banner's
        // parent.
        adContainer.setVisibility(View.VISIBLE);

        TapsellPlus.showStandardBannerAd(MainActivity.this, adResponseId, findViewById(R.id.adView_layout_main), new AdShowListener() {
            @Override
            public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                super.onOpened(tapsellPlusAdModel);
            }

            @Override
            public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
                super.onError(tapsellPlusErrorModel);

                Log.e("www" , "banner show error: " + tapsellPlusErrorModel.getErrorMessage());

            }
        });

    }

    public final void destroyBannerAd() {

        TapsellPlus.destroyStandardBanner(this, adResponseId, findViewById(R.id.adView_layout_main));

    }

    @Override
    public void onResume() {
        super.onResume();

        // The saved path is read on every resume, so returning to this screen always rescans.
        appPath = AppPrefs.getAppPath(MainActivity.this);

        // An empty saved path falls back to scanning every known folder, the same as the sentinel.
        if(!appPath.equals("") && !appPath.equals("whatsapp_all")){

            scanFolder(storageRoot.getAbsolutePath()+appPath);


        }
        else{

            scanAllApps();

        }


    }


}
