package com.quatatec.statistic.xnplus;

/**
 * One click, show or slide event: its code, the page, and the element acted on.
 */
public class NPEventBean {
    public String eventCode;
    public String pageId;
    public String pageTitle;
    public String elementContent;
    public String elementPosition;
    public String elementType;
}
