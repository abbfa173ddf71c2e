// Stand-in for the maker's base library (not served): the "about" screen, the app's name and version.
package com.viterbi.common.baseUi;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.viterbi.common.utils.AppConfigInfo;

public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = StandInViews.page(this);
        root.addView(StandInViews.text(this, AppConfigInfo.APP_NAME, 20));
        try {
            root.addView(StandInViews.text(this, "版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName, 14));
        } catch (PackageManager.NameNotFoundException e) {
            // This package is always installed.
        }
        setContentView(root);
    }
}
