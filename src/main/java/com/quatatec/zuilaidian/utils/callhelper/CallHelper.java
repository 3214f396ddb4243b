/*
 * Static helpers apply a chosen video, and optionally its audio as the phone ringtone, either to
 * picked contacts or to all calls, store that choice in CallSettings, and later resolve it from an
 * incoming number. setVideoAsRingtone enters checkPermissionAndSet, which shows the shared
 * askDialog until ten permissions are granted and re-enters itself after each system request; it
 * then opens AutoFixActivity or calls applyRingtone. applyRingtone copies, reports or downloads
 * the video, and its success paths end in saveRingtoneFiles, which writes settings and calls the
 * listener. The static askDialog is shared by both ask dialogs and both guide pagers.
 */
package com.quatatec.zuilaidian.utils.callhelper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import androidx.fragment.app.FragmentActivity;
import android.telecom.TelecomManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.FileUtils;
import com.tmall.ultraviewpager.UltraViewPager;
import com.quatatec.asmhelp.util.DeviceInfo;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppApplication;
import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.app.net.module.NetModule;
import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.common.listener.SafeClickListener;
import com.quatatec.zuilaidian.ui.main.activity.permission.PermissionCallback;
import com.quatatec.zuilaidian.ui.main.activity.permission.PermissionRequest;
import com.quatatec.zuilaidian.ui.main.adapter.GuidePagerAdapter;
import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.ui.main.bean.PermissionBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoListFragment;
import com.quatatec.zuilaidian.ui.main.widget.GuideSettings;
import com.quatatec.zuilaidian.utils.DensityUtils;
import com.quatatec.zuilaidian.utils.DownloadManager;
import com.quatatec.zuilaidian.utils.EventBuilder;
import com.quatatec.zuilaidian.utils.JsonUtils;
import com.quatatec.zuilaidian.ui.main.widget.SpUtils;
import com.quatatec.zuilaidian.utils.ToastUtils;
import com.quatatec.zuilaidian.utils.TrackingEvents;
import com.quatatec.zuilaidian.utils.encypt.EncryptUtils;
import com.quatatec.zuilaidian.utils.prefs.CallSettings;
import com.quatatec.zuilaidian.utils.rx.ApiCallback;
import com.quatatec.zuilaidian.utils.rx.RxSchedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no instance state; every member is static, and the one mutable field, askDialog, is read
 * and written from click handlers, key listeners and dismiss listeners on the UI thread.
 */
public class CallHelper {

