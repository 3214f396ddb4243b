// Stand-in for the maker's com.comm.common_res library (no file of it in the first commit): an ad
// row of a list, naming the ad position that fills it.
package com.comm.common_res.entity;

import unnamed.AdapterItem;

public class CommItemADBean extends AdapterItem {
    public static final int TYPE_AD_FIRST = 101;
    public static final int TYPE_AD_SECOND = 102;

    public String adPosition;
    public int viewType;

    public CommItemADBean(String adPosition, int viewType) {
        this.adPosition = adPosition;
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
