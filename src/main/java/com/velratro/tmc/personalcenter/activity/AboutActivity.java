/*
 * Shows the app's version on the about screen, read from the package manager, as "版本 " followed by
 * the version name.
 */
package com.velratro.tmc.personalcenter.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;

import com.velratro.tmc.R;

/**
 * 关于我们: the app's name and version (SettingsActivity).
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView version = findViewById(R.id.about_version_tv);
        version.setText("版本 " + versionName());
    }

    /**
     * Returns "1.0" both when the package has no version name and when the lookup fails, so the
     * label always has a value.
     */
    private String versionName() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return TextUtils.isEmpty(info.versionName) ? "1.0" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "1.0";
        }
    }
}
