// Stand-in for MMKV (com.tencent:mmkv), whose native library does not load on a JVM: only the
// members the app calls, written from its callers, kept in SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/** A key/value store per id, kept in the SharedPreferences file of that name. */
public final class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static Context sContext;

    private final SharedPreferences mPreferences;

    private MMKV(SharedPreferences preferences) {
        this.mPreferences = preferences;
    }

    /** Called once at start, before any store is opened; returns the folder the stores lie in. */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext();
        return sContext.getFilesDir().getParent() + "/shared_prefs";
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        return new MMKV(sContext.getSharedPreferences(mmapID, Context.MODE_PRIVATE));
    }

    public boolean containsKey(String key) {
        return mPreferences.contains(key);
    }

    public boolean decodeBool(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public boolean encode(String key, boolean value) {
        return mPreferences.edit().putBoolean(key, value).commit();
    }
}
