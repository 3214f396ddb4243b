// Stand-in for the maker's key/value store com.b.a.h (an outside module with no file in the first
// commit and no served package): values kept in the app's SharedPreferences as JSON, read back as
// the default value's type. Only the members the app calls: a(key, value) puts, b(key, default)
// gets.
package com.b.a;

import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

public final class h {

    private static final Gson GSON = new Gson();

    private h() {
    }

    private static SharedPreferences store() {
        return Utils.getApp().getSharedPreferences("kv_store", android.content.Context.MODE_PRIVATE);
    }

    public static <T> boolean a(String key, T value) {
        return store().edit().putString(key, GSON.toJson(value)).commit();
    }

    @SuppressWarnings("unchecked")
    public static <T> T b(String key, T defaultValue) {
        String json = store().getString(key, null);
        if (json == null) {
            return defaultValue;
        }
        return defaultValue == null ? (T) json : (T) GSON.fromJson(json, defaultValue.getClass());
    }
}
