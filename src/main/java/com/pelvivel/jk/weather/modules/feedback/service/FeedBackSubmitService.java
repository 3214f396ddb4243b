/*
 * Submits user feedback in the background. The intent supplies the feedback bean and a flag saying
 * whether photos are attached. With photos, entries whose files no longer exist are dropped, and
 * each remaining image is compressed asynchronously; a failed compression falls back to the
 * original file. When the collected file count reaches the list size, the files go to the upload
 * manager, the returned URLs are joined with commas into the bean's attachment URL, and the bean
 * is posted as JSON. Without photos, or when none survive the filter, the bean is posted directly,
 * and a centred toast reports the result.
 */
package com.pelvivel.jk.weather.modules.feedback.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import com.agile.frame.utils.ToastUtils;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.pelvivel.jk.weather.modules.feedback.bean.FeedBackBean;
import com.pelvivel.jk.weather.modules.feedback.bean.ImageInfoBean;
import com.google.gson.Gson;
import com.jike.appupdate.manager.UpdateManger;
import com.jike.appupdate.oss.ImageUploadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

import unnamed.CollectionUtils3;
import unnamed.FeedBackApi;
import unnamed.LogUtils2;
import unnamed.NetworkUtils;
import unnamed.ResponseCallback;
import unnamed.ServiceFactory;

public class FeedBackSubmitService extends IntentService {

    /**
     * Replaced by the "photolist" extra on each intent that has photos, then filtered in place by
     * removeMissingImages.
     */
    public ArrayList<ImageInfoBean> imageList = new ArrayList<>();        // 照片集合
    /**
     * Set from the "bean" extra on every intent; the no-argument postFeedBack reads this field
     * rather than a captured bean.
     */
    public FeedBackBean feedBack;    // 反馈内容
    public final FeedBackApi feedBackApi = ServiceFactory.getService(FeedBackApi.class);

    public boolean hasImage; // 是否有照片

    public FeedBackSubmitService() {

        super("FeedBackSubmitService");
    }

    public FeedBackSubmitService(String name) {

        super(name);
    }

    @Override
    public void onCreate() {

        super.onCreate();

    }

    @Override
    public void onHandleIntent(Intent intent) {

        // A missing "hasImage" extra defaults to false, so the feedback is posted as text only.
        hasImage = intent.getBooleanExtra("hasImage", false);

        feedBack = intent.getParcelableExtra("bean");

        if (hasImage) {
            // The caller must store an ArrayList of ImageInfoBean under "photolist"; any other
            // type fails this cast.
            imageList = (ArrayList<ImageInfoBean>) intent.getSerializableExtra("photolist");
            compressAndUpload(imageList);
        } else {
            postFeedBack();
        }

    }

    /**
     * 压缩照片并上传
     */
    private void compressAndUpload(ArrayList<ImageInfoBean> photolist) {

        final ArrayList<File> fileList = new ArrayList<>();
        // Captured locally so that every asynchronous callback for this intent posts this bean,
        // even after a later intent reassigns the feedBack field.
        final FeedBackBean bean = feedBack;

        // 删除图片集合中已经被删除的文件
        removeMissingImages(photolist);

        // Filtering can leave nothing, for example when all three chosen photos were deleted; then
        // the text is posted without attachments.
        if (CollectionUtils3.isEmpty(photolist)) {
            postFeedBack(bean);
            return;
        }

        int count = photolist.size();

        for (int i = 0; i < count; i++) {
            // Every call shares one fileList and one target count; with 3 photos, the upload fires
            // on whichever completion brings fileList to 3.
            compressImage(photolist.get(i).path, photolist.size(), fileList, bean);
        }

    }


    public Luban luban;

    /**
     * Convenience overload that attaches the result to whatever bean the feedBack field holds at
     * call time.
     */
    public void compressImage(String photo, final int total, final ArrayList<File> fileList) {
        compressImage(photo, total, fileList, feedBack);
    }

    private void compressImage(String photo, final int total, final ArrayList<File> fileList, final FeedBackBean bean) {

        final File source = new File(photo);

        luban = Luban.compress(FeedBackSubmitService.this, source);

        luban
                .setMaxSize(204800)
                .clearCache()
                .launch(new OnCompressListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {

                        // Whether compression succeeds or fails, exactly one file is appended, so
                        // the count still reaches total.
                        fileList.add(file);

                        // 可能会有图片压缩失败的情况
                        if (fileList.size() == total) {
                            uploadImages2(fileList, bean);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        // The uncompressed original is sent instead, so one failed compression
                        // does not stall the whole upload.
                        fileList.add(source);

                        // 可能会有图片压缩失败的情况
                        if (fileList.size() == total) {
                            uploadImages2(fileList, bean);
                        }

                    }
                });

    }

