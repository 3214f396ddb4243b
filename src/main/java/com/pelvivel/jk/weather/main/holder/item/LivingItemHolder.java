/*
 * Shows the life-index card, a three-column grid of LivingEntity items filled by LivingAdapter,
 * with a text-link ad slot above a hidden calendar view. bindData decides whether the card is
 * shown or collapsed, picks the background from the number of operate views, loads the ad and
 * replaces the grid data only while the bean's refresh flag is set. A grid click reports two
 * statistics events and then forwards the entity to mCallback. The holder reads and clears flags
 * on the bean, so a bean that is bound again without being marked for refresh keeps its grid data.
 */
package com.pelvivel.jk.weather.main.holder.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.main.adapter.LivingAdapter;
import com.pelvivel.jk.weather.main.bean.LivingEntity;
import com.pelvivel.jk.weather.main.bean.item.LivingItemBean;
import com.pelvivel.jk.weather.main.view.HomeCalendarView;
import com.quatatec.statistic.HomePageStatisticUtil;
import com.quatatec.statistic.xnplus.NPEventBean;
import com.quatatec.statistic.xnplus.NPStatistic;

import java.util.List;

import unnamed.ClickUtil;
import unnamed.LogUtils2;
import unnamed.TextChainAdHelper;

/**
 * 生活指数的 Item条目
 */
public class LivingItemHolder extends CommItemHolder<LivingItemBean> {

    @BindView(R.id.living_item_gridview)
    public RecyclerView mGridView;
    @BindView(R.id.living_item_rootview)
    public ViewGroup mRootView;
    @BindView(R.id.living_item_calendar_view)
    public HomeCalendarView mCalendarView;
    @BindView(R.id.fl_textline_ad)
    public FrameLayout flTextlineAd;
    @BindView(R.id.tv_model_title)
    public TextView tvModelTitle;


    public LivingAdapter mLivingAdapter = null;

    public TextChainAdHelper textChainAdCommonHelper;

    /**
     * Set to true at the end of the constructor, so the first full bind of each holder loads the
     * ad even when refresh is false.
     */
    public boolean isFastLoad = false;

