/*
 * Holds a feedback text and an attachment URL, and is Parcelable so it can be passed between
 * components. The public constructor sets only the text; the URL stays null until setAttachmentUrl
 * is called. Parceling writes and reads the two strings in the same order.
 */
package com.pelvivel.jk.weather.modules.feedback.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** One feedback entry as the server takes it: the text and the URLs of its uploaded screenshots. */
public class FeedBackBean implements Parcelable {
    private String content;
    private String attachmentUrl;

    public FeedBackBean(String content) {
        this.content = content;
    }

    protected FeedBackBean(Parcel in) {
        // Must match writeToParcel's order, content then attachmentUrl; a null URL comes back as
        // null.
        content = in.readString();
        attachmentUrl = in.readString();
    }

    public String getContent() {
        return content;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(attachmentUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeedBackBean> CREATOR = new Creator<FeedBackBean>() {
        @Override
        public FeedBackBean createFromParcel(Parcel in) {
            return new FeedBackBean(in);
        }

        @Override
        public FeedBackBean[] newArray(int size) {
            return new FeedBackBean[size];
        }
    };
}
