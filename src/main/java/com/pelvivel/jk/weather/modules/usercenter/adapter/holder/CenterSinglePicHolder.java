/*
 * Shows one group of ad entries as a two-column grid of image-only cells. bindData prunes
 * item.adsInfos in place through filterData and hides the row's first child view when nothing
 * usable is left. Otherwise it shows that view, sets or hides the group title, and attaches a new
 * BaseQuickAdapter over the pruned list. Each cell's convert resolves its ConfigSelfBean, passes
 * it and its position to statisticShow and setOnAdClickListener, and loads the first image as a
 * rounded picture.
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
 * 单图
 */
public class CenterSinglePicHolder extends CenterCommonHolder {

    /**
     * Grid of image cells. Its layout manager is set in the constructor, and its adapter is
     * rebuilt on every bindData call.
     */
    public RecyclerView mRecyclerView;

    public CenterSinglePicHolder(View itemView) {
        super(itemView, 2);
        mRecyclerView = getView(R.id.recyclerView);
        // Two spans per row, so the images are laid out in pairs.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void bindData(AdGroup item) {
        // filterData is reached only for a non-empty list. Otherwise the row's first child is
        // hidden and the method returns.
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
        // The adapter wraps the list that filterData pruned, so each bound entry has images and a
        // URL.
        mRecyclerView.setAdapter(new BaseQuickAdapter<ConfigBean.AdListBean.AdsInfosBean, BaseViewHolder>(R.layout.center_item_single_pic_child, item.adsInfos) {
            @Override
            public void convert(BaseViewHolder helper, ConfigBean.AdListBean.AdsInfosBean adsInfosBean) {
                ConfigSelfBean bean = getConfigSelfBean(adsInfosBean);
                if (bean == null) {
                    return;
                }
                // There are no texts to fill, so the cell only reports itself and wires the click
                // using its index in the pruned list.
                statisticShow(bean, item.adsInfos.indexOf(adsInfosBean));
                setOnAdClickListener(helper.itemView, bean, item.adsInfos.indexOf(adsInfosBean));
                List<String> images = bean.getImgUrls();
                if (CollectionUtils3.isEmpty(images)) {
                    return;
                }
                ImageView imageView = helper.getView(R.id.iv_icon);
                // Only the first image URL is loaded, with the mipmap as its default image.
                GlideUtil.loadRoundImage(mContext, imageView, images.get(0), R.mipmap.img_ad_user_singgle_pic_default, 7);
            }
        });
    }

    /**
     * Keeps only entries whose ConfigSelfBean exists and has both image URLs and a URL. Titles and
     * descriptions are not required here. Removal runs from the last index down so that earlier
     * indices stay valid, and the method returns whether anything is left.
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
                    || CollectionUtils3.isEmpty(configSelfBean.getImgUrls())
                    || TextUtils.isEmpty(configSelfBean.getUrl())) {
                data.remove(i);
            }
        }
        return !CollectionUtils3.isEmpty(data);
    }
}
