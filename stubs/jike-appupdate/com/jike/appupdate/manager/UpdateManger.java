// Stand-in for the maker's app-update module (com.jike.appupdate), which has no source here: its
// image upload sends each image as multipart (field "files") to the app server's feedback/upload,
// at the address of the system property weather.base.url (default http://localhost:8181/).
package com.jike.appupdate.manager;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jike.appupdate.oss.ImageUploadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateManger {
    private static final UpdateManger INSTANCE = new UpdateManger();
    private final OkHttpClient client = new OkHttpClient();

    public static UpdateManger getInstance() {
        return INSTANCE;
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
                try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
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
