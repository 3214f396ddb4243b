package com.pelvivel.jk.weather.modules.usercenter.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatec.adengine.bean.ConfigBean;
import com.quatatec.adengine.bean.ConfigSelfBean;
import com.quatatec.adengine.config.AdsConfig;
import com.quatatec.adengine.utils.GsonUtils;

import unnamed.AdGroup;
import unnamed.NavUtil;
import unnamed.PreferenceStore;

/**
 * A group of the user centre: its entries' content is the operation data kept by
 * AdsConfig.refYunyingData under each entry's content id; a tap opens the entry's page.
 */
public class CenterCommonHolder extends BaseViewHolder {
    public final Context mContext;
    /** Entries a row of the group's grid holds. */
    public final int mSpanCount;

    public CenterCommonHolder(View itemView, int spanCount) {
        super(itemView);
        mContext = itemView.getContext();
        mSpanCount = spanCount;
    }

    public void bindData(AdGroup item) {
    }

    /** The operation content of an entry, or null when none is kept for its content id. */
    public ConfigSelfBean getConfigSelfBean(ConfigBean.AdListBean.AdsInfosBean adsInfosBean) {
        if (adsInfosBean == null || TextUtils.isEmpty(adsInfosBean.getAdContentId())) {
            return null;
        }
        return GsonUtils.init().fromJsonObject(PreferenceStore.getInstance()
                .getString(AdsConfig.KEY_SELF_PREFIX + adsInfosBean.getAdContentId().trim(), ""), ConfigSelfBean.class);
    }

    /** Reports the entry's exposure. */
    public void statisticShow(ConfigSelfBean bean, int position) {
        AdsConfig.getInstance(mContext).uploadExposureData(mContext, 1, bean);
    }

    /** A tap reports the click and opens the entry's page. */
    public void setOnAdClickListener(View view, ConfigSelfBean bean, int position) {
        view.setOnClickListener(v -> {
            AdsConfig.getInstance(mContext).uploadExposureData(mContext, 2, bean);
            NavUtil.openWebPage(mContext, bean.getTitle(), bean.getUrl());
        });
    }
}
