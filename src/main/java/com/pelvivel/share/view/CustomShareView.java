/*
 * singleShare builds one ShareAction per call from the activity and entity passed to it. It picks
 * the platform with platform() and starts the share. The SDK's listener then reports each outcome
 * to the callback, adding the Throwable when the share fails.
 */
package com.pelvivel.share.view;

import android.app.Activity;

import com.pelvivel.share.entity.ShareEntity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import unnamed.ShareCallback;

/**
 * Shares an entity through Umeng share on the platform of its share type, and tells the callback
 * the outcome: (platform, "success" | "error" | "cancel").
 */
public class CustomShareView {
    private final Activity activity;
    private final ShareCallback callback;
    private final String pageId;
    private final ShareEntity entity;

    public CustomShareView(Activity activity, ShareCallback callback, String pageId, ShareEntity entity) {
        this.activity = activity;
        this.callback = callback;
        this.pageId = pageId;
        this.entity = entity;
    }

    public void singleShare(Activity activity, ShareEntity shareEntity) {
        new ShareAction(activity)
                .setPlatform(platform(shareEntity.getShareType()))
                .withMedia(shareEntity.getShareImage())
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        callback.onShareResult(platform, "success");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // Only the error case uses the callback's three-argument form, carrying
                        // the cause.
                        callback.onShareResult(platform, "error", t);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        callback.onShareResult(platform, "cancel");
                    }
                })
                .share();
    }

    /**
     * Maps share types to platforms: 2 is Moments, 5 is QQ, and every other value, including 1,
     * falls back to WeChat. For example, shareType 3 shares to WeChat.
     */
    private static SHARE_MEDIA platform(int shareType) {
        switch (shareType) {
            case 2:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case 5:
                return SHARE_MEDIA.QQ;
            default:
                return SHARE_MEDIA.WEIXIN;
        }
    }
}
