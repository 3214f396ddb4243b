/*
 * Shows one group of ad entries as a grid of icon-and-title cells, four to a row. bindData first
 * prunes item.adsInfos in place through filterData and hides the row's first child view when no
 * usable entry is left. Otherwise it shows that view, sets or hides the group title, and installs
 * a new BaseQuickAdapter over the pruned list. Each cell's convert gets the entry's ConfigSelfBean
 * from getConfigSelfBean, fills the title, passes the bean and its list position to statisticShow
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
 * 图标样式
 */
public class CenterIconTextHolder extends CenterCommonHolder {

    /**
     * Grid of child cells. Its layout manager is set once in the constructor, and its adapter is
     * replaced on every bindData call.
     */
    public RecyclerView mRecyclerView;

    public CenterIconTextHolder(View itemView) {
        super(itemView, 4);
        mRecyclerView = getView(R.id.recyclerView);
        // Four spans per row, so the entries fill rows of four cells each.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void bindData(AdGroup item) {
        super.bindData(item);
        // filterData comes last in this condition, so it only runs on a non-null, non-empty list.
        // A null item or an empty list skips it and hides the row's first child.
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
        // The adapter gets the same list object that filterData pruned. Only entries with a title,
        // an image list and a URL reach convert.
        mRecyclerView.setAdapter(new BaseQuickAdapter<ConfigBean.AdListBean.AdsInfosBean, BaseViewHolder>(R.layout.center_item_icon_text_child, item.adsInfos) {
            @Override
            public void convert(BaseViewHolder helper, ConfigBean.AdListBean.AdsInfosBean adsInfosBean) {
                ConfigSelfBean bean = getConfigSelfBean(adsInfosBean);
                if (bean == null) {
                    return;
                }
                // The title comes first, and the content description is used only when the title
                // is empty. If both are empty, neither setText call is made.
                if (!TextUtils.isEmpty(bean.getTitle())) {
                    helper.setText(R.id.tv_title, bean.getTitle());
                } else  if (!TextUtils.isEmpty(bean.getContentDesc())){
                    helper.setText(R.id.tv_title, bean.getContentDesc());
                }
                // The position passed is the entry's index in the pruned list. indexOf returns the
                // first matching entry.
                statisticShow(bean, item.adsInfos.indexOf(adsInfosBean));
                setOnAdClickListener(helper.itemView, bean, item.adsInfos.indexOf(adsInfosBean));
                List<String> images = bean.getImgUrls();
                if (CollectionUtils3.isEmpty(images)) {
                    return;
                }
                ImageView imageView = helper.getView(R.id.iv_icon);
                // Only the first image URL is loaded, with the mipmap as its default image.
                GlideUtil.loadRoundImage(mContext, imageView, images.get(0), R.mipmap.img_ad_icon_circle_default, 23);
            }
        });
    }

    /**
     * Removes, in place, each entry whose ConfigSelfBean is null or lacks a title, image URLs or a
     * URL, then returns whether any entry remains. Walking from the last index down means each
     * remove(i) only shifts entries already checked. For example, with five entries where index 3
     * fails, removing it moves old index 4 to index 3, which has already been visited.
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
                    || CollectionUtils3.isEmpty(configSelfBean.getImgUrls())
                    || TextUtils.isEmpty(configSelfBean.getUrl())) {
                data.remove(i);
            }
        }
        return !CollectionUtils3.isEmpty(data);
    }
}
