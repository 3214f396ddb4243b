package com.pelvivel.webpage.entity;

import java.io.Serializable;

/** What the web page screen opens and how it dresses its title bar (colours are resource ids). */
public class WebPageEntity implements Serializable {
    public String url;
    public String title;
    public String areaCode;
    public String currentPageId;
    public String fromSourcePageId;
    public boolean isShowTitleBar;
    public boolean showTitle;
    public boolean isDarkFont;
    public boolean isBlueStyle;
    public boolean isShowShadow;
    public boolean isShowCloseButton;
    public boolean isVideo;
    public int statusColor;
    public int titleBarColor;
    public int titleColor;
}
