/*
 * Keeps the app's settings in one private SharedPreferences file, read and written through typed
 * getters and setters. Strings read as "" when missing, and booleans fall back to per-key
 * defaults. The per-contact list is stored as one Gson JSON array. Writes use apply(), so a value
 * is seen at once by later reads of the same preferences while the disk write finishes in the
 * background. Several methods are alternate names that return another getter's value.
 */
package com.quatatec.zuilaidian.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quatatec.zuilaidian.app.AppApplication;
import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings, one store: first launch, the caller-show switches, the video set for every
 * call (path, name, cover, content), the per-contact shows (JSON), the wallpaper video and the
 * signed-in account.
 */
public class CallSettings {

    /**
     * Every instance opens this same file, so CallSettings and subclasses such as CallShowSetting
     * read and write the same values.
     */
    private static final String FILE = "call_settings";
    private final SharedPreferences prefs;

    public CallSettings() {
        // Relies on AppApplication.getInstance() returning the running application, and uses its
        // context to open the file.
        prefs = AppApplication.getInstance().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as "" rather than null, so callers test for an empty string. It is
     * protected so subclasses can read raw keys.
     */
    protected String get(String key) {
        return prefs.getString(key, "");
    }

    private void put(String key, String value) {
        // The change is applied asynchronously, but the in-memory value updates before apply()
        // returns.
        prefs.edit().putString(key, value).apply();
    }

    public boolean isFirstLaunch() {
        // Stays true until markLaunched stores false.
        return prefs.getBoolean("first_launch", true);
    }

    public void markLaunched() {
        prefs.edit().putBoolean("first_launch", false).apply();
    }

    public boolean isCallShowOpen() {
        // The show is on until it is switched off.
        return prefs.getBoolean("call_show_open", true);
    }

    public void setCallShowOpen(boolean open) {
        prefs.edit().putBoolean("call_show_open", open).apply();
    }

    /** The in-call hook's name for isCallShowOpen. */
    public boolean isInterceptEnabled() {
        return isCallShowOpen();
    }

    public boolean isFlashOpen() {
        // Off until turned on.
        return prefs.getBoolean("flash_open", false);
    }

    public void setFlashOpen(boolean open) {
        prefs.edit().putBoolean("flash_open", open).apply();
    }

    /** The in-call hook's name for isFlashOpen. */
    public boolean isFlashEnabled() {
        return isFlashOpen();
    }

    /** Whether an incoming call with a show also vibrates. */
    public boolean isRingEnabled() {
        // Defaults to true, and this class has no setter for it.
        return prefs.getBoolean("ring_enabled", true);
    }

    public String getVideoPath() {
        return get("video_path");
    }

    public void setVideoPath(String path) {
        put("video_path", path);
    }

    /** The video set for every call, empty when none is. */
    public String getSettingPhone() {
        return getVideoPath();
    }

    public String getVideoName() {
        return get("video_name");
    }

    public void setVideoName(String name) {
        put("video_name", name);
    }

    public String getVideoCover() {
        return get("video_cover");
    }

    public void setVideoCover(String cover) {
        put("video_cover", cover);
    }

    public String getContentType() {
        return get("content_type");
    }

    public void setContentType(String type) {
        put("content_type", type);
    }

    public String getContentId() {
        return get("content_id");
    }

    public void setContentId(String id) {
        put("content_id", id);
    }

    public String getContentTitle() {
        return get("content_title");
    }

    public void setContentTitle(String title) {
        put("content_title", title);
    }

    public String getContentCateId() {
        return get("content_cate_id");
    }

    public void setContentCateId(String cateId) {
        put("content_cate_id", cateId);
    }

    public String getContentCateName() {
        return get("content_cate_name");
    }

    public void setContentCateName(String cateName) {
        put("content_cate_name", cateName);
    }

    public List<ConstactsBean> getContacts() {
        // A missing key parses the default "[]" into an empty list. A stored "null", which Gson
        // writes for saveContacts(null), parses to null and is replaced by a new empty list on the
        // next line.
        List<ConstactsBean> contacts = new Gson().fromJson(prefs.getString("contacts", "[]"),
                new TypeToken<List<ConstactsBean>>() { }.getType());
        return contacts != null ? contacts : new ArrayList<>();
    }

    public void saveContacts(List<ConstactsBean> contacts) {
        // Serializes the whole list and replaces the earlier one. Single-contact edits therefore
        // go through getContacts, a change, then saveContacts.
        put("contacts", new Gson().toJson(contacts));
    }

    public List<ConstactsBean> getContactList() {
        return getContacts();
    }

    public String getWallpaperVideoPath() {
        return get("wallpaper_path");
    }

    public void setWallpaperVideoPath(String path) {
        put("wallpaper_path", path);
    }

    public boolean isWallpaperMuted() {
        // Defaults to muted.
        return prefs.getBoolean("wallpaper_muted", true);
    }

    public void setWallpaperMuted(boolean muted) {
        prefs.edit().putBoolean("wallpaper_muted", muted).apply();
    }

    /** The server's token of the signed-in account, null when nobody is signed in. */
    public String getToken() {
        // The default here is null, unlike get(), which returns "".
        return prefs.getString("token", null);
    }

    public void saveUserInfo(String token, String nickName, String headImg) {
        // All three keys go in one edit and commit together. A null token passed to putString
        // removes the key, so getToken then returns null.
        prefs.edit().putString("token", token).putString("nick_name", nickName)
                .putString("head_img", headImg).apply();
    }

    public String getNickName() {
        return get("nick_name");
    }

    public String getUserName() {
        return getNickName();
    }

    public String getHeadImg() {
        return get("head_img");
    }

    public void clearUserInfo() {
        // Afterwards getToken returns null, and getNickName and getHeadImg return "".
        prefs.edit().remove("token").remove("nick_name").remove("head_img").apply();
    }
}
