package com.quatatec.lifeindex.bean;

import unnamed.AdapterItem;

/** A life index of the city as the weather server gives it: its type, name and advice. */
public class LifeIndexItemBean extends AdapterItem {
    public String type;
    public String name;
    public String brief;
    /** 4 in the index list; 1 (the index) or 2 (the advice) on the detail page. */
    public transient int viewType = 4;
    /** The city the index belongs to. */
    public transient String areaCode;

    public LifeIndexItemBean copyAs(int viewType) {
        LifeIndexItemBean copy = new LifeIndexItemBean();
        copy.type = type;
        copy.name = name;
        copy.brief = brief;
        copy.viewType = viewType;
        copy.areaCode = areaCode;
        return copy;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
