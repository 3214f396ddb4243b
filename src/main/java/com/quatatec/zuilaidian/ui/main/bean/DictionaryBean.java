/*
 * Wraps a dictionary response: the inherited BaseEntity fields plus a data payload of named string
 * settings, each reached through a getter and setter whose names mirror the field name exactly.
 */
package com.quatatec.zuilaidian.ui.main.bean;

import com.quatatec.zuilaidian.base.BaseEntity;

import java.io.Serializable;

public class DictionaryBean extends BaseEntity {

    /**
     * Payload object; it stays null until assigned, so readers of its settings check it first.
     */
    public DataBean data;

    /**
     * Serializable so the payload and its strings can be stored in a Bundle or written to a
     * stream.
     */
    public static class DataBean implements Serializable {

        /**
         * Field names keep their upper-case spelling and the accessors below reuse it verbatim, so
         * renaming a field means renaming its pair of accessors too.
         */
        private String RECOMMEND;
        private String VIDEO;
        private String EXPLORE;
        private String INDEX_OTHER;
        private String VERTICAL_VIDEO;
        private String VIDEO_DETAIL_BACK;
        /**
         * The only lower-camel-case key; like the others it stays a plain string, with no parsing
         * here.
         */
        private String adShow;

        public String getAdShow() {
            return adShow;
        }

        public void setAdShow(String adShow) {
            this.adShow = adShow;
        }

        public String getRECOMMEND() {
            return RECOMMEND;
        }

        public void setRECOMMEND(String RECOMMEND) {
            this.RECOMMEND = RECOMMEND;
        }

        public String getVIDEO() {
            return VIDEO;
        }

        public void setVIDEO(String VIDEO) {
            this.VIDEO = VIDEO;
        }

        public String getEXPLORE() {
            return EXPLORE;
        }

        public void setEXPLORE(String EXPLORE) {
            this.EXPLORE = EXPLORE;
        }

        public String getINDEX_OTHER() {
            return INDEX_OTHER;
        }

        public void setINDEX_OTHER(String INDEX_OTHER) {
            this.INDEX_OTHER = INDEX_OTHER;
        }

        public String getVERTICAL_VIDEO() {
            return VERTICAL_VIDEO;
        }

        public void setVERTICAL_VIDEO(String VERTICAL_VIDEO) {
            this.VERTICAL_VIDEO = VERTICAL_VIDEO;
        }

        public String getVIDEO_DETAIL_BACK() {
            return VIDEO_DETAIL_BACK;
        }

        public void setVIDEO_DETAIL_BACK(String VIDEO_DETAIL_BACK) {
            this.VIDEO_DETAIL_BACK = VIDEO_DETAIL_BACK;
        }
    }
}
