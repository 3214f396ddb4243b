/*
 * Shows the installed version name, read from PackageManager, through the about_version string
 * when initViews runs, after the layout is set and bound.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.base.SimpleActivity;

/**
 * 关于我们, opened from the Me tab: the app's name and version.
 */
@Route(path = "/main/AboutActivity")
public class AboutActivity extends SimpleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        // Looking up the app's own package is expected to succeed, so NameNotFoundException is
        // rethrown unchecked and crashes the screen instead of leaving the version blank.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.about_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
