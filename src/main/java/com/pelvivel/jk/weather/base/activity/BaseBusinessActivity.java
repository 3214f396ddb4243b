package com.pelvivel.jk.weather.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's screens that run without the MVP framework (the start screens). */
public class BaseBusinessActivity extends AppCompatActivity {
}