    public LivingItemHolder(@NonNull View view) {
        super(view);

        ButterKnife.bind(this, view);

        mLivingAdapter = new LivingAdapter(view.getContext());
        mGridView.setAdapter(mLivingAdapter);
        mGridView.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
        // Drops rapid repeated clicks. The position indexes the adapter's current data list.
        mLivingAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (ClickUtil.isFastClick()) return;
            List<LivingEntity> dataList = adapter.getData();

            LivingEntity tempItem = dataList.get(position);
            onClickLivingItem(tempItem, position);
        });

        textChainAdCommonHelper = new TextChainAdHelper();
        tvModelTitle.setText("生活指数");
        isFastLoad = true;
    }

    @Override
    public void bindData(LivingItemBean livingItemBean, List<Object> payloads) {
        super.bindData(livingItemBean, payloads);

        if (livingItemBean == null || itemView == null) {
            return;
        }
        LogUtils2.debug("dkk", "--------------- 生活指数 bindData");
        // A non-empty payload list means a partial update, and it skips the whole rebind,
        // including the visibility and ad logic.
        if (payloads != null && !payloads.isEmpty()) {
            return;
        }
        List<LivingEntity> livingList = livingItemBean.livingList;

        // With no entries the card collapses through setViewGone and keeps its old grid data.
        if (livingList == null || livingList.isEmpty()) {
            setViewGone();
            return;
        } 
        mRootView.setVisibility(View.VISIBLE);

        HomePageStatisticUtil.lifeindexShow(new HomePageStatisticUtil.ParameterDataBean());

        List<View> operateList = livingItemBean.operateList;

        // With three or more operate views the card gets a background with top corners only.
        // Otherwise it uses a fully rounded background, adds bottom padding to the grid and sets
        // isNeedBottomRadius on the bean. That flag later decides the bottom margin in
        // getNoSpaceLayoutParams.
        if (operateList != null && operateList.size() >= 3) {
            mRootView.setBackgroundResource(R.drawable.bg_comm_item_black_top_corner7);
        } else {
            livingItemBean.isNeedBottomRadius = true;
            int space = (int) mContext.getResources().getDimension(R.dimen.dimen_home_item_divider);
            mGridView.setPadding(0, 0, 0, space);
            mRootView.setBackgroundResource(R.drawable.bg_comm_item_corner7);
        }

        //  隐藏日历
        mCalendarView.setVisibility(View.GONE);
        //  展示数据做成快刷
        if (isFastLoad) {
            isFastLoad = false;
            loadTextChainAd();
        } else {
            if (livingItemBean.refresh) {
                loadTextChainAd();
            }
        }
        // Without refresh the grid and layout params stay as they were. Clearing refresh after the
        // data is set makes later binds of the same bean skip the reload.
        if (!livingItemBean.refresh) {
            return;
        }
        if (mLivingAdapter != null) {
            mRootView.setLayoutParams(getNoSpaceLayoutParams(mRootView, livingItemBean.isNeedBottomRadius));
            mLivingAdapter.setNewData(livingItemBean.livingList);
            mGridView.setFocusable(false);
            livingItemBean.refresh = false;
        }
    }

    //入口点击数据上报
    public static void trackCalendarClick() {
        // Reports the calendar entry at the fixed position "(1,0)", together with the same event
        // code used for grid items.
        HomePageStatisticUtil.lifeindexClick(new HomePageStatisticUtil.ParameterDataBean("", "(1,0)", "", ""));

        NPEventBean npEventBean = new NPEventBean();
        npEventBean.eventCode = "lifeindex_click";
        npEventBean.pageId = "home_page";
        npEventBean.pageTitle = "";
        npEventBean.elementContent = "日历";
        npEventBean.elementPosition = "0";
        npEventBean.elementType = "1";
        NPStatistic.onClick(npEventBean);
    }

    /**
     * 加载文字链广告
     */
    public void loadTextChainAd() {
        if (null != textChainAdCommonHelper) {
            textChainAdCommonHelper.loadAd(mContext, flTextlineAd, "zuidian_home_life_txtlink");
        }
    }

    public void onClickLivingItem(LivingEntity livingEntity, int pos) {
        if (livingEntity != null) {
            // Reported row and column are computed from the adapter position. Position 0 gives
            // (2,1), and position 4 gives row (4+6)/3 = 3 and column 4%3+1 = 2, so (3,2). The
            // second event reports the raw position instead.
            int row = (pos + 6) / 3;
            int col = pos % 3 + 1;
            String position = "(" + row + "," + col + ")";
            HomePageStatisticUtil.lifeindexClick(new HomePageStatisticUtil.ParameterDataBean(livingEntity.name, position, "", ""));

            NPEventBean npEventBean = new NPEventBean();
            npEventBean.eventCode = "lifeindex_click";
            npEventBean.pageId = "home_page";
            npEventBean.pageTitle = "";
            npEventBean.elementContent = livingEntity.name;
            npEventBean.elementPosition = pos + "";
            npEventBean.elementType = "1";
            NPStatistic.onClick(npEventBean);
        }
        // Runs even when livingEntity is null. Only the statistics are skipped.
        if (mCallback != null) {
            mCallback.onClickLivingItem(livingEntity);
        }
    }

    public void setRecyclerViewMargin() {
        if (mRootView == null) {
            return;
        }
        // Requires existing RecyclerView params. Zeroes the left, top and right margins and sets
        // the bottom margin to the spacing.
        ViewGroup.MarginLayoutParams itemViewParam = (RecyclerView.LayoutParams) mRootView.getLayoutParams();
        itemViewParam.setMargins(0, 0, 0, (int) mContext.getResources().getDimension(R.dimen.zx_common_margin_8dp));
        mRootView.setLayoutParams(itemViewParam);
    }


    /**
     * Works like CommItemHolder.setViewGone, but always on mRootView.
     */
    public void setViewGone() {

        RecyclerView.LayoutParams itemViewParam = (RecyclerView.LayoutParams) mRootView.getLayoutParams();
        if (itemViewParam == null) {
            return;
        }
        itemViewParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
        itemViewParam.height = 0;
        int spacing = (int) mContext.getResources().getDimension(R.dimen.zx_common_margin_8dp);
        itemViewParam.setMargins(spacing, 0, spacing, 0);
        mRootView.setLayoutParams(itemViewParam);
        mRootView.setVisibility(View.GONE);
    }
}
