/*
 * Inflates the menu layout and gives its two buttons click listeners, each starting one screen
 * with a bare explicit Intent. The menu does not finish, so it stays beneath the screen it opened.
 */
package com.telrerix.whatsappdownloader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.telrerix.whatsappdownloader.Activity.DownloadedActivity;
import com.telrerix.whatsappdownloader.Activity.MainActivity;

/** Opened by SplashActivity: leads to the status browser and to the saved files. */
public class MenuActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        findViewById(R.id.status_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MenuActivity.this, MainActivity.class));
            }
        });

        findViewById(R.id.downloaded_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AppRun.fromMenu taps these buttons by id and then opens whatever Intent the
                // listener started.
                startActivity(new Intent(MenuActivity.this, DownloadedActivity.class));
            }
        });
    }
}
