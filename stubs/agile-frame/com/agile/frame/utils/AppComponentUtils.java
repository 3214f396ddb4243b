// Stand-in for the com.agile.frame MVP framework (the maker's internal fork of MVPArms), which no
// registry serves: only the members the app calls, written from its callers.
package com.agile.frame.utils;

import android.content.Context;

import com.agile.frame.app.BaseApplication;
import com.agile.frame.di.component.AppComponent;

public final class AppComponentUtils {
    private AppComponentUtils() {
    }

    /** The AppComponent of the app that the context belongs to (a BaseApplication). */
    public static AppComponent obtainAppComponentFromContext(Context context) {
        return ((BaseApplication) context.getApplicationContext()).getAppComponent();
    }
}
