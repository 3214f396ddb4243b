// Stand-in for the maker's app-update library com.jike.appupdate (no file of it in the first commit).
package com.jike.appupdate.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jike.appupdate.bean.UpgradeRequestEntity;
import com.jike.appupdate.callbacks.UpgradeSdkListener;
import com.jike.appupdate.oss.ImageUploadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The update check. The maker's update server is not part of the app, so a check finds no newer
 * version: the listeners hear that there is no dialog to show, and nothing is downloaded. The image
 * upload (feedback screenshots) sends each image as multipart (field "files") to the app server's
 * feedback/upload, at the system property weather.base.url (default http://localhost:8181/).
 */
public class UpdateManger {
    private static final UpdateManger INSTANCE = new UpdateManger();
    private final List<UpgradeSdkListener> listeners = new CopyOnWriteArrayList<>();
    private final OkHttpClient uploadClient = new OkHttpClient();

    public static UpdateManger getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean debug) {
    }

    public void addListener(UpgradeSdkListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void checkAppUpdate(UpgradeRequestEntity entity, boolean showFailToast) {
        for (UpgradeSdkListener listener : listeners) {
            listener.onShowDialog(null);
        }
    }

    /** Nothing is downloading, so a network change resumes nothing. */
    public void onNetworkChanged(Context context) {
    }

    public String getStaticJson() {
        return "";
    }

    public String getUpdateSuccessTime() {
        return "";
    }

    public void onClickImmediatelyUpdateButton(int downloadType) {
    }

    public void onClickFreeFlowUpdateButton() {
    }

    /** False: nothing waits for a later time, so the caller goes on at once. */
    public boolean onClickNextTimeButton() {
        return false;
    }

    public void onClickNextTimeManualCheckButton() {
    }

    public void onCloseButton() {
    }

    public void onRefuseButton() {
    }

    public void exitApp() {
    }

    /** Uploads off the main thread; the callback hears the URLs on the main thread. */
    public void uploadImages(List<File> images, ImageUploadCallback callback) {
        String url = System.getProperty("weather.base.url", "http://localhost:8181/") + "feedback/upload";
        new Thread(() -> {
            List<String> urls = new ArrayList<>();
            for (File image : images) {
                MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("files", image.getName(), okhttp3.RequestBody.create(MediaType.parse("image/jpeg"), image))
                        .build();
                try (Response response = uploadClient.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
                    JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    if (answer.get("code").getAsInt() == 0) {
                        for (JsonElement each : answer.getAsJsonArray("data")) {
                            urls.add(each.getAsString());
                        }
                    }
                } catch (Exception e) {
                    android.util.Log.w("UpdateManger", "image not uploaded: " + image + ": " + e);
                }
            }
            new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(urls));
        }, "ImageUpload").start();
    }
}
