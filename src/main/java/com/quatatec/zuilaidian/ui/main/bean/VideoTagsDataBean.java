/*
 * Holds a string-to-string map in data, null until assigned.
 */
package com.quatatec.zuilaidian.ui.main.bean;

import com.quatatec.zuilaidian.base.BaseEntity;

import java.util.Map;

public class VideoTagsDataBean extends BaseEntity {
    public Map<String, String> data;
}
