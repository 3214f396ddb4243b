/*
 * Logs the simple class name of each fragment, under the tag FragmentLifecycle, when the fragment
 * is attached to or detached from its FragmentManager. It logs nothing until it is registered with
 * a FragmentManager.
 */
package com.pelvivel.jk.weather.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import unnamed.LogUtils2;

/** The app's fragment callbacks in the framework: each fragment's attach and detach is logged. */
public class FragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {
    private static final String TAG = "FragmentLifecycle";

    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        // The simple name omits the package, so two fragments of the same class log identical
        // lines.
        LogUtils2.d(TAG, f.getClass().getSimpleName() + " attached");
    }

    @Override
    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
        LogUtils2.d(TAG, f.getClass().getSimpleName() + " detached");
    }
}
