/*
 * Holds one life index entry and lets it travel between Android components as a Parcel, or through
 * Java serialization. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them, and the 5 from getViewType is what LivingTabAdapter uses to pick its content
 * holder.
 */
package com.pelvivel.jk.weather.main.banner;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import unnamed.AdapterItem;

public class LivingEntity extends AdapterItem implements Serializable, Parcelable {
    /**
     * Pins the Java serialization version instead of letting it be computed from the class shape.
     */
    public static final long serialVersionUID = -7141728990738903820L;

    public LivingEntity(Parcel in) {
        brief = in.readString();
        note = in.readString();
        code = in.readString();
        livingTypeName = in.readString();
        backgroundImg = in.readString();
        name = in.readString();
        // A leading byte marks whether orderNum is present, since a Parcel int cannot carry null;
        // 0 means null.
        if (in.readByte() == 0) {
            orderNum = null;
        } else {
            orderNum = in.readInt();
        }
        details = in.readString();
        livingType = in.readString();
    }

    // 生活指数摘要
    public String brief;

    // 注意事项
    public String note;

    // 生活指数代码
    public String code;

    // 生活指数名称
    public String name;
    // 生活指数类型
    public String livingType;
    // 生活指数类型名称
    public String livingTypeName;

    // 背景图片地址
    public String backgroundImg;

    public Integer orderNum;
    public String details;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getViewType() {
        return 5;
    }

    public String getDescContent() {
        // Joins name and brief with a middle dot, uses whichever is non-empty alone, and returns
        // an empty string when both are empty. Example: name "UV" and brief "strong" give
        // "UV·strong".
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(brief)) {
            return "";
        } else if (TextUtils.isEmpty(name)) {
            return brief;
        } else if (TextUtils.isEmpty(brief)) {
            return name;
        } else {
            return name + "·" + brief;
        }
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brief);
        dest.writeString(note);
        dest.writeString(code);
        dest.writeString(livingTypeName);
        dest.writeString(backgroundImg);
        dest.writeString(name);
        if (orderNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(orderNum);
        }
        dest.writeString(details);
        dest.writeString(livingType);
    }

    /**
     * Used by Android to rebuild entries from a Parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<LivingEntity> CREATOR = new Parcelable.Creator<LivingEntity>() {
        @Override
        public LivingEntity createFromParcel(Parcel in) {
            return new LivingEntity(in);
        }

        @Override
        public LivingEntity[] newArray(int size) {
            return new LivingEntity[size];
        }
    };
}
