/*
 * Shows one group of ad entries as a two-column grid of picture-and-text cells, each with a title
 * and a description. bindData prunes item.adsInfos in place through filterData and hides the row's
 * first child view when nothing usable remains. Otherwise it shows that view, sets or hides the
 * group title, and installs a new BaseQuickAdapter over the pruned list. Each cell's convert
 * resolves its ConfigSelfBean, fills both texts, passes the bean and its position to statisticShow
 * and setOnAdClickListener, and loads the first image as a rounded picture.
 */
package com.pelvivel.jk.weather.modules.usercenter.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.jk.weather.R;
import com.quatatec.adengine.bean.ConfigBean;
import com.quatatec.adengine.bean.ConfigSelfBean;
import com.quatatec.adengine.utils.GlideUtil;

import java.util.List;

import unnamed.AdGroup;
import unnamed.CollectionUtils3;

/**
 * 左图右文
 */
public class CenterPicTextHolder extends CenterCommonHolder {

    /**
     * Grid of child cells. Its layout manager is fixed in the constructor, and its adapter is
     * replaced on each bind.
     */
    public RecyclerView mRecyclerView;

    public CenterPicTextHolder(View itemView) {
        super(itemView, 3);
        mRecyclerView = getView(R.id.recyclerView);
        // Two spans per row, so the entries are laid out in pairs.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void bindData(AdGroup item) {
        // filterData only runs when the list is non-null and non-empty. Any failing check hides
        // the row's first child and returns before the adapter is touched.
        if (item == null
                || item.adsInfos == null
                || item.adsInfos.size() <= 0
                || !filterData(item.adsInfos)) {
            ((ViewGroup) itemView).getChildAt(0).setVisibility(View.GONE);
            return;
        }
        ((ViewGroup) itemView).getChildAt(0).setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(item.templateTitle)) {
            setGone(R.id.lay_title, false);
        } else {
            setVisible(R.id.lay_title, true);
            setText(R.id.tv_title, item.templateTitle);
        }
        // The adapter wraps the pruned list, so every cell it binds has a title, a description,
        // images and a URL.
        mRecyclerView.setAdapter(new BaseQuickAdapter<ConfigBean.AdListBean.AdsInfosBean, BaseViewHolder>(R.layout.center_item_pic_text_child, item.adsInfos) {
            @Override
            public void convert(BaseViewHolder helper, ConfigBean.AdListBean.AdsInfosBean adsInfosBean) {
                ConfigSelfBean bean = getConfigSelfBean(adsInfosBean);
                if (bean == null) {
                    return;
                }
                // Both texts are set without checks because filterData already dropped entries
                // where either is empty.
                helper.setText(R.id.tv_title, bean.getTitle());
                helper.setText(R.id.tv_desc, bean.getContentDesc());
                // The position is the entry's index in the pruned list, found with indexOf.
                statisticShow(bean, item.adsInfos.indexOf(adsInfosBean));
                setOnAdClickListener(helper.itemView, bean, item.adsInfos.indexOf(adsInfosBean));
                List<String> images = bean.getImgUrls();
                if (CollectionUtils3.isEmpty(images)) {
                    return;
                }
                ImageView imageView = helper.getView(R.id.iv_icon);
                // Only the first image URL is loaded, with the mipmap as its default image.
                GlideUtil.loadRoundImage(mContext, imageView, images.get(0), R.mipmap.img_ad_user_lpic_rtext_default, 10);
            }
        });
    }

    /**
     * Removes, in place, entries whose ConfigSelfBean is null or lacks a title, a content
     * description, image URLs or a URL, and returns whether any entry remains. Iterating from the
     * end keeps the indices still to be visited unchanged after each removal.
     */
    private boolean filterData(List<ConfigBean.AdListBean.AdsInfosBean> data) {
        if (data == null) {
            return false;
        }
        int size = data.size();
        for (int i = size - 1; i >= 0; i--) {
            ConfigBean.AdListBean.AdsInfosBean adsInfosBean = data.get(i);
            ConfigSelfBean configSelfBean = getConfigSelfBean(adsInfosBean);
            if (configSelfBean == null
                    || TextUtils.isEmpty(configSelfBean.getTitle())
                    || TextUtils.isEmpty(configSelfBean.getContentDesc())
                    || CollectionUtils3.isEmpty(configSelfBean.getImgUrls())
                    || TextUtils.isEmpty(configSelfBean.getUrl())) {
                data.remove(i);
            }
        }
        return !CollectionUtils3.isEmpty(data);
    }
}
