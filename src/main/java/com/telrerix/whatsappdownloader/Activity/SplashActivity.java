/*
 * Blocks entry to MenuActivity until storage access is granted, checking it on every onResume.
 * When access is granted, the menu opens after a 2-second delay; otherwise a non-cancelable dialog
 * appears whose button starts the request. On API 30 and above the request opens the
 * all-files-access settings screen and the answer comes back in onActivityResult; below that it is
 * a runtime permission answered in onRequestPermissionsResult. Each callback either opens the menu
 * or shows the dialog again, while menuOpening and the dialog's showing check stop repeats from
 * stacking.
 */
package com.telrerix.whatsappdownloader.Activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telrerix.whatsappdownloader.MenuActivity;
import com.telrerix.whatsappdownloader.R;

public class SplashActivity extends AppCompatActivity {

    /**
     * A result callback and the onResume that follows it both act on the same access check, so
     * only the first schedules the menu and only one dialog shows at a time.
     */
    public boolean menuOpening = false ;
    /**
     * Kept so showPermissionDialog can skip building a second dialog while this one is showing.
     */
    public AlertDialog permissionDialog ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!hasStoragePermission()) {


            showPermissionDialog() ;

        } else {

            openMainMenu();

        }



    }

    public final void openMainMenu(){

        // The flag is never reset, so this activity launches the menu at most once.
        if(menuOpening){
            return;
        }
        menuOpening = true ;

        // The Handler uses the main looper because onResume runs on the main thread. finish()
        // after the launch removes the splash from the back stack, so Back does not return to it.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                startActivity(new Intent(SplashActivity.this, MenuActivity.class));
                finish();

            }
        }, 2000);

    }


    public final boolean hasStoragePermission() {
        // API 30 and above need all-files access. Lower levels need both read and write granted,
        // so one missing grant counts as no access.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {

            return Environment.isExternalStorageManager();

        } else {

            int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            return readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED;


        }
    }

    public final void requestStoragePermission(){

        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.R) {

            try {

                // Tries this package's own settings page first, addressed by its package URI; if
                // starting it throws, the general all-files-access list opens instead.
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);

                intent.addCategory("android.intent.category.DEFAULT");

                intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));

                // 2296 is the request code shared by every branch, and both result callbacks match
                // on it.
                startActivityForResult(intent, 2296);

            } catch (Exception e) {

                Intent intent = new Intent();

                intent.setAction(android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);

                startActivityForResult(intent, 2296);

            }
        }
        else {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2296);

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 2296){

            // Below API 30 the answer arrives through onRequestPermissionsResult instead, so
            // nothing is done here.
            if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.R) {

                if(Environment.isExternalStorageManager()){

                    Toast.makeText(this , "دسترسی انجام شد" , Toast.LENGTH_SHORT).show();

                    openMainMenu();

                }
                else{

                    showPermissionDialog();

                    Toast.makeText(this , "اجازه دسترسی به فضای ذخیره سازی را بدهید!" , Toast.LENGTH_SHORT).show();

                }

            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode){

            case 2296:

                // An empty grantResults, which the platform returns when the request is
                // interrupted, counts as denied and shows the dialog again.
                if(grantResults.length>0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){

                        Toast.makeText(this , "دسترسی داده شد" , Toast.LENGTH_SHORT).show();

                        openMainMenu();

                }
                else{

                        showPermissionDialog() ;

                        Toast.makeText(this , "اجازه دسترسی به فضای ذخیره سازی را بدهید!" , Toast.LENGTH_SHORT).show();

                }

                break;
        }
    }


    public void showPermissionDialog(){

        // Returns early while a dialog is already showing, because onResume and both result
        // callbacks can each ask for one.
        if(permissionDialog != null && permissionDialog.isShowing()){
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this , R.style.AlertDialogStyle);
        builder.setIcon(R.drawable.ic_alert);
        builder.setTitle(getString(R.string.app_name));
        // The dialog cannot be cancelled, so the only way out is the accept button, which always
        // starts a new request.
        builder.setCancelable(false);
        builder.setMessage("برای ذخیره تصاویر و فیلم ها دسترسی لازم است");
        builder.setPositiveButton("قبول", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                dialog.dismiss();

                requestStoragePermission();

            }  });
        permissionDialog = builder.show() ;

    }

}