    /**
     * Splits an 11-character number 3-4-4 and joins the parts with hyphens, e.g. 13812345678
     * becomes 138-1234-5678. Null, empty or any other length is returned as given, so landline or
     * international numbers pass through untouched. The characters are not checked to be digits.
     */
    public static String formatPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            return phoneNumber;
        }
        String s1 = phoneNumber.substring(0, 3);
        String s2 = phoneNumber.substring(3, 7);
        String s3 = phoneNumber.substring(7);
        return s1 + "-" + s2 + "-" + s3;
    }

    /**
     * Five hard-coded models short-circuit to true without any system query. From API 23 the
     * answer is whether TelecomManager reports this package as the default dialer, and false if
     * the service is missing. Below 23 it falls back to whether this app is an enabled
     * notification listener.
     */
    public static boolean isDefaultDialer() {
        // Model names are compared case-insensitively, and DeviceInfo.getModel() is called again
        // for each comparison.
        if (DeviceInfo.getModel().equalsIgnoreCase("NTS-AL00")
                || DeviceInfo.getModel().equalsIgnoreCase("NCE-AL10")
                || DeviceInfo.getModel().equalsIgnoreCase("vivo Y67A")
                || DeviceInfo.getModel().equalsIgnoreCase("vivo Y66")
                || DeviceInfo.getModel().equalsIgnoreCase("PLK-TL01H")) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            TelecomManager telecomManager =
                    (TelecomManager) AppApplication.getInstance().getSystemService(Context.TELECOM_SERVICE);
            if (telecomManager != null) {
                // TextUtils.equals tolerates a null default dialer package, which then yields
                // false.
                return TextUtils.equals(telecomManager.getDefaultDialerPackage(), AppApplication.getInstance().getPackageName());
            } else {
                return false;
            }
        } else {
            return isNotificationListenerEnabled();
        }
    }

    /**
     * Is Notification Listener Enabled.
     *
     * @return True if enabled, false otherwise
     */
    public static boolean isNotificationListenerEnabled() {
        try {
            String pkgName = AppApplication.getInstance().getPackageName();
            // The secure setting is a colon-separated list of flattened component names; a missing
            // or empty value means no listener is enabled and the method falls through to false.
            final String flat = Settings.Secure.getString(AppApplication.getInstance().getContentResolver(),
                    "enabled_notification_listeners");
            if (!TextUtils.isEmpty(flat)) {
                final String[] names = flat.split(":");
                for (int i = 0; i < names.length; i++) {
                    // unflattenFromString returns null for an entry without a package/class
                    // separator, so such entries are skipped rather than ending the scan. Only the
                    // package is compared, so any listener service of this app counts.
                    final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                    if (cn != null) {
                        if (TextUtils.equals(pkgName, cn.getPackageName())) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure reading the setting is printed and reported as not enabled.
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Shared by showAskPermissionDialog and showStoragePermissionDialog, which each overwrite it
     * with a new dialog, and by the two guide methods, which only act while it is showing. The
     * dismiss listeners those guide methods install set it back to null, so every caller tests it
     * for null before dismissing.
     */
    public static Dialog askDialog = null;

    /**
     * Entry point for applying a video. A title that is empty or longer than eight characters is
     * replaced on the passed bean with a fixed placeholder, because the title later becomes the
     * stored video name and the ringtone title; a 12-character title is replaced, a 6-character
     * one kept. The flow starts with canRequest true, so the first tap on the ask dialog may
     * trigger the system prompt.
     */
    public static void setVideoAsRingtone(FragmentActivity activity, String from, boolean isVideo, List<ConstactsBean> list, VideoListBean.DataBean.RowsBean bean, CallPermissionListener listener) {
        if (bean != null && (TextUtils.isEmpty(bean.getTitle()) || bean.getTitle().length() > 8)) {
            bean.setTitle("手机动态壁纸");
        }
        checkPermissionAndSet(true, activity, from, isVideo, list, bean, listener);
    }

    /**
     * Gate of the apply flow, re-entered after every permission round. canRequest false means the
     * previous system request ended with a permanent denial or a rationale, so the ask dialog's
     * open button sends the user to app settings instead of prompting again. The bean, list,
     * isVideo, from and listener are threaded unchanged through every re-entry.
     */
    public static void checkPermissionAndSet(
            boolean canRequest, FragmentActivity activity, String from, boolean isVideo, List<ConstactsBean> list, VideoListBean.DataBean.RowsBean bean, CallPermissionListener listener) {
        // All ten permissions must be granted before applying. The same array is rebuilt in
        // showAskPermissionDialog, and the two must stay in step because that dialog re-checks its
        // own copy before re-entering here.
        final String[] PERMISSIONS_STORAGE = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.WRITE_CALL_LOG,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Read with default false; only when the flag is true does the flow apply directly,
        // otherwise it hands the job to AutoFixActivity.
        boolean guide_refuse = GuideSettings.getBoolean(activity, "PERMISSION_ALLOW", false);
        // Below API 23 isPermissionArrayGranted returns true unconditionally, so older devices
        // never see the ask dialog.
        if (isPermissionArrayGranted(PERMISSIONS_STORAGE)) {
            if (guide_refuse) {
                applyRingtone(activity, isVideo, list, bean, listener);
            } else {
                // Passes the bean, contact list, isVideo and source as extras. The list is cast to
                // Serializable, so the caller must pass a serializable list implementation or the
                // cast throws ClassCastException; a null list passes the cast.
                ARouter.getInstance().build("/main/AutoFixActivity").
                        withSerializable("extra_video", bean)
                        .withSerializable("extra_constacts_list", (Serializable) list)
                        .withBoolean("extra_video_is_video", isVideo)
                        .withString("extra_trans_from", from)
                        .navigation();
            }
        } else {
            // Not all granted: a new ask dialog replaces askDialog and carries canRequest so it
            // knows whether to prompt or to open settings.
            showAskPermissionDialog(canRequest, activity, from, isVideo, list, bean, listener);
        }
    }

    /**
     * Chooses how to obtain the video file. A non-cancelable progress dialog from
     * createPhoneDialog is shown first and handed down every path; each path dismisses it on
     * failure, on server rejection, or in saveRingtoneFiles after success. The CallSettings
     * instance here is only read.
     */
    public static void applyRingtone(FragmentActivity activity, boolean isVideo, List<ConstactsBean> list, VideoListBean.DataBean.RowsBean bean, CallPermissionListener listener) {
        Dialog dialog = createPhoneDialog(activity, "应用中", false);
        dialog.show();

        CallSettings callSettings = new CallSettings();
        // The encrypted address serves both as a lookup key in saved settings and as the file name
        // under AppConfig.cacheDir, so every path that writes or reads the cached file must derive
        // it the same way.
        String videoHash = EncryptUtils.encrypt(bean.getVideoAddress());
        String localVideoPath2 = callSettings.getVideoPath();
        String localVideoPath = null;
        //如果当前手机上为使用该视频
        if (TextUtils.equals(localVideoPath2, videoHash)) {
            localVideoPath = videoHash;
        }
        //判断本地是否有已经下载的
        if (TextUtils.isEmpty(localVideoPath)) {
            List<ConstactsBean> mList = callSettings.getContacts();
            if (mList.size() > 0) {
                for (ConstactsBean bean1 : mList) {
                    if (TextUtils.equals(videoHash, bean1.videoPath)) {
                        localVideoPath = videoHash;
                        break;
                    }
                }
            }
        }
        // Branch order matters: a local video is copied even if already in use, an in-use remote
        // video skips the download and goes straight to the server report, and anything else is
        // downloaded first. The in-use test reads saved settings only; it does not check that the
        // cached file still exists.
        if (bean.isLocal) {
            applyLocalVideo(activity, dialog, list, isVideo, bean, listener);
        } else if (!TextUtils.isEmpty(localVideoPath)) {
            applyVideoByNumber(activity, dialog, list, isVideo, bean, listener);
        } else {
            downloadAndApply(activity, dialog, list, isVideo, bean, listener);
        }
    }

    /**
     * For local beans the video address is a file system path. It is copied to cacheDir plus the
     * encrypted address, so findVideoPathByPhone, which prefixes cacheDir to the stored key, finds
     * it. This path never calls applyVideoByNumber, so no server request is made for local videos.
     * A failed copy dismisses the dialog and shows a failure toast without calling the listener.
     */
    private static void applyLocalVideo(Activity activity, Dialog dialog, List<ConstactsBean> list, boolean isVideo, VideoListBean.DataBean.RowsBean bean, CallPermissionListener listener) {
        String localVideoPath = EncryptUtils.encrypt(bean.getVideoAddress());
        String videoPath = AppConfig.cacheDir + localVideoPath;
        if (FileUtils.copy(bean.getVideoAddress(), videoPath)) {
            saveRingtoneFiles(activity, dialog, list, isVideo, bean, listener);
        } else {
            dialog.dismiss();
            ToastUtils.show("设置失败");
        }
    }

    private static void downloadAndApply(Activity activity, Dialog dialog, List<ConstactsBean> list, boolean isVideo, VideoListBean.DataBean.RowsBean bean, CallPermissionListener listener) {
        // Read once before the thread starts, so the worker and every callback use the same
        // address and the same derived file name.
        String videoAddress = bean.getVideoAddress();
        // A plain thread starts the download; the callbacks may arrive off the main thread, so
        // each posts its UI work through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String localVideoPath = EncryptUtils.encrypt(videoAddress);
                // The file is written to cacheDir plus the encrypted address, the same location
                // applyLocalVideo copies to and findVideoPathByPhone reads from.
                DownloadManager.getInstance().download(videoAddress, AppConfig.cacheDir, localVideoPath, new DownloadManager.DownloadCallback() {
                    @Override
                    public void onSuccess(File file) {
                        // If the activity is finishing, success is dropped: no server report, no
                        // settings write and no listener call.
                        if (!activity.isFinishing()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 下载成功调用使用视频
                                    applyVideoByNumber(activity, dialog, list, isVideo, bean, listener);
                                }
                            });
                        }
                    }

                    @Override
                    public void onProgress(final int progress) {
                        if (!activity.isFinishing()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((TextView) dialog.findViewById(R.id.apply_tv))
                                            .setText("应用中" + progress + "%");
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!activity.isFinishing()) {
                            activity.runOnUiThread(() -> dismissWithError(dialog));
                        }
                    }

                    // Called only from onError, inside the posted runnable, so it always touches
                    // the dialog on the UI thread.
                    private void dismissWithError(Dialog dialog) {
                        dialog.dismiss();
                        ToastUtils.show("设置失败");
                    }
                });
            }
        }).start();
    }

    /**
     * Reports the chosen video number to the server before saving anything locally. The label is
     * reset first because a preceding download may have left a percentage on it. Results are
     * observed on the main thread, so saveRingtoneFiles and the toasts run there.
     */
    private static void applyVideoByNumber(Activity activity, Dialog dialog, List<ConstactsBean> list, boolean isVideo, VideoListBean.DataBean.RowsBean bean, CallPermissionListener listener) {
        ((TextView) dialog.findViewById(R.id.apply_tv))
                .setText("应用中");
        new NetModule(AppApplication.getInstance()).newRequest().applyVideo(bean.getVideoNumber())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ApiCallback<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        // Only a successful server response leads to saving; the response entity
                        // itself is not inspected.
                        saveRingtoneFiles(activity, dialog, list, isVideo, bean, listener);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        // The toast uses the application context, so it does not depend on the
                        // activity still being alive; settings and listener are left untouched on
                        // failure.
                        Toast.makeText(AppApplication.getInstance(), errorMessage,
                                Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        Toast.makeText(AppApplication.getInstance(), errorMessage,
                                Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Writes the choice and finishes the flow. With a non-empty list each contact gets its own
     * entry and the merged contact list is saved; with a null or empty list the video becomes the
     * global one for all callers. When isVideo is false the cached file is also handed to
     * RingtoneSaver on a background thread. Finally the dialog is dismissed and the listener told
     * which mode ran.
     */
    private static void saveRingtoneFiles(Activity activity, Dialog dialog, List<ConstactsBean> list, boolean isVideo, VideoListBean.DataBean.RowsBean bean, CallPermissionListener listener) {
        String videoAddress = bean.getVideoAddress();
        String videoName = bean.getTitle();
        String videoCover = bean.getVideoCover();
        // The stored value is this key, not a full path; readers prepend AppConfig.cacheDir.
        String localVideoPath = EncryptUtils.encrypt(videoAddress);
        // Concatenating with an empty string turns the video type into the String form that
        // ConstactsBean and CallSettings take.
        String contentType = bean.getVideoType() + "";
        String contentId = bean.getVideoNumber();
        String contentTit = bean.getTitle();
        String cateId = bean.getCategoryNumber();
        String cateName = bean.getCategoryNumber();

        CallSettings callSettings = new CallSettings();

        if (list != null && list.size() > 0) {
            List<Long> contactIds = new ArrayList<>();
            // Every selected contact is stamped with the same video fields; the beans in the
            // caller's list are modified in place.
            for (ConstactsBean bean2 : list) {
                bean2.videoPath = localVideoPath;
                bean2.videoName = videoName;
                bean2.videoCover = videoCover;
                bean2.contentType = contentType;
                bean2.contentId = contentId;
                bean2.contentTit = contentTit;
                bean2.contentCateId = cateId;
                bean2.contentCateName = cateName;
                // With isVideo false the contact also gets a ringtone: its id is parsed to a long
                // for RingtoneSaver, and an id that is null or not a number is silently left out,
                // so that contact keeps the video settings but gets no ringtone. The ringtone name
                // is the app-name prefix plus the video title.
                if (!isVideo) {
                    try {
                        contactIds.add(Long.parseLong(bean2.contactId));
                    } catch (Exception ignored) {
                    }
                    bean2.ringToneName = activity.getString(R.string.app_name_with_) + videoName;
                } else {
                    // With isVideo true no ringtone is made and the stored name is the app-name
                    // prefix plus the user name from CallSettings.
                    String userName = callSettings.getUserName();
                    bean2.ringToneName = activity.getString(R.string.app_name_with_) + userName;
                }
            }
            if (!isVideo) {
                try {
                    // The ringtone work runs on its own thread so the UI thread is not held up by
                    // file and content-provider work; the dialog below is dismissed without
                    // waiting for it.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Rebuilds the same cache path the download or the local copy wrote
                            // to.
                            File ringFile = new File(AppConfig.cacheDir + localVideoPath);
                            RingtoneSaver.saveRingtone(AppApplication.getInstance(),
                                    ringFile, activity.getString(R.string.app_name_with_) + videoName, contactIds);
                        }
                    }).start();
                } catch (Exception e) {
                }
            }
            // Merge step: saved entries equal to a new one, by ConstactsBean.equals, are removed
            // and the rest appended after the new ones. For example saved [A, B] and new [B2],
            // where B2 equals B, give [B2, A]. The caller's list grows as a result and is what
            // gets saved.
            List<ConstactsBean> lm = callSettings.getContacts();
            if (lm != null && lm.size() > 0) {
                lm.removeAll(list);
            }
            list.addAll(lm);
            callSettings.saveContacts(list);
        } else {//单视频可设置全视频
            // Global mode: each video field is written to CallSettings and applies to any caller
            // without a per-contact match, since findVideoPathByPhone falls back to getVideoPath.
            callSettings.setVideoPath(localVideoPath);
            callSettings.setVideoName(videoName);
            callSettings.setVideoCover(videoCover);
            callSettings.setContentType(contentType);
            callSettings.setContentId(contentId);
            callSettings.setContentTitle(contentTit);
            callSettings.setContentCateId(cateId);
            callSettings.setContentCateName(cateName);
            if (!isVideo) {
                // The global ringtone uses the path-string overload of saveRingtone, with no
                // contact ids.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        RingtoneSaver.saveRingtone(AppApplication.getInstance(),
                                AppConfig.cacheDir + localVideoPath, activity.getString(R.string.app_name_with_) + videoName);
                    }
                }).start();
            }
        }
        // Dismissed after the settings writes above; the ringtone thread may still be running.
        dialog.dismiss();

        if (listener != null) {
            // true reports per-contact mode, false the global mode.
            listener.success(list != null && list.size() > 0);
        }
    }

    /**
     * Resolves the cached video file for an incoming number. Each saved contact phone is trimmed
     * and stripped of spaces and hyphens, so 138 1234-5678 becomes 13812345678, then compared
     * exactly with phone, which must already be in that form. A contact phone with commas is
     * treated as several numbers. Without a per-contact match the global video is used; a
     * non-empty key gets AppConfig.cacheDir prefixed, otherwise null or empty comes back.
     */
    public static String findVideoPathByPhone(String phone) {
        String videoUrl = null;
        CallSettings callSettings = new CallSettings();
        List<ConstactsBean> list = callSettings.getContacts();
        for (ConstactsBean bean : list) {
            //号码处理
            String mPhoneNumber;
            // contactPhone must be non-null here; trim removes outer whitespace before inner
            // spaces and hyphens are stripped.
            String contactPhoneNumber = bean.contactPhone.trim();
            contactPhoneNumber = contactPhoneNumber.replaceAll(" ", "");
            contactPhoneNumber = contactPhoneNumber.replaceAll("-", "");
            //联系人号码 为空
            if (TextUtils.isEmpty(contactPhoneNumber)) {
                continue;
            } else if (contactPhoneNumber.contains(",")) {
                mPhoneNumber = contactPhoneNumber;
                String[] s = mPhoneNumber.split(",");
                // This break leaves only the inner loop, so scanning continues and a later
                // matching contact overrides videoUrl; a single-number match stops the outer loop
                // at once.
                for (String s1 : s) {
                    if (TextUtils.equals(phone, s1)) {
                        videoUrl = bean.videoPath;
                        break;
                    }
                }
            } else {
                mPhoneNumber = contactPhoneNumber;
                if (TextUtils.equals(phone, mPhoneNumber)) {
                    videoUrl = bean.videoPath;
                    break;
                }
            }
        }
        // Fallback to the video chosen for all callers.
        if (TextUtils.isEmpty(videoUrl)) {
            videoUrl = callSettings.getVideoPath();
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            //组装本地视频路径
            videoUrl = AppConfig.cacheDir + videoUrl;
        }
        Log.e("44444444", "videoUrl : " + videoUrl);
        return videoUrl;
    }

    /**
     * Same matching as findVideoPathByPhone, returning the contact entry instead of its video
     * file. With no match a fresh bean carries only the global content type, id and title, leaving
     * its other fields at their defaults, so the result is never null.
     */
    public static ConstactsBean findContactByPhone(String phone) {
        ConstactsBean phoneBean = null;

        CallSettings callSettings = new CallSettings();
        List<ConstactsBean> list = callSettings.getContacts();
        for (ConstactsBean bean : list) {
            //号码处理
            String mPhoneNumber;
            String contactPhoneNumber = bean.contactPhone.trim();
            contactPhoneNumber = contactPhoneNumber.replaceAll(" ", "");
            contactPhoneNumber = contactPhoneNumber.replaceAll("-", "");
            //联系人号码 为空
            if (TextUtils.isEmpty(contactPhoneNumber)) {
                continue;
            } else if (contactPhoneNumber.contains(",")) {
                mPhoneNumber = contactPhoneNumber;
                String[] s = mPhoneNumber.split(",");
                // As above, a comma-list match only ends the inner loop, so a later matching
                // contact replaces phoneBean.
                for (String s1 : s) {
                    if (TextUtils.equals(phone, s1)) {
                        phoneBean = bean;
                        break;
                    }
                }
            } else {
                mPhoneNumber = contactPhoneNumber;
                if (TextUtils.equals(phone, mPhoneNumber)) {
                    phoneBean = bean;
                    break;
                }
            }
        }
        // The fallback bean is not stored; it only carries the global content fields back to the
        // caller.
        if (phoneBean == null) {
            phoneBean = new ConstactsBean();
            phoneBean.contentType = callSettings.getContentType();
            phoneBean.contentId = callSettings.getContentId();
            phoneBean.contentTit = callSettings.getContentTitle();
        }
        return phoneBean;
    }

    /**
     * Registers the file in MediaStore as a ringtone-only audio entry and makes it the default
     * ringtone. An existing row for the same path is deleted before inserting, so repeated calls
     * replace rather than duplicate the entry. If insert returns null, the row found by the first
     * query is updated and its id turned into the URI. Failures are printed or logged, never
     * thrown.
     */
    private static void insertRingtoneUri(Context context, String filePath, String videoName) {
        File file = new File(filePath);
        ContentValues values = new ContentValues();
        // DATA ties the row to the absolute file path, which the query and delete below also match
        // on.
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, videoName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        // On devices whose brand contains samsung the external content URI is rewritten to the
        // internal one by plain text replacement.
        if (Build.BRAND.contains("samsung")) {
            String cc = uri.toString();
            cc = cc.replace("external", "internal");
            uri = Uri.parse(cc);
        }
        Cursor cursor = null;
        Uri newUri = null;
        try {
            String deleteId = "";
            // Looks up an existing row for this exact path; the id read from it is only logged,
            // but the cursor is reused below if insert fails.
            cursor = context.getContentResolver().query(uri, null, MediaStore.MediaColumns.DATA + "=?",
                    new String[]{file.getAbsolutePath()}, null);
            if (cursor.moveToFirst()) {
                deleteId = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            }
            Log.e("AGameRing", "deleteId:" + deleteId);
            // Removes any existing row for this path so the insert below creates a fresh one.
            context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\""
                    + file.getAbsolutePath() + "\"", null);
            newUri = context.getContentResolver().insert(uri, values);
            if (newUri == null) {
                // Fallback only when the earlier query found a row; the id is taken from column 0
                // of that all-column query and appended to the base URI.
                if (cursor.moveToFirst() && cursor.getCount() > 0) {
                    String _id = cursor.getString(0);
                    context.getContentResolver().update(uri, values, MediaStore.MediaColumns.DATA + "=?",
                            new String[]{filePath});
                    newUri = ContentUris.withAppendedId(uri, Long.valueOf(_id));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (newUri != null) {
            try {
                // Changing the system default ringtone can throw, for example without permission
                // to write system settings; that is logged and ignored.
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
            } catch (Exception e) {
                Log.e("44444444", "e : " + e.getMessage());
            }
        }
    }

    /**
     * Builds a loading dialog from dialog_cache_img_set with commonTxt in apply_tv. cancelable
     * drives both back-key and outside-touch cancelling. The dialog is not shown here; the caller
     * shows and dismisses it.
     */
    public static Dialog createCacheDialog(Context activity, String commonTxt, boolean cancelable) {
        Dialog dialog = new Dialog(activity, R.style.live_loading);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_cache_img_set, null);
        ((TextView) view.findViewById(R.id.apply_tv)).setText(commonTxt);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    /**
     * Same as createCacheDialog but with the dialog_phone_set layout, whose apply_tv label the
     * apply flow later rewrites with progress. Any exception while building returns null instead
     * of a dialog, so callers must handle null.
     */
    public static Dialog createPhoneDialog(Context activity, String commonTxt, boolean cancelable) {
        Dialog dialog = null;
        try {
            dialog = new Dialog(activity, R.style.live_loading);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_phone_set, null);
            ((TextView) view.findViewById(R.id.apply_tv)).setText(commonTxt);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return dialog;
    }

    /**
     * Looks up a display name for a number in the contacts provider. The whole lookup holds the
     * class lock, so concurrent callers run one at a time. Input that is null, empty or shorter
     * than 11 characters returns an empty string, while a lookup that finds nothing returns the
     * fixed unknown-caller label.
     */
    public static String queryContactName(Context ctx, String phoneNum) {
        synchronized (CallHelper.class) {
            if (TextUtils.isEmpty(phoneNum) || phoneNum.length() < 11) {
                return "";
            }
            String name = null;
            try {
                // The provider keeps numbers as entered, so three spellings are queried: the raw
                // input and its first 11 characters grouped 3-4-4 with spaces and with hyphens.
                // For 13812345678 these are 13812345678, 138 1234 5678 and 138-1234-5678. Longer
                // input is queried raw in full, but only its first 11 characters appear in the
                // grouped forms.
                StringBuffer nm2 = new StringBuffer(phoneNum.subSequence(0, 3));
                nm2.append(" ").append(phoneNum.substring(3, 7)).append(" ").
                        append(phoneNum.substring(7, 11));

                StringBuffer nm1 = new StringBuffer(phoneNum.subSequence(0, 3));
                nm1.append("-").append(phoneNum.substring(3, 7)).append("-").
                        append(phoneNum.substring(7, 11));
                Cursor c = ctx.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, "data1 in(?,?,?)", new String[]{phoneNum, nm2.toString(), nm1.toString()}, null);
                if (c != null) {
                    // Rows are scanned until the first non-empty display_name, so an entry with a
                    // blank name does not hide a later named one.
                    while (c.moveToNext()) {
                        name = c.getString(c.getColumnIndex("display_name"));
                        if (!TextUtils.isEmpty(name)) {
                            break;
                        }
                    }
                    c.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An exception or an empty result both end here with the unknown-caller label.
            if (TextUtils.isEmpty(name)) {
                name = "未知来电";
            }
            return name;
        }
    }

    /**
     * Fills the storage guide pager inside the currently showing askDialog and does nothing if
     * none is showing. The storage page is added only when a manifest-declared storage permission
     * is still denied. With no page the open button's listener is run directly and the dialog
     * dismissed, so the user goes straight to the open action.
     */
    public static void showGuideDialog(Activity activity, String statFrom) {
        if (askDialog != null && askDialog.isShowing()) {
            // Back cancels but outside touch does not, overriding the values set when the dialog
            // was built.
            askDialog.setCancelable(true);
            askDialog.setCanceledOnTouchOutside(false);
            UltraViewPager banner = (UltraViewPager) askDialog.findViewById(R.id.view_pager);
            final List<View> views = new ArrayList<>();
            View one = LayoutInflater.from(activity).inflate(R.layout.permission_one_view, null);
            View two = LayoutInflater.from(activity).inflate(R.layout.permission_two_view, null);
            View three = LayoutInflater.from(activity).inflate(R.layout.permission_three_view, null);
            View four = LayoutInflater.from(activity).inflate(R.layout.permission_four_view, null);

            // isPermissionGroupBlocked expands the group and checks only permissions declared in
            // the manifest.
            boolean gradeStorage = isPermissionGroupBlocked("android.permission-group.STORAGE");
            if (gradeStorage)
                views.add(three);

            if (views.size() > 0) {
                Bitmap dotNormal = BitmapFactory.decodeResource(AppApplication.getInstance().getResources(), R.mipmap.banner_dot_on);
                Bitmap dotFocus = BitmapFactory.decodeResource(AppApplication.getInstance().getResources(), R.mipmap.banner_dot_off);
                // initIndicator is called before the indicator is configured and built, and the
                // adapter is set last.
                banner.initIndicator();
                banner.getIndicator()
                        .setNormalIcon(dotNormal)
                        .setFocusIcon(dotFocus)
                        .setIndicatorPadding(DensityUtils.dp2px(3.0F))
                        .setMargin(0, 0, 0, 0)
                        .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM)
                        .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                        .build();
                banner.setAdapter(new GuidePagerAdapter(views));
            } else {

                // performClick runs the open button's click listener as if the user had tapped it.
                askDialog.findViewById(R.id.open_tv).performClick();
                askDialog.dismiss();
            }

            // Clears the shared reference when this dialog goes away, so later null checks see no
            // dialog.
            askDialog.setOnDismissListener(di -> onGuideDismissed(di));
        }
    }

    private static void onGuideDismissed(DialogInterface dialog) {
        askDialog = null;
    }

    /**
     * Guide pager for the full ask dialog. Pages are added in this order: page one when a contacts
     * permission is denied, pages two and four when any of phone state, read call log or write
     * call log is denied, page three when a storage permission is denied. Like showGuideDialog it
     * acts only on a showing askDialog and, with no pages, runs the open button's listener and
     * dismisses.
     */
    public static void showPermissionGuide(Activity activity) {
        if (askDialog != null && askDialog.isShowing()) {
            askDialog.setCancelable(true);
            askDialog.setCanceledOnTouchOutside(false);
            UltraViewPager banner = (UltraViewPager) askDialog.findViewById(R.id.view_pager);
            final List<View> views = new ArrayList<>();
            View one = LayoutInflater.from(activity).inflate(R.layout.permission_one_view, null);
            View two = LayoutInflater.from(activity).inflate(R.layout.permission_two_view, null);
            View three = LayoutInflater.from(activity).inflate(R.layout.permission_three_view, null);
            View four = LayoutInflater.from(activity).inflate(R.layout.permission_four_view, null);
            boolean gradeContacts = isPermissionGroupBlocked("android.permission-group.CONTACTS");
            if (gradeContacts)
                views.add(one);

            // granted holds true when at least one of these three permissions is still denied, and
            // that is what adds pages two and four.
            boolean granted = hasDeniedPermission(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.WRITE_CALL_LOG});
            if (granted) {
                views.add(two);
                views.add(four);
            }
            boolean gradeStorage = isPermissionGroupBlocked("android.permission-group.STORAGE");
            if (gradeStorage)
                views.add(three);

            if (views.size() > 0) {
                Bitmap dotNormal = BitmapFactory.decodeResource(AppApplication.getInstance().getResources(), R.mipmap.banner_dot_on);
                Bitmap dotFocus = BitmapFactory.decodeResource(AppApplication.getInstance().getResources(), R.mipmap.banner_dot_off);
                banner.initIndicator();
                banner.getIndicator()
                        .setNormalIcon(dotNormal)
                        .setFocusIcon(dotFocus)
                        .setIndicatorPadding(DensityUtils.dp2px(3.0F))
                        .setMargin(0, 0, 0, 0)
                        .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM)
                        .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                        .build();
                banner.setAdapter(new GuidePagerAdapter(views));
            } else {

                askDialog.findViewById(R.id.open_tv).performClick();
                askDialog.dismiss();
            }

            // Resets the shared askDialog to null on dismissal.
            askDialog.setOnDismissListener(di -> onAskDismissed(di));
        }
    }

    private static void onAskDismissed(DialogInterface dialog) {
        askDialog = null;
    }

    /**
     * Sends a tracking event only while the new-user guide flag is set; outside the guide this
     * does nothing. Only page, event and description reach EventBuilder, with an empty second
     * field.
     */
    public static void reportPageEvent(String page, String event, String description, String key, String value) {
        if (VideoListFragment.guideShowing)
            EventBuilder.create(page, "", event, description).report();
    }

    /**
     * Builds a fresh ask dialog into askDialog for the ten permissions the apply flow needs. Close
     * and back clear the guide flag; open either re-enters checkPermissionAndSet when everything
     * is granted, opens app settings when canRequest is false, or dismisses and runs a system
     * request for the denied subset. Each request round re-enters checkPermissionAndSet, which
     * builds another dialog if permissions are still missing.
     */
    public static void showAskPermissionDialog(boolean canRequest, FragmentActivity activity, String from, boolean isVideo, List<ConstactsBean> list, VideoListBean.DataBean.RowsBean bean, CallPermissionListener listener) {
        System.out.println("dev:showAskPermissionDialog");
        askDialog = new Dialog(activity, R.style.base_dialog_style);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_ask_permission, null);
        // Closing abandons the flow: the listener is not called and a failure toast is shown.
        view.findViewById(R.id.close_iv).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (askDialog != null) {
                    askDialog.dismiss();
                }
                reportPageEvent("call_video_detail_page",
                        "first_guide_basic_authority_toast_close_click", "新手引导基础权限弹窗关闭按钮点击", "key_page_show", "pageshow");
                VideoListFragment.guideShowing = false;
                ToastUtils.show("设置失败");
            }
        });

        // Must match the array in checkPermissionAndSet, since open tests this set and then hands
        // back to that method.
        final String[] PERMISSIONS_STORAGE = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.WRITE_CALL_LOG,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Reports only on key-up so one press is not counted twice; returning false leaves back
        // handling to the dialog, which cancels it because it is cancelable.
        askDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    reportPageEvent("call_video_detail_page",
                            "first_guide_basic_authority_toast_back_click", "新手引导基础权限弹窗返回按钮点击",
                            "key_page_show", "pageshow");
                    VideoListFragment.guideShowing = false;
                }
                return false;
            }
        });
        view.findViewById(R.id.open_tv).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Re-checked at tap time, as the user may have granted permissions in settings
                // since the dialog appeared.
                boolean granted = isPermissionArrayGranted(PERMISSIONS_STORAGE);
                reportPageEvent("call_video_detail_page",
                        "first_guide_basic_authority_toast_Immediately_open_click", "新手引导基础权限弹窗立即开启按钮点击",
                        "key_page_dismiss", "next");
                if (granted) {
                    if (askDialog != null) {
                        askDialog.dismiss();
                    }
                    checkPermissionAndSet(true, activity, from, isVideo, list, bean, listener);
                } else {
                    shouldShowRationale(activity,
                            PERMISSIONS_STORAGE);
                    //拒绝过一次且不再询问
                    if (!canRequest) {
                        // canRequest false means the previous round ended with a permanent denial
                        // or a rationale, so app settings are opened instead of prompting; the
                        // dialog stays open for another tap.
                        PermissionUtils.launchAppDetailsSettings();
                    } else {
                        if (askDialog != null) {
                            askDialog.dismiss();
                        }
                        // Only still-denied permissions are requested; the callback reports each
                        // result per permission, then onResult re-enters the flow.
                        PermissionRequest.with(activity)
                                .setPermissions(PermissionRequest.getDeniedPermissions(
                                        activity, PERMISSIONS_STORAGE)
                                )
                                .setCallback(new PermissionCallback() {
                                    // Records which denials have already been reported. It is
                                    // created lazily in onDenied from the persisted JSON and
                                    // written back in onResult, so in a round with no denials it
                                    // stays null and is saved as such.
                                    PermissionBean permissionBean;

                                    @Override
                                    public void onResult(boolean after, boolean rationale, boolean forever) {
                                        // After the system dialog closes, this re-enters the flow.
                                        // If any permission was denied for good or still needs a
                                        // rationale, canRequest becomes false, so the next tap on
                                        // open_tv takes the PermissionUtils.launchAppDetailsSettings() branch instead of
                                        // asking again. If the permissions are still not all
                                        // granted, each re-entry builds a new ask dialog.
                                        if (forever || rationale) {
                                            checkPermissionAndSet(false, activity, from, isVideo, list, bean, listener);
                                        } else {
                                            checkPermissionAndSet(true, activity, from, isVideo, list, bean, listener);
                                        }
                                        // Persists the denial record under the permission key;
                                        // onDenied treats an empty or literal null stored value as
                                        // no record.
                                        String perStr = JsonUtils.toJson(permissionBean);
                                        SpUtils.putString(AppApplication.getInstance().getApplicationContext(),
                                                "permission", perStr);
                                    }

                                    @Override
                                    public void onGranted(String permission) {
                                        if (permission != null) {
                                            if (permission.contains(Manifest.permission.CALL_PHONE)) {
                                                if (VideoListFragment.guideShowing) {
                                                    TrackingEvents.trackCallDetailOption(
                                                            "first_guide_start_call_authority_click",
                                                            "新手引导使用电话权限设置点击",
                                                            "allow");
                                                } else {
                                                    if (TextUtils.equals(from, "custom_caller_show_detail_page")) {
                                                        //自定义来电秀权限点击
                                                        Map<String, String> map = new HashMap<>();
                                                        map.put("option_type",
                                                                "allow");
                                                        TrackingEvents.trackEventWithParams(from, "", "start_call_authority_click",
                                                                "使用电话权限设置点击", map);
                                                    } else {
                                                        //启动引导页权限点击
                                                        TrackingEvents.trackStartPageOption(
                                                                "start_call_authority_click",
                                                                "使用电话权限设置点击",
                                                                "allow");
                                                    }
                                                }
                                            }
                                            if (permission.contains(Manifest.permission.READ_CONTACTS)) {
                                                if (VideoListFragment.guideShowing) {
                                                    TrackingEvents.trackCallDetailOption(
                                                            "first_guide_start_address_authority_click",
                                                            "新手引导访问通讯录设置点击",
                                                            "allow");
                                                } else {
                                                    if (TextUtils.equals(from, "custom_caller_show_detail_page")) {
                                                        //自定义来电秀权限点击
                                                        Map<String, String> map = new HashMap<>();
                                                        map.put("option_type",
                                                                "allow");
                                                        TrackingEvents.trackEventWithParams(from, "", "start_address_authority_click",
                                                                "访问通讯录设置点击", map);
                                                    } else {
                                                        //启动引导页权限点击
                                                        TrackingEvents.trackStartPageOption(
                                                                "start_address_authority_click",
                                                                "访问通讯录设置点击",
                                                                "allow");
                                                    }
                                                }
                                            }
                                            if (permission.contains(Manifest.permission.READ_CALL_LOG)) {
                                                if (VideoListFragment.guideShowing) {
                                                    TrackingEvents.trackCallDetailOption(
                                                            "first_guide_start_call_log_click",
                                                            "新手引导访问手机通话记录设置点击",
                                                            "allow");
                                                } else {

                                                    if (TextUtils.equals(from, "custom_caller_show_detail_page")) {
                                                        //自定义来电秀权限点击
                                                        Map<String, String> map = new HashMap<>();
                                                        map.put("option_type",
                                                                "allow");
                                                        TrackingEvents.trackEventWithParams(from, "", "start_call_log_click",
                                                                "访问手机通话记录设置点击", map);
                                                    } else {
                                                        //启动引导页权限点击
                                                        TrackingEvents.trackStartPageOption(
                                                                "start_call_log_click",
                                                                "访问手机通话记录设置点击",
                                                                "allow");
                                                    }
                                                }
                                            }
                                            if (permission.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                                if (VideoListFragment.guideShowing) {
                                                    TrackingEvents.trackCallDetailOption(
                                                            "first_guide_start_file_authority_click",
                                                            "新手引导访问设备上的照片、媒体内容以及文件设置点击",
                                                            "allow");
                                                } else {

                                                    if (TextUtils.equals(from, "custom_caller_show_detail_page")) {
                                                        //自定义来电秀权限点击
                                                        Map<String, String> map = new HashMap<>();
                                                        map.put("option_type",
                                                                "allow");
                                                        TrackingEvents.trackEventWithParams(from, "", "start_file_authority_click",
                                                                "访问设备上的照片、媒体内容以及文件设置点击", map);
                                                    } else {
                                                        //启动引导页权限点击
                                                        TrackingEvents.trackStartPageOption(
                                                                "start_file_authority_click",
                                                                "访问设备上的照片、媒体内容以及文件设置点击",
                                                                "allow");
                                                    }
                                                }
                                            }
                                            if (permission.contains(Manifest.permission.READ_PHONE_STATE)) {
                                                if (VideoListFragment.guideShowing) {
                                                    TrackingEvents.trackCallDetailOption(
                                                            "first_guide_start_device_authority__click",
                                                            "新手引导读取设备通话状态及识别码设置点击",
                                                            "allow");
                                                } else {
                                                    if (TextUtils.equals(from, "custom_caller_show_detail_page")) {
                                                        //自定义来电秀权限点击
                                                        Map<String, String> map = new HashMap<>();
                                                        map.put("option_type",
                                                                "allow");
                                                        TrackingEvents.trackEventWithParams(from, "", "start_device_authority__click",
                                                                "读取设备通话状态及识别码设置点击", map);
                                                    } else {
                                                        //启动引导页权限点击
                                                        TrackingEvents.trackStartPageOption(
                                                                "start_device_authority__click",
                                                                "读取设备通话状态及识别码设置点击",
                                                                "allow");
                                                    }
                                                }
                                            }
                                            // RECORD_AUDIO uses the same event name inside and
                                            // outside the guide; only the tracking call differs.
                                            if (permission.contains(Manifest.permission.RECORD_AUDIO)) {
                                                if (VideoListFragment.guideShowing) {
                                                    TrackingEvents.trackCallDetailOption(
                                                            "start_recording_audio_authority_click",
                                                            "录制音频权限点击",
                                                            "allow");
                                                } else {
                                                    if (TextUtils.equals(from, "custom_caller_show_detail_page")) {
                                                        //自定义来电秀权限点击
                                                        Map<String, String> map = new HashMap<>();
                                                        map.put("option_type",
                                                                "allow");
                                                        TrackingEvents.trackEventWithParams(from, "", "start_recording_audio_authority_click",
                                                                "录制音频权限点击", map);
                                                    } else {
                                                        //启动引导页权限点击
                                                        TrackingEvents.trackStartPageOption(
                                                                "start_recording_audio_authority_click",
                                                                "录制音频权限点击",
                                                                "allow");
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onDenied(String permission) {
                                        // Lazy load under the callback's own lock, so when
                                        // onDenied fires for several permissions the record is
                                        // read from storage once per request.
                                        synchronized (this) {
                                            if (permissionBean == null) {
                                                String permissionS = SpUtils.getString(AppApplication.getInstance().getApplicationContext(),
                                                        "permission", "");
                                                // An empty value or the literal text null starts a
                                                // fresh record; anything else is parsed back into
                                                // PermissionBean.
                                                if (TextUtils.isEmpty(permissionS) || TextUtils.equals("null", permissionS)) {
                                                    permissionBean = new PermissionBean();
                                                } else {
                                                    permissionBean = JsonUtils.fromJson(permissionS, PermissionBean.class);
                                                }
                                            }
                                        }
                                        if (permission != null) {
                                            // A denial is reported only if not yet flagged. In the
                                            // guide and start-page branches the flag is then set,
                                            // so the reject_chexbox event for that permission is
                                            // sent once across rounds; the custom caller-show
                                            // branch does not set it, so its event repeats on each
                                            // denial.
                                            if (permission.contains(Manifest.permission.CALL_PHONE)
                                                    && !permissionBean.isCALL_PHONE()) {
                                                if (VideoListFragment.guideShowing) {
                                                    TrackingEvents.trackCallDetailOption(
                                                            "first_guide_start_call_authority_click",
                                                            "新手引导使用电话权限设置点击",
                                                            "reject_chexbox");
                                                    permissionBean.setCALL_PHONE(true);
                                                } else {
                                                    if (TextUtils.equals(from, "custom_caller_show_detail_page")) {
                                                        //自定义来电秀权限点击
                                                        Map<String, String> map = new HashMap<>();
                                                        map.put("option_type",
                                                                "reject_chexbox");
                                                        TrackingEvents.trackEventWithParams(from, "", "start_call_authority_click",
                                                                "使用电话权限设置点击", map);
                                                    } else {
                                                        //启动引导页权限点击
                                                        TrackingEvents.trackStartPageOption(
                                                                "start_call_authority_click",
                                                                "使用电话权限设置点击",
                                                                "reject_chexbox");
                                                        permissionBean.setCALL_PHONE(true);
                                                    }
                                                }
                                            }
                                            if (permission.contains(Manifest.permission.READ_CONTACTS)
                                                    && !permissionBean.isREAD_CONTACTS()) {
                                                if (VideoListFragment.guideShowing) {
                                                    TrackingEvents.trackCallDetailOption(
                                                            "first_guide_start_address_authority_click",
                                                            "新手引导访问通讯录设置点击",
                                                            "reject_chexbox");
                                                    permissionBean.setREAD_CONTACTS(true);
                                                } else {
                                                    if (TextUtils.equals(from, "custom_caller_show_detail_page")) {
                                                        //自定义来电秀权限点击
                                                        Map<String, String> map = new HashMap<>();
                                                        map.put("option_type",
                                                                "reject_chexbox");
                                                        TrackingEvents.trackEventWithParams(from, "", "start_address_authority_click",
                                                                "访问通讯录设置点击", map);
                                                    } else {
                                                        //启动引导页权限点击
                                                        TrackingEvents.trackStartPageOption(
                                                                "start_address_authority_click",
                                                                "访问通讯录设置点击",
                                                                "reject_chexbox");
                                                        permissionBean.setREAD_CONTACTS(true);
                                                    }
                                                }
                                            }
                                            if (permission.contains(Manifest.permission.READ_CALL_LOG)
                                                    && !permissionBean.isREAD_CALL_LOG()) {
                                                if (VideoListFragment.guideShowing) {
                                                    TrackingEvents.trackCallDetailOption(
                                                            "first_guide_start_call_log_click",
                                                            "新手引导访问手机通话记录设置点击",
                                                            "reject_chexbox");
                                                    permissionBean.setREAD_CALL_LOG(true);
                                                } else {

                                                    if (TextUtils.equals(from, "custom_caller_show_detail_page")) {
                                                        //自定义来电秀权限点击
                                                        Map<String, String> map = new HashMap<>();
                                                        map.put("option_type",
                                                                "reject_chexbox");
                                                        TrackingEvents.trackEventWithParams(from, "", "start_call_log_click",
                                                                "访问手机通话记录设置点击", map);
                                                    } else {
                                                        //启动引导页权限点击
                                                        TrackingEvents.trackStartPageOption(
                                                                "start_call_log_click",
                                                                "访问手机通话记录设置点击",
                                                                "reject_chexbox");
                                                        permissionBean.setREAD_CALL_LOG(true);
                                                    }
                                                }
                                            }
                                            if (permission.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                                                    && !permissionBean.isREAD_EXTERNAL_STORAGE()) {
                                                if (VideoListFragment.guideShowing) {
                                                    TrackingEvents.trackCallDetailOption(
                                                            "first_guide_start_file_authority_click",
                                                            "新手引导访问设备上的照片、媒体内容以及文件设置点击",
                                                            "reject_chexbox");
                                                    permissionBean.setREAD_EXTERNAL_STORAGE(true);
                                                } else {

                                                    if (TextUtils.equals(from, "custom_caller_show_detail_page")) {
                                                        //自定义来电秀权限点击
                                                        Map<String, String> map = new HashMap<>();
                                                        map.put("option_type",
                                                                "reject_chexbox");
                                                        TrackingEvents.trackEventWithParams(from, "", "start_file_authority_click",
                                                                "访问设备上的照片、媒体内容以及文件设置点击", map);
                                                    } else {
                                                        //启动引导页权限点击
                                                        TrackingEvents.trackStartPageOption(
                                                                "start_file_authority_click",
                                                                "访问设备上的照片、媒体内容以及文件设置点击",
                                                                "reject_chexbox");
                                                        permissionBean.setREAD_EXTERNAL_STORAGE(true);
                                                    }
                                                }
                                            }
                                            if (permission.contains(Manifest.permission.READ_PHONE_STATE)
                                                    && !permissionBean.isREAD_PHONE_STATE()) {
                                                if (VideoListFragment.guideShowing) {
                                                    TrackingEvents.trackCallDetailOption(
                                                            "first_guide_start_device_authority__click",
                                                            "新手引导读取设备通话状态及识别码设置点击",
                                                            "reject_chexbox");
                                                    permissionBean.setREAD_PHONE_STATE(true);
                                                } else {
                                                    if (TextUtils.equals(from, "custom_caller_show_detail_page")) {
                                                        //自定义来电秀权限点击
                                                        Map<String, String> map = new HashMap<>();
                                                        map.put("option_type",
                                                                "reject_chexbox");
                                                        TrackingEvents.trackEventWithParams(from, "", "start_device_authority__click",
                                                                "读取设备通话状态及识别码设置点击", map);
                                                    } else {
                                                        //启动引导页权限点击
                                                        TrackingEvents.trackStartPageOption(
                                                                "start_device_authority__click",
                                                                "读取设备通话状态及识别码设置点击",
                                                                "reject_chexbox");
                                                        permissionBean.setREAD_PHONE_STATE(true);
                                                    }
                                                }
                                            }
                                            if (permission.contains(Manifest.permission.RECORD_AUDIO)
                                                    && !permissionBean.isRECORD_AUDIO()) {
                                                if (VideoListFragment.guideShowing) {
                                                    TrackingEvents.trackCallDetailOption(
                                                            "start_recording_audio_authority_click",
                                                            "录制音频权限点击",
                                                            "reject_chexbox");
                                                    permissionBean.setRECORD_AUDIO(true);
                                                } else {
                                                    if (TextUtils.equals(from, "custom_caller_show_detail_page")) {
                                                        //自定义来电秀权限点击
                                                        Map<String, String> map = new HashMap<>();
                                                        map.put("option_type",
                                                                "reject_chexbox");
                                                        TrackingEvents.trackEventWithParams(from, "", "start_recording_audio_authority_click",
                                                                "录制音频权限点击", map);
                                                    } else {
                                                        //启动引导页权限点击
                                                        TrackingEvents.trackStartPageOption(
                                                                "start_recording_audio_authority_click",
                                                                "录制音频权限点击",
                                                                "reject_chexbox");
                                                        permissionBean.setRECORD_AUDIO(true);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onRationaleNeeded(String permission) {
                                        if (permission != null) {
                                            if (permission.contains(Manifest.permission.CALL_PHONE)) {
                                                if (VideoListFragment.guideShowing) {
                                                    TrackingEvents.trackCallDetailOption(
                                                            "first_guide_start_call_authority_click",
                                                            "新手引导使用电话权限设置点击",
                                                            "reject");
                                                } else {
                                                    if (TextUtils.equals(from, "custom_caller_show_detail_page")) {
                                                        //自定义来电秀权限点击
                                                        Map<String, String> map = new HashMap<>();
                                                        map.put("option_type",
                                                                "reject");
                                                        TrackingEvents.trackEventWithParams(from, "", "start_call_authority_click",
                                                                "使用电话权限设置点击", map);
                                                    } else {
                                                        //启动引导页权限点击
                                                        TrackingEvents.trackStartPageOption(
                                                                "start_call_authority_click",
                                                                "使用电话权限设置点击",
                                                                "reject");
                                                    }
                                                }
                                            }
                                            if (permission.contains(Manifest.permission.READ_CONTACTS)) {
                                                if (VideoListFragment.guideShowing) {
                                                    TrackingEvents.trackCallDetailOption(
                                                            "first_guide_start_address_authority_click",
                                                            "新手引导访问通讯录设置点击",
                                                            "reject");
                                                } else {
                                                    if (TextUtils.equals(from, "custom_caller_show_detail_page")) {
                                                        //自定义来电秀权限点击
                                                        Map<String, String> map = new HashMap<>();
                                                        map.put("option_type",
                                                                "reject");
                                                        TrackingEvents.trackEventWithParams(from, "", "start_address_authority_click",
                                                                "访问通讯录设置点击", map);
                                                    } else {
                                                        //启动引导页权限点击
                                                        TrackingEvents.trackStartPageOption(
                                                                "start_address_authority_click",
                                                                "访问通讯录设置点击",
                                                                "reject");
                                                    }
                                                }
                                            }
                                            if (permission.contains(Manifest.permission.READ_CALL_LOG)) {
                                                if (VideoListFragment.guideShowing) {
                                                    TrackingEvents.trackCallDetailOption(
                                                            "first_guide_start_call_log_click",
                                                            "新手引导访问手机通话记录设置点击",
                                                            "reject");
                                                } else {

                                                    if (TextUtils.equals(from, "custom_caller_show_detail_page")) {
                                                        //自定义来电秀权限点击
                                                        Map<String, String> map = new HashMap<>();
                                                        map.put("option_type",
                                                                "reject");
                                                        TrackingEvents.trackEventWithParams(from, "", "start_call_log_click",
                                                                "访问手机通话记录设置点击", map);
                                                    } else {
                                                        //启动引导页权限点击
                                                        TrackingEvents.trackStartPageOption(
                                                                "start_call_log_click",
                                                                "访问手机通话记录设置点击",
                                                                "reject");
                                                    }
                                                }
                                            }
                                            if (permission.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                                if (VideoListFragment.guideShowing) {
                                                    TrackingEvents.trackCallDetailOption(
                                                            "first_guide_start_file_authority_click",
                                                            "新手引导访问设备上的照片、媒体内容以及文件设置点击",
                                                            "reject");
                                                } else {
                                                    if (TextUtils.equals(from, "custom_caller_show_detail_page")) {
                                                        //自定义来电秀权限点击
                                                        Map<String, String> map = new HashMap<>();
                                                        map.put("option_type",
                                                                "reject");
                                                        TrackingEvents.trackEventWithParams(from, "", "start_file_authority_click",
                                                                "访问设备上的照片、媒体内容以及文件设置点击", map);
                                                    } else {
                                                        //启动引导页权限点击
                                                        TrackingEvents.trackStartPageOption(
                                                                "start_file_authority_click",
                                                                "访问设备上的照片、媒体内容以及文件设置点击",
                                                                "reject");
                                                    }

                                                }
                                            }
                                            if (permission.contains(Manifest.permission.READ_PHONE_STATE)) {
                                                if (VideoListFragment.guideShowing) {
                                                    TrackingEvents.trackCallDetailOption(
                                                            "first_guide_start_device_authority__click",
                                                            "新手引导读取设备通话状态及识别码设置点击",
                                                            "reject");
                                                } else {
                                                    if (TextUtils.equals(from, "custom_caller_show_detail_page")) {
                                                        //自定义来电秀权限点击
                                                        Map<String, String> map = new HashMap<>();
                                                        map.put("option_type",
                                                                "reject");
                                                        TrackingEvents.trackEventWithParams(from, "", "start_device_authority__click",
                                                                "读取设备通话状态及识别码设置点击", map);
                                                    } else {
                                                        //启动引导页权限点击
                                                        TrackingEvents.trackStartPageOption(
                                                                "start_device_authority__click",
                                                                "读取设备通话状态及识别码设置点击",
                                                                "reject");
                                                    }
                                                }
                                            }
                                            if (permission.contains(Manifest.permission.RECORD_AUDIO)) {
                                                if (VideoListFragment.guideShowing) {
                                                    TrackingEvents.trackCallDetailOption(
                                                            "start_recording_audio_authority_click",
                                                            "录制音频权限点击",
                                                            "reject");
                                                } else {
                                                    if (TextUtils.equals(from, "custom_caller_show_detail_page")) {
                                                        //自定义来电秀权限点击
                                                        Map<String, String> map = new HashMap<>();
                                                        map.put("option_type",
                                                                "reject");
                                                        TrackingEvents.trackEventWithParams(from, "", "start_recording_audio_authority_click",
                                                                "录制音频权限点击", map);
                                                    } else {
                                                        //启动引导页权限点击
                                                        TrackingEvents.trackStartPageOption(
                                                                "start_recording_audio_authority_click",
                                                                "录制音频权限点击",
                                                                "reject");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }).request();
                    }
                }
            }
        });
        // Set up after the listeners; the dialog is cancelable by back and outside touch until a
        // guide method changes that.
        askDialog.setContentView(view);
        askDialog.setCancelable(true);
        askDialog.setCanceledOnTouchOutside(true);
        // Not shown once the activity is destroyed; showPermissionGuide then finds it not showing
        // and does nothing.
        if (!activity.isDestroyed()) {
            askDialog.show();
        }
        // Runs right after show so the guide can fill the pager or, with nothing to show, trigger
        // the open action at once.
        showPermissionGuide(activity);
    }

    /**
     * Narrow ask dialog for the two storage permissions only. When both are granted the listener
     * is told false straight away with no dialog. Otherwise it follows the same open, settings and
     * request pattern, re-entering itself after each request so success is reported through the
     * granted branch. Its tracking covers only read storage and always goes through
     * trackEventWithParams.
     */
    public static void showStoragePermissionDialog(boolean canRequest, Activity activity, String from, CallPermissionListener listener) {
        final String[] PERMISSIONS_STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        boolean granted = isPermissionArrayGranted(PERMISSIONS_STORAGE);
        if (granted) {
            // Success is reported with false; listener must not be null on this path.
            listener.success(false);
        } else {
            askDialog = new Dialog(activity, R.style.base_dialog_style);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_ask_permission, null);
            view.findViewById(R.id.close_iv).setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    if (askDialog != null) {
                        askDialog.dismiss();
                    }
                    ToastUtils.show("设置失败");
                }
            });

            askDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back is left to the default handling because false is returned; no event is
                    // reported here.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        event.getAction();
                    }
                    return false;
                }
            });
            view.findViewById(R.id.open_tv).setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    if (isPermissionArrayGranted(PERMISSIONS_STORAGE)) {
                        if (askDialog != null) {
                            askDialog.dismiss();
                        }
                        // Re-entry reaches the granted branch and calls the listener, after the
                        // current dialog is dismissed.
                        showStoragePermissionDialog(true, activity, from, listener);
                    } else {
                        //拒绝过一次且不再询问
                        if (!canRequest) {
                            PermissionUtils.launchAppDetailsSettings();
                        } else {
                            if (askDialog != null) {
                                askDialog.dismiss();
                            }
                            // Requests only the still-denied storage permissions.
                            PermissionRequest.with(activity)
                                    .setPermissions(PermissionRequest.getDeniedPermissions(
                                            activity, PERMISSIONS_STORAGE)
                                    )
                                    .setCallback(new PermissionCallback() {
                                        PermissionBean permissionBean;

                                        @Override
                                        public void onResult(boolean after, boolean rationale, boolean forever) {
                                            // A permanent denial or a rationale switches the next
                                            // open tap to app settings.
                                            if (forever || rationale) {
                                                showStoragePermissionDialog(false, activity, from, listener);
                                            } else {
                                                showStoragePermissionDialog(true, activity, from, listener);
                                            }
                                            // Uses the same permission key as the full ask dialog,
                                            // so both dialogs read and write one shared denial
                                            // record.
                                            String perStr = JsonUtils.toJson(permissionBean);
                                            SpUtils.putString(AppApplication.getInstance().getApplicationContext(),
                                                    "permission", perStr);
                                        }

                                        @Override
                                        public void onGranted(String permission) {
                                            if (permission != null) {
                                                if (permission.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                                    //自定义来电秀权限点击
                                                    Map<String, String> map = new HashMap<>();
                                                    map.put("option_type",
                                                            "allow");
                                                    TrackingEvents.trackEventWithParams(from, "", "file_authority_click",
                                                            "自定义来电秀访问设备上的照片、媒体内容以及文件设置点击", map);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onDenied(String permission) {
                                            synchronized (this) {
                                                if (permissionBean == null) {
                                                    String permissionS = SpUtils.getString(AppApplication.getInstance().getApplicationContext(),
                                                            "permission", "");
                                                    if (TextUtils.isEmpty(permissionS) || TextUtils.equals("null", permissionS)) {
                                                        permissionBean = new PermissionBean();
                                                    } else {
                                                        permissionBean = JsonUtils.fromJson(permissionS, PermissionBean.class);
                                                    }
                                                }
                                            }
                                            // Read-storage denial is reported once: the flag is
                                            // set right after the event.
                                            if (permission.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                                                    && !permissionBean.isREAD_EXTERNAL_STORAGE()) {
                                                //自定义来电秀权限点击
                                                Map<String, String> map = new HashMap<>();
                                                map.put("option_type",
                                                        "reject_chexbox");
                                                TrackingEvents.trackEventWithParams(from, "", "file_authority_click",
                                                        "自定义来电秀访问设备上的照片、媒体内容以及文件设置点击", map);
                                                permissionBean.setREAD_EXTERNAL_STORAGE(true);
                                            }
                                        }

                                        @Override
                                        public void onRationaleNeeded(String permission) {
                                            if (permission != null) {
                                                if (permission.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                                    //自定义来电秀权限点击
                                                    Map<String, String> map = new HashMap<>();
                                                    map.put("option_type",
                                                            "reject");
                                                    TrackingEvents.trackEventWithParams(from, "", "file_authority_click",
                                                            "自定义来电秀访问设备上的照片、媒体内容以及文件设置点击", map);
                                                }
                                            }
                                        }
                                    }).request();
                        }
                    }
                }
            });
            askDialog.setContentView(view);
            askDialog.setCancelable(true);
            askDialog.setCanceledOnTouchOutside(true);
            if (!activity.isDestroyed()) {
                askDialog.show();
            }
            // Fills the storage guide pager or, with nothing blocked, triggers the open action at
            // once; the second argument is passed as null.
            showGuideDialog(activity, null);
        }
    }

    /**
     * Dismisses the keyguard through a KeyguardLock and briefly takes a dim wake lock with
     * ACQUIRE_CAUSES_WAKEUP, which turns the screen on when acquired; the lock is released right
     * away, so the screen then follows its normal timeout. Any exception, such as a missing
     * service, is swallowed.
     */
    public static void unlockAndWakeScreen(Context threadContext) {
        try {
            KeyguardManager mKeyguardManager = (KeyguardManager) threadContext.getSystemService(Context.KEYGUARD_SERVICE);
            KeyguardManager.KeyguardLock mKeyguardLock = mKeyguardManager.newKeyguardLock("unLock");
            mKeyguardLock.disableKeyguard();
            PowerManager pm = (PowerManager) threadContext.getSystemService(Context.POWER_SERVICE);
            @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
            mWakeLock.acquire();
            mWakeLock.release();     // 释放
        } catch (Exception e) {
        }
    }

    /**
     * 展开权限分组后，manifest 中声明的任一权限在 Android M 及以上不再显示申请理由：返回true
     *
     * @param permissions 权限或权限分组
     * @return {@code true} 有任一权限不再显示申请理由
     */
    public static boolean shouldShowPermissionRationale(final Activity activity, final String... permissions) {
        // Groups are expanded into member permissions and only those declared in the manifest are
        // kept; the LinkedHashSet drops duplicates while keeping input order.
        final Set<String> victims = new LinkedHashSet<>();
        for (String permission : permissions) {
            for (String aPermission : PermissionConstants.getPermissions(permission)) {
                if (PermissionUtils.getPermissions().contains(aPermission)) {
                    victims.add(aPermission);
                }
            }
        }
        // Below API 23 no permission qualifies, so the result is false; an empty or fully
        // undeclared input also gives false.
        for (final String victim : victims) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && !activity.shouldShowRequestPermissionRationale(victim)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 任一权限在 Android M 及以上不再显示申请理由：返回true
     *
     * @param permissions 权限
     * @return {@code true} 有任一权限不再显示申请理由
     */
    public static boolean shouldShowRationale(final Activity activity, final String[] permissions) {
        // Unlike shouldShowPermissionRationale this takes names as given, without group expansion
        // or manifest filtering. shouldShowRequestPermissionRationale is false both for a
        // permission never requested and for one already granted, so either case makes this return
        // true.
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && !activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 全部权限都授予：返回true
     * 有一个未授予：返回false
     *
     * @param permissions 权限或权限分组，只检查manifest中声明的权限
     * @return {@code true} 全部已授予
     */
    public static boolean isAllPermissionsGranted(final String... permissions) {
        // Expands groups and keeps manifest-declared permissions, so an undeclared permission
        // cannot make the result false; below API 23 the result is true.
        Set<String> victims = new LinkedHashSet<>();
        for (String permission : permissions) {
            for (String aPermission : PermissionConstants.getPermissions(permission)) {
                if (PermissionUtils.getPermissions().contains(aPermission)) {
                    victims.add(aPermission);
                }
            }
        }
        for (final String victim : victims) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && !PermissionUtils.isGranted(victim)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 全部权限都授予：返回true
     * 有一个未授予：返回false
     *
     * @param permissions 权限
     * @return {@code true} 全部已授予
     */
    public static boolean isPermissionArrayGranted(final String[] permissions) {
        // Checks names as given, with no manifest filtering; an empty array or any device below
        // API 23 yields true. This is the check that gates the apply flow and both ask dialogs.
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && !PermissionUtils.isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 权限分组下manifest中声明的任一权限未授予：返回true
     *
     * @param groupNames 权限分组
     * @return {@code true} 有任一权限未授予
     */
    public static boolean isPermissionGroupBlocked(final String groupNames) {
        // Takes a single group name such as android.permission-group.STORAGE, expands it, keeps
        // declared members and returns true at the first ungranted one; below API 23 or with no
        // declared member it returns false.
        Set<String> victims = new LinkedHashSet<>();
        for (String permission : PermissionConstants.getPermissions(groupNames)) {
            if (PermissionUtils.getPermissions().contains(permission)) {
                victims.add(permission);
            }
        }
        for (final String victim : victims) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && !PermissionUtils.isGranted(victim)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 有任一个未授予：返回true
     * 全部已授予：返回false
     *
     * @param permissions 权限
     * @return {@code true} 有任一权限未授予
     */
    public static boolean hasDeniedPermission(final String[] permissions) {
        // Same test as isPermissionArrayGranted with the answer inverted: true at the first
        // permission not granted on API 23 and above, false for an empty array or below API 23.
        boolean result = false;
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && !PermissionUtils.isGranted(permission)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 查询与该号码最近一次通话的时长并格式化
     */
    public static String getCallDuration(Context context, String phone) {
        // Finds the newest call-log entry whose number equals phone exactly, sorted newest first
        // by date, and formats its duration. No match, a null cursor or any failure such as
        // missing READ_CALL_LOG leaves 0, which formats as 00:00. For example a 125-second call
        // gives 02:05.
        ContentResolver cr = context.getContentResolver();
        long timeLeast = 0;
        try {
            Cursor cursor = cr.query(CallLog.Calls.CONTENT_URI, null, CallLog.Calls.NUMBER + "=?",
                    new String[]{phone}, CallLog.Calls.DATE + " desc");
            if (cursor != null && cursor.moveToFirst()) {
                timeLeast = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));
                Log.e("44444444", "timeLeast : " + timeLeast);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
        }

        // The call log stores seconds; multiplying by 1000 gives the milliseconds formatDuration
        // expects.
        return formatDuration(timeLeast * 1000);
    }

    /**
     * Formats milliseconds as MM:SS after rounding to the nearest second. 59500 ms rounds to 60 s
     * and gives 01:00; 125000 ms gives 02:05. Minutes are padded to two digits but not capped, so
     * 6000 s gives 100:00.
     */
    public static String formatDuration(long duration) {
        String result = "";
        try {
            long totalSec = Math.round(duration / 1000.0);
            long min = totalSec / 60;
            long sec = totalSec % 60;
            if (min < 10) {
                result += "" + "0";
            }
            result += min + ":";
            if (sec < 10) {
                result += "0";
            }
            result += (sec);
        } catch (Exception e) {
        }
        return result;
    }

}
