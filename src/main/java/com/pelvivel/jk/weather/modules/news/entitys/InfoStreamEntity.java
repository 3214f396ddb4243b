/*
 * Models one news item parsed by Gson, whose annotations map the feed's lowercase JSON keys onto
 * these fields, plus a nested image record used by the small and large picture lists. As a
 * multi-item list entry it reports its row layout from the small-image count: three or more select
 * the three-picture row, and anything else selects the one-picture row. The remaining accessors
 * only read and write the parsed fields.
 */
package com.pelvivel.jk.weather.modules.news.entitys;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class InfoStreamEntity implements MultiItemEntity {
    /**
     * getItemType does not read this field and derives the layout from miniImgSize instead; only
     * toString reports this field.
     */
    public int itemType = 1;// 默认一图
    /**
     * getItemType returns only these two values, 1 and 2.
     */
    public static final int INFO_STREAM_ONE_PIC_ITEM_TYPE = 1;// 显示一张图片的item
    public static final int INFO_STREAM_THREE_PIC_ITEM_TYPE = 2;// 显示三张图片的item

    public String date;
    @SerializedName("httpsurl")
    public String httpsUrl;
    /**
     * These boxed Integer flags stay null when the key is missing from the JSON, so callers must
     * check for null before unboxing them.
     */
    @SerializedName("hotnews")
    public Integer isHotNews;
    @SerializedName("isrecom")
    public Integer isRecommond;
    @SerializedName("isvideo")
    public Integer isVideo;
    /**
     * Both picture lists hold ImgEntity records and stay null when the feed omits the key.
     */
    @SerializedName("lbimg")
    public List<ImgEntity> lbImgs;// 大图
    @SerializedName("miniimg")
    public List<ImgEntity> miniImgs;// 小图
    /**
     * Only this count decides the layout, not the actual length of miniImgs, so the two can
     * disagree.
     */
    @SerializedName("miniimg_size")
    public Integer miniImgSize;// 小图数量 3小 对应 INFO_STREAM_THREE_PIC_ITEM_TYPE
    public String source;
    public String type;
    public String topic;
    public String url;
    @SerializedName("videoalltime")
    public String videoAllTime;


    /**
     * One picture from the feed. The JSON key src maps to imsSrc, and width and height are kept as
     * given, staying 0 when absent.
     */
    public static class ImgEntity{
        @SerializedName("imgheight")
        public int imgHeight;
        @SerializedName("imgwidth")
        public int imgWidth;
        @SerializedName("src")
        public String imsSrc;

        public int getImgHeight() {
            return imgHeight;
        }

        public int getImgWidth() {
            return imgWidth;
        }

        public String getImsSrc() {
            return imsSrc;
        }

        public void setImgHeight(int imgHeight) {
            this.imgHeight = imgHeight;
        }

        public void setImgWidth(int imgWidth) {
            this.imgWidth = imgWidth;
        }

        public void setImsSrc(String imsSrc) {
            this.imsSrc = imsSrc;
        }
    }

    /**
     * Gson uses this no-argument constructor, so field initializers such as itemType = 1 still run
     * during parsing.
     */
    public InfoStreamEntity() {
    }

    public String getDate() {
        return date;
    }

    public String getHttpsUrl() {
        return httpsUrl;
    }

    public Integer getIsHotNews() {
        return isHotNews;
    }

    public Integer getIsRecommond() {
        return isRecommond;
    }

    public Integer getIsVideo() {
        return isVideo;
    }

    /**
     * The row layout comes from miniImgSize, not from the itemType field. Three or more small
     * images select the three-picture type, and anything less the one-picture type. A null
     * miniImgSize selects the one-picture type.
     */
    @Override
    public int getItemType() {
        if (miniImgSize != null && miniImgSize >= 3) {
            return INFO_STREAM_THREE_PIC_ITEM_TYPE;
        } else {
            return INFO_STREAM_ONE_PIC_ITEM_TYPE;
        }
    }

    /**
     * Returns the stored list itself, so a caller's changes reach this entity.
     */
    public List<ImgEntity> getLbImgs() {
        return lbImgs;
    }

    public Integer getMiniImgSize() {
        return miniImgSize;
    }

    public List<ImgEntity> getMiniImgs() {
        return miniImgs;
    }

    public String getSource() {
        return source;
    }

    public String getTopic() {
        return topic;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoAllTime() {
        return videoAllTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHttpsUrl(String httpsUrl) {
        this.httpsUrl = httpsUrl;
    }

    public void setIsHotNews(Integer isHotNews) {
        this.isHotNews = isHotNews;
    }

    public void setIsRecommond(Integer isRecommond) {
        this.isRecommond = isRecommond;
    }

    public void setIsVideo(Integer isVideo) {
        this.isVideo = isVideo;
    }

    public void setLbImgs(List<ImgEntity> lbImgs) {
        this.lbImgs = lbImgs;
    }

    public void setMiniImgSize(Integer miniImgSize) {
        this.miniImgSize = miniImgSize;
    }

    public void setMiniImgs(List<ImgEntity> miniImgs) {
        this.miniImgs = miniImgs;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoAllTime(String videoAllTime) {
        this.videoAllTime = videoAllTime;
    }

    @Override
    public String toString() {
        // Prints the stored itemType field, which can differ from getItemType. For example, with
        // miniImgSize 3 this shows itemType=1 while getItemType returns 2.
        return "InfoStreamEntity{" +
                "itemType=" + itemType +
                ", date='" + date + '\'' +
                ", isHotNews=" + isHotNews +
                ", isRecommond=" + isRecommond +
                ", isVideo=" + isVideo +
                ", lbImgs=" + lbImgs +
                ", miniImgs=" + miniImgs +
                ", miniImgSize=" + miniImgSize +
                ", source='" + source + '\'' +
                ", type='" + type + '\'' +
                ", topic='" + topic + '\'' +
                ", url='" + url + '\'' +
                ", videoAllTime='" + videoAllTime + '\'' +
                ", httpsUrl='" + httpsUrl + '\'' +
                '}';
    }
}
