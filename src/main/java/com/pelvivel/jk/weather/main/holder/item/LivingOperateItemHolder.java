/*
 * Shows operate life-index entries, which arrive as ready-built Views, in a three-column grid. An
 * NRecyclerViewAdapter places each View into a cell. bindData records a show event and trims the
 * list to full rows. It collapses the card when nothing remains and replaces the adapter data only
 * while the bean's refresh flag is set. Clicks on operate entries come back through
 * LivingItemClickCallback and are forwarded to mCallback.
 */
package com.pelvivel.jk.weather.main.holder.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.comm.NRecyclerViewAdapter;
import com.pelvivel.jk.weather.config.bean.ConfigEntity;
import com.pelvivel.jk.weather.main.bean.LivingEntity;
import com.pelvivel.jk.weather.main.bean.item.LivingOperateItemBean;
import com.quatatec.statistic.BusinessStatisticUtil;

import java.util.List;

import unnamed.LivingItemClickCallback;

/**
 * 运营生活指数的Item条目
 */
public class LivingOperateItemHolder extends CommItemHolder<LivingOperateItemBean> implements LivingItemClickCallback {

    @BindView(R.id.living_operate_item_gridview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.living_operate_item_llyt)
    public ConstraintLayout mRootView;


    public NRecyclerViewAdapter mLivingOperateAdapter = null;

    public LivingOperateItemHolder(@NonNull View view) {
        super(view);

        ButterKnife.bind(this, view);

        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // A View can have only one parent. Its current parent is therefore emptied before the View
        // is moved. item_root is also cleared, so a recycled cell holds only this position's View.
        mLivingOperateAdapter = new NRecyclerViewAdapter<View>(mContext, R.layout.adapter_home_main_living_option_item, null) {

            @Override public void onBindViewHolder(NViewHolder holder, View view, int position) {
                if (view == null) {
                    return;
                }
                //这里防止RecycleView回收时会出现复用的问题，移除掉View
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                }

                FrameLayout frameLayout = (FrameLayout) holder.getView(R.id.item_root);
                frameLayout.removeAllViews();
                frameLayout.addView(view);
            }
        };
        mRecyclerView.setAdapter(mLivingOperateAdapter);
    }

    @Override public void bindData(LivingOperateItemBean livingOperateItemBean, List<Object> payloads) {
        super.bindData(livingOperateItemBean, payloads);
        if (livingOperateItemBean == null || itemView == null) {
            return;
        }
        BusinessStatisticUtil.businessShow(new BusinessStatisticUtil.ParameterDataBean("lifeindex", "", "", "", "", "", "home_page", ""));

        if (livingOperateItemBean.adlivingViewList != null && livingOperateItemBean.adlivingViewList.size() > 0){
            // Keeps whole rows of three. For example, 7 views become 6, and 2 become 0, which then
            // collapses the card. This runs before the payload check, so partial updates trim too.
            // subList returns a view backed by the original list.
            livingOperateItemBean.adlivingViewList = livingOperateItemBean.adlivingViewList.subList(0,(livingOperateItemBean.adlivingViewList.size()/3)*3);
        }
        if (payloads != null && !payloads.isEmpty()) {
            return;
        }
        List<View> livingOptionList = livingOperateItemBean.adlivingViewList;
        if (livingOptionList == null || livingOptionList.isEmpty()) {
            setViewGone(mRootView);
            return;
        }

        // Without refresh the adapter keeps its data. Clearing the flag after replaceData makes
        // later binds of the same bean skip it.
        if (!livingOperateItemBean.refresh){
            return;
        }
        mRootView.setVisibility(View.VISIBLE);

        if (mLivingOperateAdapter != null) {
            // When the root already has params, this changes them in place: full width, no top
            // margin, spacing on the sides and bottom.
            getCustomLayoutParams(mRootView);
            mLivingOperateAdapter.replaceData(livingOperateItemBean.adlivingViewList);
            livingOperateItemBean.refresh = false;
        }
    }

    private void test() {}

    @Override public void onClickLivingItem(LivingEntity livingEntity, int pos) {
        //不会触发
    }

    /**
     * Does nothing when no NewsScrollCallback has been set.
     */
    @Override public void onClickLivingOperateItem(ConfigEntity.AttributeMapBean attributeMapBean) {
        if (mCallback != null) {
            mCallback.onClickLivingOperateItem(attributeMapBean);
        }
    }
}
