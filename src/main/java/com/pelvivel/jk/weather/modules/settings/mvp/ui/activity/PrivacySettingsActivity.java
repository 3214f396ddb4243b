/*
 * Shows one switch that mirrors the stored boolean "setting_personalized", which defaults to on
 * when nothing is stored, and writes each change straight back to the preference store.
 */
package com.pelvivel.jk.weather.modules.settings.mvp.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelvivel.jk.weather.R;

import unnamed.PreferenceStore;

/** Privacy settings (opened from the settings): the personalised recommendation switch. */
public class PrivacySettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_settings);
        SwitchButton personalized = findViewById(R.id.personalized_switch);
        // The stored state is applied before the listener is attached, so restoring it on screen
        // does not write the same value back.
        personalized.setChecked(PreferenceStore.getInstance().getBoolean("setting_personalized", true));
        personalized.setOnCheckedChangeListener((button, isChecked) ->
                PreferenceStore.getInstance().putBoolean("setting_personalized", isChecked));
    }
}