    /**
     * Skips null or empty entries and places a comma only between kept ones; for example ["a", "",
     * "b"] gives "a,b", and a null or empty list gives "".
     */
    private String joinUrls(List<String> urls) {
        String urlResult = "";

        if (CollectionUtils3.isEmpty(urls)) {
            return urlResult;
        }

        // Records whether any URL has been appended yet, so no leading comma is written.
        boolean isUpdate = false;

        for (int i = 0; i < urls.size(); i++) {

            String url = urls.get(i);
            if (!TextUtils.isEmpty(url)) {
                if (isUpdate) {
                    urlResult += "," + url;
                } else {
                    urlResult += url;
                    isUpdate = true;
                }
            }
        }

        return urlResult;
    }

    private void removeMissingImages(List<ImageInfoBean> imageList) {
        if (imageList == null || imageList.isEmpty()) {
            return;
        }

        // Removing through the iterator deletes entries during the walk without a
        // ConcurrentModificationException; the caller's list itself is changed.
        Iterator<ImageInfoBean> itr = imageList.iterator();
        while (itr.hasNext()) {
            ImageInfoBean imageBean = itr.next();
            File file = new File(imageBean.path);
            if (!file.exists()) {
                itr.remove();
            }
        }
    }

    private void uploadMultipart(final ArrayList<File> fileList) {

        Map<String, RequestBody> filesMap = new HashMap<>();

        for (File photo : fileList) {

            RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), photo);

            String formKey = "files\"; filename=\"" + photo.getName();

            filesMap.put(formKey, fileRequestBody);
        }

        Call<BaseResponse> call = feedBackApi.uploadFiles(filesMap);
        enqueue(call, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse feedBackResponse) {
                try {
                    if (feedBackResponse == null || feedBackResponse.getData() == null) {
                        return;
                    }

                    List<String> results = (List<String>) feedBackResponse.getData();

                    feedBack.setAttachmentUrl(joinUrls(results));

                    postFeedBack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String result) {
            }
        });

    }

    private void uploadImages2(final ArrayList<File> fileList, final FeedBackBean bean) {
        // The bean is posted even when no URLs come back; in that case its attachment URL is left
        // as it was.
        UpdateManger.getInstance().uploadImages(fileList, new ImageUploadCallback() {
            @Override
            public void onComplete(List<String> urls) {
                if (urls != null && !urls.isEmpty()) {
                    bean.setAttachmentUrl(joinUrls(urls));
                }
                postFeedBack(bean);
            }
        });
    }


    private void postFeedBack() {
        postFeedBack(feedBack);
    }

    private void postFeedBack(FeedBackBean bean) {

        // Serialises the whole bean with Gson and sends it as a UTF-8 JSON request body.
        String feedBackText = new Gson().toJson(bean);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), feedBackText);

        Call<BaseResponse> call = feedBackApi.postFeedBack(requestBody);
        enqueue(call, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse feedBackResponse) {
                try {
                    // Any exception while building the toast is logged and swallowed, so it never
                    // escapes the network callback.
                    ToastUtils.setToastStrLongWithGravity(FeedBackSubmitService.this.getResources().getString(R.string.feedback_submit_success_hint), Gravity.CENTER);
                } catch (Exception e) {
                    LogUtils2.info("xzb", "onSuccess()->" + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String result) {
                try {
                    // The message depends on connectivity: network tips when offline, the generic
                    // failure text otherwise.
                    if (!NetworkUtils.isConnected(FeedBackSubmitService.this.getApplicationContext())) {
                        ToastUtils.setToastStrLongWithGravity(FeedBackSubmitService.this.getResources().getString(R.string.comm_network_error_tips), Gravity.CENTER);
                    } else {
                        ToastUtils.setToastStrLongWithGravity(FeedBackSubmitService.this.getResources().getString(R.string.feedback_submit_fail_hint), Gravity.CENTER);
                    }
                } catch (Exception e) {
                    LogUtils2.info("xzb", "onFailure()->" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does nothing when either argument is null; otherwise the call runs asynchronously, so
     * callers return before the response arrives.
     */
    public void enqueue(Call call, Callback callback) {
        if (call != null && callback != null) {
            call.enqueue(callback);
        }

    }
}
