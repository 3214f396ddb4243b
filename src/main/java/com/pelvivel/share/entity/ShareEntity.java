package com.pelvivel.share.entity;

import com.umeng.socialize.media.UMImage;

/** What to share and where: the image, and the share type (1 WeChat, 2 Moments, 5 QQ). */
public class ShareEntity {
    private UMImage shareImage;
    private int shareType;

    public UMImage getShareImage() {
        return shareImage;
    }

    public void setShareImage(UMImage shareImage) {
        this.shareImage = shareImage;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
