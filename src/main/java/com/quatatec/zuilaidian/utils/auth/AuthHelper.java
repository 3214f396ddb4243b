package com.quatatec.zuilaidian.utils.auth;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.utils.callhelper.CallHelper;
import com.quatatec.zuilaidian.utils.callhelper.CallPermissionListener;

import java.util.List;

/**
 * Sets a ringtone (or a video's sound) as the ring, for the contacts or for every call, through
 * the caller show's permission check, download and ringtone steps (CallHelper): the audio goes in
 * as a video row that is not a video.
 */
public final class AuthHelper {

    private AuthHelper() {
    }

    public static void startAuth(boolean asRingtone, Activity activity, List<ConstactsBean> contacts,
                                 VideoListBean.DataBean.RowsBean video, String number, String title,
                                 String address, String from, CallPermissionListener listener) {
        VideoListBean.DataBean.RowsBean row = video != null ? video : new VideoListBean.DataBean.RowsBean();
        if (video == null) {
            row.setVideoNumber(number);
            row.setTitle(title);
            row.setVideoAddress(address);
        }
        CallHelper.setVideoAsRingtone((FragmentActivity) activity, from, !asRingtone, contacts, row, listener);
    }
}
