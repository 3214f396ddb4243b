/*
 * Shows a fixed layout whose version line is the app name string, one space, then the version name
 * read at creation; for example, name "X" and version "1.2" give "X 1.2".
 */
package com.pelvivel.jk.weather.modules.settings.mvp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvivel.jk.weather.R;

import unnamed.AppVersionUtils;

/** About us (opened from the settings): the app's name and version. */
public class AboutUsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookup below, or findViewById returns null and setText
        // throws.
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.about_us_version)).setText(getString(R.string.app_name) + " " + AppVersionUtils.getVersionName(this));
    }
}
