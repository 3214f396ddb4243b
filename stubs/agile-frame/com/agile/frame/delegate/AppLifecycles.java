// Stand-in for the com.agile.frame MVP framework (the maker's internal fork of MVPArms), which no
// registry serves: only the members the app calls, written from its callers.
package com.agile.frame.delegate;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

/** Application callbacks a ConfigModule hands to BaseApplication. */
public interface AppLifecycles {
    void attachBaseContext(@NonNull Context base);

    void onCreate(@NonNull Application application);

    void onTerminate(@NonNull Application application);
}
