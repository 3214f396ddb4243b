package com.pelvivel.jk.weather.base.activity;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ScreenSettings;

/**
 * Base of the app's screens that run without the MVP framework (the start screens); their window
 * takes the ScreenSettings when the content is set.
 */
public class BaseBusinessActivity extends AppCompatActivity {

    @Override
    public void setContentView(int layoutResID) {
        ScreenSettings.getInstance().apply(this);
        super.setContentView(layoutResID);
    }
}
