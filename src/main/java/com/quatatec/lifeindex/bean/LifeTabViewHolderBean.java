package com.quatatec.lifeindex.bean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterItem;

/** The card of the index tab: the city's life indexes, with ad rows among them. */
public class LifeTabViewHolderBean extends AdapterItem {
    public List<AdapterItem> items = new ArrayList<>();

    @Override
    public int getViewType() {
        return 5;
    }
}
