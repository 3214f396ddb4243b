/*
 * Holds one contact with the ringtone and video content attached to it, and treats two beans as
 * equal by contact id alone.
 */
package com.quatatec.zuilaidian.ui.main.bean;

import android.text.TextUtils;

import com.quatatec.zuilaidian.base.BaseModel;

public class ConstactsBean extends BaseModel {
    public String contactName;
    public String contactPhone;
    public boolean isSelect;
    public String contactId;
    public String ringToneName;
    public String contentTit;
    public String contentType;
    public String contentId;
    public String videoName;
    public String videoCover;
    public String videoPath;
    public String ringUrl;
    //视频分类id
    public String contentCateId;
    //视频分类名称
    public String contentCateName;
    /**
     * Equality compares only contactId through TextUtils.equals, so two null ids count as equal
     * and all other fields are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        ConstactsBean constactsBean = (ConstactsBean) obj ;
        return TextUtils.equals(contactId, constactsBean.contactId);
    }

    /**
     * Hashes only contactId, 0 for null, consistent with equals.
     */
    @Override
    public int hashCode() {
        return contactId == null ? 0 : contactId.hashCode();
    }
}
