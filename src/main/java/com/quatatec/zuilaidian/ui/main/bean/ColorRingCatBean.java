/*
 * Models a two-level response: the inherited ColorRingBean fields plus a list of DataBean
 * categories, each carrying its own list of RowsBean audio entries under audioInfo. Callers walk
 * data, then each category's getAudioInfo(), to reach individual entries. All nested state is
 * plain fields exposed by getters and setters with no copying, so the lists and arrays handed out
 * are the same objects the bean holds.
 */
package com.quatatec.zuilaidian.ui.main.bean;

import com.quatatec.zuilaidian.base.BaseEntity;

import java.util.List;

/**
 * Extends ColorRingBean, so setType() chained on an instance returns the static type
 * ColorRingBean, and a cast is needed to reach data through that returned reference.
 */
public class ColorRingCatBean extends ColorRingBean {
    /**
     * Public list of categories, null unless assigned, so callers must check it before iterating.
     */
    public List<DataBean> data;

    public static class DataBean {
        /**
         * Separate from the categoryNumber inherited by the outer bean and from the one in
         * RowsBean; the three are set independently.
         */
        private String categoryNumber;
        private String categoryName;
        private String categoryIcon;
        private String backImg;
        /**
         * Entries of this category; getAudioInfo() returns this same list, so edits made through
         * it change the bean.
         */
        private List<RowsBean> audioInfo;

        public String getCategoryNumber() {
            return categoryNumber;
        }

        public void setCategoryNumber(String categoryNumber) {
            this.categoryNumber = categoryNumber;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryIcon() {
            return categoryIcon;
        }

        public void setCategoryIcon(String categoryIcon) {
            this.categoryIcon = categoryIcon;
        }

        public String getBackImg() {
            return backImg;
        }

        public void setBackImg(String backImg) {
            this.backImg = backImg;
        }

        public List<RowsBean> getAudioInfo() {
            return audioInfo;
        }

        public void setAudioInfo(List<RowsBean> audioInfo) {
            this.audioInfo = audioInfo;
        }

    }

    /**
     * One audio entry within a category; unlike DataBean it extends BaseEntity, and its ints
     * default to 0 and its references to null until set.
     */
    public static class RowsBean extends BaseEntity {
        private String audioNumber;
        private String title;
        private String categoryNumber;
        private int audioType;
        private String singer;
        private String audioCover;
        private String audioAddress;
        private String audioSource;
        /**
         * Real and virtual listen counts are kept as strings, so numeric use requires parsing,
         * while showListenNumber and setRingToneNumber are ints.
         */
        private String realListenNumber;
        private String virtualListenNumber;
        private int showListenNumber;
        private int setRingToneNumber;
        private int[] tags;

        public String getAudioNumber() {
            return audioNumber;
        }

        public void setAudioNumber(String audioNumber) {
            this.audioNumber = audioNumber;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCategoryNumber() {
            return categoryNumber;
        }

        public void setCategoryNumber(String categoryNumber) {
            this.categoryNumber = categoryNumber;
        }

        public int getAudioType() {
            return audioType;
        }

        public void setAudioType(int audioType) {
            this.audioType = audioType;
        }

        public String getSinger() {
            return singer;
        }

        public void setSinger(String singer) {
            this.singer = singer;
        }

        public String getAudioCover() {
            return audioCover;
        }

        public void setAudioCover(String audioCover) {
            this.audioCover = audioCover;
        }

        public String getAudioAddress() {
            return audioAddress;
        }

        public void setAudioAddress(String audioAddress) {
            this.audioAddress = audioAddress;
        }

        public String getAudioSource() {
            return audioSource;
        }

        public void setAudioSource(String audioSource) {
            this.audioSource = audioSource;
        }

        public String getRealListenNumber() {
            return realListenNumber;
        }

        public void setRealListenNumber(String realListenNumber) {
            this.realListenNumber = realListenNumber;
        }

        public String getVirtualListenNumber() {
            return virtualListenNumber;
        }

        public void setVirtualListenNumber(String virtualListenNumber) {
            this.virtualListenNumber = virtualListenNumber;
        }

        public int getShowListenNumber() {
            return showListenNumber;
        }

        public void setShowListenNumber(int showListenNumber) {
            this.showListenNumber = showListenNumber;
        }

        public int getSetRingToneNumber() {
            return setRingToneNumber;
        }

        public void setSetRingToneNumber(int setRingToneNumber) {
            this.setRingToneNumber = setRingToneNumber;
        }

        /**
         * Returns the stored array itself rather than a copy, so writes by the caller alter the
         * bean's tags.
         */
        public int[] getTags() {
            return tags;
        }

        public void setTags(int[] tags) {
            this.tags = tags;
        }
    }
}
