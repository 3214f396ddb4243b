package com.quatatec.zuilaidian.utils.callhelper;

import android.telecom.TelecomManager;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.blankj.utilcode.util.PermissionUtils;
import com.quatatec.zuilaidian.app.AppApplication;
import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.utils.DialogUtils;
import com.quatatec.zuilaidian.utils.encypt.EncryptUtils;
import com.quatatec.zuilaidian.utils.prefs.CallSettings;
import com.quatatec.zuilaidian.utils.rx.ApiCallback;
import com.quatatec.zuilaidian.utils.rx.RxSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Setting a video as the caller show: the permissions it needs, then the video downloaded to the
 * video cache (under EncryptUtils.encrypt of its address), accepted by the server (applyVideo),
 * and kept in the settings for every call or for the chosen contacts.
 */
public final class CallHelper2 {

    /** What the show needs to find the caller and show over the call screen. */
    private static final String[] PERMISSIONS =
            {Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE};

    private CallHelper2() {
    }

    public static Dialog createLoadingDialog(Context context, String text, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(text);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public static boolean isAllPermissionGranted() {
        return PermissionUtils.isGranted(PERMISSIONS);
    }

    public static boolean isServiceEnabled() {
        return isAllPermissionGranted();
    }

    /** Every permission is in place, so the show can run (else the fix tool is offered). */
    public static boolean isAutoFixAvailable() {
        return isAllPermissionGranted();
    }

    /** With a show set and a permission gone, offers the fix tool. */
    public static void checkFixState(Activity activity) {
        if (new CallSettings().isCallShowOpen() && !isAllPermissionGranted()) {
            DialogUtils.showChangeToolsDialog(activity, null);
        }
    }

    public static void checkState(Activity activity) {
        checkFixState(activity);
    }

    public static void setVideoCall(Activity activity, String from, boolean setMode, List<ConstactsBean> contacts,
                                    VideoListBean.DataBean.RowsBean video, CallCallback callback) {
        apply(activity, contacts, video, callback);
    }

    public static void setCallShow(Activity activity, String from, boolean setMode, List<ConstactsBean> contacts,
                                   VideoListBean.DataBean.RowsBean video, CallCallback callback) {
        apply(activity, contacts, video, callback);
    }

    /** asRingtone: the video's sound rings too; the show itself is set the same way. */
    public static void setVideoRingtone(Activity activity, String from, boolean asRingtone, List<ConstactsBean> contacts,
                                        VideoListBean.DataBean.RowsBean video, CallCallback callback) {
        apply(activity, contacts, video, callback);
    }

    private static void apply(Activity activity, List<ConstactsBean> contacts, VideoListBean.DataBean.RowsBean video,
                              CallCallback callback) {
        Dialog dialog = createLoadingDialog(activity, "应用中", false);
        dialog.show();
        String name = EncryptUtils.encrypt(video.getVideoAddress());
        File target = new File(AppConfig.cacheDir + name);
        Observable.fromCallable(() -> download(video.getVideoAddress(), target))
                .subscribeOn(Schedulers.io())
                .flatMap(file -> AppApplication.getInstance().getAppComponent().apiService()
                        .applyVideo(video.getVideoNumber()))
                .observeOn(RxSchedulers.mainThread())
                .subscribe(ApiCallback.create(entity -> {
                    dialog.dismiss();
                    boolean setOther = contacts != null && !contacts.isEmpty();
                    save(name, video, setOther ? contacts : null);
                    callback.success(setOther);
                }, dialog::dismiss));
    }

    private static File download(String url, File target) throws Exception {
        if (target.isFile()) {
            return target;
        }
        File part = new File(target.getPath() + ".part");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new java.io.IOException("download failed: " + response.code());
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
        if (!part.renameTo(target)) {
            throw new java.io.IOException("cannot keep " + target);
        }
        return target;
    }

    /** contacts null: the show of every call; else each contact's show. */
    private static void save(String videoPath, VideoListBean.DataBean.RowsBean video, List<ConstactsBean> contacts) {
        CallSettings settings = new CallSettings();
        if (contacts == null) {
            settings.setVideoPath(videoPath);
            settings.setVideoName(video.getTitle());
            settings.setVideoCover(video.getVideoCover());
            settings.setContentId(video.getVideoNumber());
            settings.setContentTitle(video.getTitle());
            settings.setContentCateId(video.getCategoryNumber());
        } else {
            List<ConstactsBean> saved = settings.getContacts();
            for (ConstactsBean contact : contacts) {
                contact.videoPath = videoPath;
                contact.videoName = video.getTitle();
                contact.videoCover = video.getVideoCover();
                contact.contentId = video.getVideoNumber();
                contact.contentTit = video.getTitle();
                contact.contentCateId = video.getCategoryNumber();
                saved.remove(contact);
                saved.add(contact);
            }
            settings.saveContacts(saved);
        }
        settings.setCallShowOpen(true);
    }

    /** Whether this app is the phone app that shows calls (the default dialer). */
    public static boolean isCallPageReplaced() {
        TelecomManager telecom = (TelecomManager) AppApplication.getInstance().getSystemService(Context.TELECOM_SERVICE);
        return telecom != null && AppApplication.getInstance().getPackageName().equals(telecom.getDefaultDialerPackage());
    }
}
