package com.quatatec.health.mdl;

import android.text.TextUtils;

import unnamed.AdapterItem;

/** A recommended medical article: shown with its picture (type 4) or, without one, as text (type 6). */
public class MedicalRecommendDataBean extends AdapterItem {
    public String title;
    public String source;
    public String imageUrl;
    public String url;

    @Override
    public int getViewType() {
        return TextUtils.isEmpty(imageUrl) ? 6 : 4;
    }
}
