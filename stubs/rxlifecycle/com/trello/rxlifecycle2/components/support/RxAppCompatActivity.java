package com.trello.rxlifecycle2.components.support;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for RxLifecycle 2's RxAppCompatActivity. The served 2.2.2 AAR is compiled against
 * android.support's AppCompatActivity, which cannot run beside AndroidX; the app only uses the
 * type (the activity binding of its DI factories), so this is the AndroidX activity under that name.
 */
public abstract class RxAppCompatActivity extends AppCompatActivity {
}
