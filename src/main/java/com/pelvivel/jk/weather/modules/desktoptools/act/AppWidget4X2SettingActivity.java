package com.pelvivel.jk.weather.modules.desktoptools.act;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvivel.jk.weather.R;

/** The desktop widgets page (opened from the settings with skipType 1): how to add the weather widget. */
public class AppWidget4X2SettingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_setting);
    }
}
