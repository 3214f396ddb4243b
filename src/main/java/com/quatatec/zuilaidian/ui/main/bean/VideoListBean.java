/*
 * Describes the server's answer for a page of videos: a BaseEntity holding data, whose DataBean
 * carries the total count and the page's rows. Each RowsBean is one video, with its private fields
 * read and written through getters and setters, while isLocal and position are public fields set
 * by the app. VideoListAdapter reads the cover, title, counts and like state, and changes
 * likeState and collectionNumber together when it flips a like.
 */
package com.quatatec.zuilaidian.ui.main.bean;

import com.quatatec.zuilaidian.base.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of videos: the rows of the page and the count of all rows.
 */
public class VideoListBean extends BaseEntity {

    public DataBean data;

    public static class DataBean implements Serializable {

        /**
         * total counts all the rows the server has, not the rows of this page: with total 45 and
         * 20 rows loaded so far, 25 remain.
         */
        private int total;
        /**
         * Starts as an empty list, so a DataBean made without rows gives size 0 rather than null.
         */
        private List<RowsBean> rows = new ArrayList<>();

        public int getTotal() {
            return total;
        }

        /**
         * Returns the list itself, not a copy, so adding to it changes this page.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * Serializable so a video can travel in an Intent or Bundle; transient fields such as
         * position are not carried and arrive as 0.
         */
        public static class RowsBean implements Serializable {

            /** A video of the phone (DIY), not of the server. */
            public boolean isLocal;
            /** Where the short-video feed shows it (set when bound). */
            public transient int position;

            private String videoNumber;
            private String title;
            private String categoryNumber;
            private int videoType;
            private String videoAddress;
            /**
             * VideoListAdapter loads this into the page's cover and passes a placeholder image to
             * ImageLoader.
             */
            private String videoCover;
            private String gifAddress;
            private String videoSource;
            private String videoDbTags;
            private List<String> tags;
            /**
             * likeState and collectionNumber move together: when VideoListAdapter flips the like
             * itself, it adds 1 on a like and subtracts 1 on an unlike, never going below 0.
             */
            private boolean likeState;
            private int collectionNumber;
            /**
             * Shown as the share count on each video page.
             */
            private int forwardNumber;
            private int view;
            private int width;
            private int height;

            public String getVideoNumber() {
                return videoNumber;
            }

            public void setVideoNumber(String videoNumber) {
                this.videoNumber = videoNumber;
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

            public int getVideoType() {
                return videoType;
            }

            public void setVideoType(int videoType) {
                this.videoType = videoType;
            }

            public String getVideoAddress() {
                return videoAddress;
            }

            public void setVideoAddress(String videoAddress) {
                this.videoAddress = videoAddress;
            }

            public String getVideoCover() {
                return videoCover;
            }

            public void setVideoCover(String videoCover) {
                this.videoCover = videoCover;
            }

            public String getGifAddress() {
                return gifAddress;
            }

            public void setGifAddress(String gifAddress) {
                this.gifAddress = gifAddress;
            }

            public String getVideoSource() {
                return videoSource;
            }

            public void setVideoSource(String videoSource) {
                this.videoSource = videoSource;
            }

            public String getVideoDbTags() {
                return videoDbTags;
            }

            public void setVideoDbTags(String videoDbTags) {
                this.videoDbTags = videoDbTags;
            }

            public List<String> getTags() {
                return tags;
            }

            public void setTags(List<String> tags) {
                this.tags = tags;
            }

            public boolean isLikeState() {
                return likeState;
            }

            public void setLikeState(boolean likeState) {
                this.likeState = likeState;
            }

            public int getCollectionNumber() {
                return collectionNumber;
            }

            /**
             * There is no floor here; only VideoListAdapter's flip clamps the count at 0, so a
             * value set directly can be negative.
             */
            public void setCollectionNumber(int collectionNumber) {
                this.collectionNumber = collectionNumber;
            }

            public int getForwardNumber() {
                return forwardNumber;
            }

            public void setForwardNumber(int forwardNumber) {
                this.forwardNumber = forwardNumber;
            }

            public int getView() {
                return view;
            }

            public void setView(int view) {
                this.view = view;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }
    }
}
