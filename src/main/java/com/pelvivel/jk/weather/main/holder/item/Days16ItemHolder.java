/*
 * Binds the home-page card that shows the multi-day forecast in one of two modes: a horizontally
 * scrolling row of per-day cells over a day/night temperature chart, or a vertical list that
 * collapses to six days and expands to all of them. bindData copies the day list only when the
 * bean's refresh flag is set, and initView then restores the mode saved in preferences.
 * switchChartList, the radio group and the expand bar all move between the two modes, and
 * switchChartList writes that preference back. In chart mode, drawFifteenDayWeatherChart finds
 * today's position, then fills min and max through setData or refreshData, which reuse cached
 * cells or inflate them asynchronously, and lays a row of transparent tap targets over the cells.
 * A tap on a day posts a detail-refresh event and a tab event, and most interactions also report
 * statistics; the holder can also show an inline guide on an ad event and an overlay guide
 * anchored to a given view.
 */
package com.pelvivel.jk.weather.main.holder.item;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.agile.frame.integration.EventBusManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.main.bean.Days16Bean;
import com.pelvivel.jk.weather.main.bean.item.Days16ItemBean;
import com.pelvivel.jk.weather.main.event.AdItemEvent;
import com.pelvivel.jk.weather.main.event.HomeTabEvent;
import com.pelvivel.jk.weather.main.event.WeatherDetailRefEvent;
import com.pelvivel.jk.weather.modules.weather.adapter.HomeRvWeatherInnerAdapter;
import com.pelvivel.jk.weather.modules.widget.GuideView;
import com.pelvivel.jk.weather.modules.widget.chart.DoubleLineChartView;
import com.pelvivel.jk.weather.modules.widget.chart.HomeDashHorizontalScrollView;
import com.pelvivel.jk.weather.modules.widget.radius.RadiusTextView;
import com.quatatec.adengine.ad.admanager.NPStatisticHelper;
import com.quatatec.statistic.HomePageStatisticUtil;
import com.quatatec.statistic.xnplus.NPEventBean;
import com.quatatec.statistic.xnplus.NPStatistic;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.ClickUtil;
import unnamed.CollectionUtils3;
import unnamed.DateUtils;
import unnamed.Day16GuideView;
import unnamed.GuideBuilder;
import unnamed.GuideContentView;
import com.bumptech.glide.Glide;
import unnamed.LogUtils2;
import unnamed.ScreenUtils;
import unnamed.DensityUtils;
import unnamed.PreferenceStore;
import unnamed.ViewCacheManager;
import unnamed.WeekUtils;

/**
 * isExpanding, tempList and innerList together track list mode: while isExpanding is true the list
 * shows only tempList, at most the first six days, and a tap on the expand bar swaps in
 * mDays16Entitys.
 */
public class Days16ItemHolder extends CommItemHolder<Days16ItemBean> implements View.OnClickListener {
    @BindView(R.id.inner_recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_fifteen_title)
    public TextView tvFifteenTitle;
    @BindView(R.id.fl_expand_tuckup_layout)
    public FrameLayout flExpandTuckupLayout;
    @BindView(R.id.ll_home_fifteen_root)
    public RelativeLayout homeFifteenRoot;
    @BindView(R.id.line_guide)
    public RelativeLayout mLineGuide;
    public int homeDay16GuideMinTop;
    public int homeDay16GuideMaxTop;
    public Activity mActivity;
    /**
     * Full day list copied from the last bean whose refresh flag was set; the chart, the expanded
     * list and the inline guide's six-day check all read it.
     */
    public List<Days16Bean.DaysEntity> mDays16Entitys = new ArrayList<>();
    /**
     * Recreated by initListRecyclerView on every initView; onClick returns early while it is still
     * null.
     */
    public HomeRvWeatherInnerAdapter adapter = null;
    @BindView(R.id.rb_fifteen_day_chart)
    public RadioButton rbFifteenDayChart;
    @BindView(R.id.rb_fifteen_day_list)
    public RadioButton rbFifteenDayList;
    @BindView(R.id.rg_fifteen_day_chart_list_selector)
    public RadioGroup rgFifteenDayChartListSelector;
    @BindView(R.id.ll_fifteen_day_weather)
    public LinearLayout llFifteenDayWeather;
    @BindView(R.id.ll_click_view)
    public LinearLayout chickContain;
    @BindView(R.id.dhsv_fifteen_forecast_item)
    public HomeDashHorizontalScrollView dhsvFifteenForecastItem;
    @BindView(R.id.dlcv_fifteen_day_temp_chart)
    public DoubleLineChartView fifteenDayTempChart;
    @BindView(R.id.fl_fifteen_chart)
    public FrameLayout flFifteenChart;
    /**
     * Key for the ViewCacheManager lookups in refreshData, and sent together with cityName in
     * every detail-refresh event.
     */
    public String areaCode;
    /**
     * 展开收起
     */
    public List<Days16Bean.DaysEntity> innerList = new ArrayList<>();
    /**
     * Holds the first six days, or all of them when there are five; innerList is refilled from it
     * whenever the list collapses.
     */
    public List<Days16Bean.DaysEntity> tempList = new ArrayList<>();
    /**
     * True means the list is collapsed and the next tap on the expand bar shows every day; false
     * means the full list is showing.
     */
    public boolean isExpanding = true;
    public String cityName;
    public boolean isLoad = false;
    /**
     * alpha, windLevel and dateAlpha are recomputed at the start of each setData call and applied
     * to that call's cell only.
     */
    public float alpha;
    /**
     * Position of today's entry, found by drawFifteenDayWeatherChart before any cell is filled;
     * setData dims the cells before it and the value is handed to the chart.
     */
    public int today;
    /**
     * min and max are the night and day temperature series for the chart, allocated per draw with
     * one slot per day and filled by refreshData or setData before they are passed to the chart.
     */
    public int[] min;
    public int[] max;

    /**
     * A shared counter for async inflation callbacks, counting the cells placed so far.
     */
    public int index = 0;
    public float windLevel;
    public float dateAlpha;
    /**
     * Inline guide placed inside mLineGuide by receiveItemEvent; only the Activity constructor
     * creates it.
     */
    public GuideView guideView;

    @BindView(R.id.tv_expand_text)
    public TextView tvExpandText;



    /**
     * Overlay guide built by showMainDay16GuideView; once non-null it makes further calls in this
     * holder return early.
     */
    public Day16GuideView mainDay16GuideView;

    /**
     * Subscribes to the event bus only while the guide_15day preference is true, which is its
     * default, so that receiveItemEvent can show the inline guide.
     */
    public Days16ItemHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.mActivity = activity;
        ButterKnife.bind(this, itemView);

        if(isShowGuide()){
            EventBus.getDefault().register(this);
        }

        this.guideView = new GuideView(mContext, 1002);

        homeDay16GuideMinTop = (int) mContext.getResources().getDimension(R.dimen.home_day16_guide_min_top);
        homeDay16GuideMaxTop = (int) mContext.getResources().getDimension(R.dimen.home_day16_guide_max_top);

    }

    /**
     * Updates only the expand bar's label and right-hand arrow: true selects the expanding text
     * with the tuck-up icon used while every day is listed, and false selects the collapse text
     * with the expand icon; the data is left alone.
     */
    private void changeState(boolean isExpanding) {
        if (isExpanding) {
            tvExpandText.setText(mContext.getResources().getString(R.string.home_15day_list_expanding));
            Drawable drawableRight = mContext.getResources().getDrawable(R.drawable.home_15day_tuckup);
            tvExpandText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
        } else {
            tvExpandText.setText(mContext.getResources().getString(R.string.home_15day_list_collapse));
            Drawable drawableRight = mContext.getResources().getDrawable(R.drawable.home_15day_expand);
            tvExpandText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
        }
        return;
    }

    /**
     * 画十五天天气折线图
     */
    private void drawFifteenDayWeatherChart(List<Days16Bean.DaysEntity> fifteenDayList) {
        // An empty list returns before anything is cleared, so the previous cells, overlays and
        // min/max values stay as they were.
        if (CollectionUtils3.isEmpty(fifteenDayList)) {
            return;
        }
        dhsvFifteenForecastItem.setVisibility(View.VISIBLE);
        // The tap overlays are rebuilt from scratch on every draw, one per day, by either setData
        // or refreshData.
        chickContain.removeAllViews();
        /* 十五天天气气温最低气温 */
        min = new int[fifteenDayList.size()];
        /* 十五天天气最高气温 */
        max = new int[fifteenDayList.size()];
        // If no entry matches the current date, today stays 1, so setData dims the first cell and
        // 1 is passed to the chart.
        today = 1;
        //为当天气温设置不一样的颜色
        Date currentDate = DateUtils.now();

        for (Days16Bean.DaysEntity daysEntity : fifteenDayList) {
            if (DateUtils.isSameDay(daysEntity.getCurDate(), currentDate)) {
                // indexOf returns the first equal entry, which is this loop position when the
                // entries are distinct.
                today = fifteenDayList.indexOf(daysEntity);
                break;
            }
        }
        LogUtils2.d(TAG, TAG + "list.size:" + fifteenDayList.size());
        int marginLeft = (int) mContext.getResources().getDimension(R.dimen.zx_common_margin_8dp);
        int marginRight = (int) mContext.getResources().getDimension(R.dimen.zx_common_margin_8dp);
        int maxWidth = ScreenUtils.getScreenWidth(mContext) - marginLeft - marginRight;
        // Five cells fill the screen width minus both margins; e.g. a 1080 px screen with 24 px
        // margins gives (1080 - 48) / 5 = 206 px per cell, and the scroll view pans across the
        // rest.
        int cellWidth = maxWidth / 5;
        System.currentTimeMillis();
        // Reset before refreshData queues async inflations, because every callback advances this
        // counter.
        index = 0;
        // When the row already holds exactly one cell per day, the cells are refilled in place,
        // and setData also adds each tap overlay and temperature; any other count is cleared and
        // rebuilt by refreshData.
        if (llFifteenDayWeather != null && llFifteenDayWeather.getChildCount() > 0) {
            if (llFifteenDayWeather.getChildCount() == fifteenDayList.size()) {
                for (int i = 0; i < fifteenDayList.size(); i++) {
                    Days16Bean.DaysEntity daysEntity = fifteenDayList.get(i);
                    View childAt = llFifteenDayWeather.getChildAt(i);
                    setData(childAt, daysEntity, cellWidth, true, i);
                }
            } else {
                llFifteenDayWeather.removeAllViews();
                refreshData(fifteenDayList, cellWidth);
            }
        } else {
            // With no row view neither path runs, so min and max keep the zeros they were
            // allocated with.
            if (llFifteenDayWeather != null) {
                llFifteenDayWeather.removeAllViews();
                refreshData(fifteenDayList, cellWidth);
            }
        }
        System.currentTimeMillis();
        // 设置天气数据
        fifteenDayTempChart.setTempDay(max);
        fifteenDayTempChart.setTempNight(min);
        fifteenDayTempChart.setToday(today);

        fifteenDayTempChart.requestLayout();
        fifteenDayTempChart.invalidate();

        // Counts a gesture as a slide only when the x of the up event differs from the x of the
        // down event; returning false leaves the event to the scroll view's normal handling.
        dhsvFifteenForecastItem.setOnTouchListener(new View.OnTouchListener() {
            float lastTouchX = 0.0f;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (lastTouchX != event.getX()) {
                            LogUtils2.e("dkk", "15天气滑动");
                            HomePageStatisticUtil.daySlide();
                            NPStatisticHelper.day15Slide();
                        }
                        break;
                }

                return false;
            }
        });
    }

    /**
     * Shows the list collapsed to tempList and resets isExpanding, so entering list mode always
     * starts with at most six rows.
     */
    private void drawInnerList() {
        // innerList is empty until initView has seen at least five days; in that case the recycler
        // and the expand bar keep whatever visibility they already had.
        if (CollectionUtils3.isEmpty(innerList)) {
            return;
        }
        isExpanding = true;
        innerList.clear();
        innerList.addAll(tempList);
        adapter.replaceData(innerList);
        recyclerView.setVisibility(View.VISIBLE);
        flExpandTuckupLayout.setVisibility(View.VISIBLE);
    }



    /**
     * On an ad event with state 0, shows the inline guide when the card's top lies strictly
     * between 0 and 240 dp within its parent and at least six days are loaded; unregistering
     * afterwards stops later events from reaching this holder.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveItemEvent(AdItemEvent event) {
        if(event.getState()==0){
            int top = homeFifteenRoot.getTop();
            if(guideView != null && guideView.canShow() && mLineGuide != null && top > 0 && top < DensityUtils.dp2px(mContext,240)){
                if(mDays16Entitys != null && mDays16Entitys.size() >=6){
                    mLineGuide.removeAllViews();
                    mLineGuide.addView(guideView);
                    guideView.show();
                    EventBus.getDefault().unregister(this);
                }
            }
        }

    }

    /**
     * Creates a fresh adapter over innerList on each initView, so innerList is the backing data
     * for list mode; initListener must run after this because it attaches the child-click listener
     * to adapter.
     */
    private void initListRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new HomeRvWeatherInnerAdapter(innerList, mContext);
        recyclerView.setAdapter(adapter);

    }

    private void initListener() {
        // initView attaches this only after switchChartList, so on a fresh holder the programmatic
        // check made there does not reach this listener.
        rgFifteenDayChartListSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_fifteen_day_chart:
                        changeState(false);
                        // 展示趋势列表
                        if (llFifteenDayWeather != null && llFifteenDayWeather.getChildCount() > 0) {
                            dhsvFifteenForecastItem.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            flExpandTuckupLayout.setVisibility(View.GONE);
                            PreferenceStore.getInstance().putBoolean("HOME_Day15_LIST_EXPAND", true);
                        } else {
                            switchChartList(true);
                        }

                        HomePageStatisticUtil.dayClick(new HomePageStatisticUtil.ParameterDataBean("trend", "", "trend", ""));
                        NPStatisticHelper.day15Click("趋势", "");
                        break;
                    case R.id.rb_fifteen_day_list:
                        // 展示折叠列表
                        switchChartList(false);
                        HomePageStatisticUtil.dayClick(new HomePageStatisticUtil.ParameterDataBean("list", "", "list", ""));
                        NPStatisticHelper.day15Click("列表", "");
                        break;
                    default:
                        break;
                }
            }
        });
        flExpandTuckupLayout.setOnClickListener(this);
        // Only taps on a row's ll_item child open the detail; the size check and the try block
        // drop positions that are no longer in the adapter's data.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(adapter == null){
                    return;
                }
                List<Days16Bean.DaysEntity> data = adapter.getData();
                if(position>=data.size()){
                    return;
                }
                Days16Bean.DaysEntity daysEntity;
                try {
                    daysEntity = data.get(position);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                //15天快捷UI下面滑动 15日列表
                if (view.getId() == R.id.ll_item) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    // List rows send a fixed temperature of "0", while the chart overlays send the
                    // entity's own temperature.
                    String temperature = "0";
                    WeatherDetailRefEvent weatherDetailRefEvent = new WeatherDetailRefEvent();
                    weatherDetailRefEvent.setTemperature(temperature);
                    weatherDetailRefEvent.setAreaCode(areaCode);
                    weatherDetailRefEvent.setCityName(cityName);
                    weatherDetailRefEvent.setDate(daysEntity.date);
                    EventBusManager.getInstance().post(weatherDetailRefEvent);
                    HomeTabEvent homeTabEvent = new HomeTabEvent(1);
                    EventBusManager.getInstance().post(homeTabEvent);
                    // reserve is the 1-based row; e.g. the third row reports "3", while day15Click
                    // gets the 0-based position.
                    String reserve = "" + (position + 1);
                    HomePageStatisticUtil.dayClick(new HomePageStatisticUtil.ParameterDataBean("15days", reserve, "list", ""));
                    NPStatisticHelper.day15Click(daysEntity.dateInfo, "" + position);
                }
            }
        });

    }

    @Override
    public void bindData(Days16ItemBean itemBean, List<Object> payloads) {
        // Statistics are sent on every bind, including payload binds and repeated binds; only the
        // redraw below is gated.
        super.bindData(itemBean, payloads);
        if (null == itemBean) {
            return;
        }
        HomePageStatisticUtil.dayShow();
        NPEventBean npEventBean = new NPEventBean();
        npEventBean.eventCode = "15day_show";
        npEventBean.pageTitle = "";
        npEventBean.pageId = "home_page";
        npEventBean.elementContent = "";
        npEventBean.elementPosition = "";
        npEventBean.elementType = "1";
        NPStatistic.onShow(npEventBean);
        // refresh is cleared before the list and payload checks, so a refresh that arrives with an
        // empty list or with payloads is consumed without a redraw.
        if (!itemBean.refresh) {
            return;
        }
        itemBean.refresh = false;
        if (itemBean.day16List == null || itemBean.day16List.isEmpty() || (payloads != null && !payloads.isEmpty())) {
            return;
        }
        // The entries are copied into this holder's own list, so adding to or removing from the
        // bean's list later does not affect the chart or the expanded list until the next refresh.
        mDays16Entitys.clear();
        mDays16Entitys.addAll(itemBean.day16List);
        areaCode = itemBean.areaCode;
        cityName = itemBean.cityName;
        initView(itemBean.day16List);
    }

    /**
     * Order matters here: the adapter must exist before switchChartList, because list mode calls
     * adapter.replaceData, and before initListener attaches its child-click listener.
     */
    public void initView(List<Days16Bean.DaysEntity> data) {
        // 先把需要展示的数据检测一遍
        if (data == null || data.isEmpty()) {
            setViewGone(homeFifteenRoot);
            return;
        }
        // With 5 days tempList gets all five, and with 16 it gets entries 0 to 5. Fewer than five
        // hides the card, but the chart and list setup below still runs.
        if (data.size() >= 5) {
            homeFifteenRoot.setVisibility(View.VISIBLE);
            homeFifteenRoot.setLayoutParams(getCustomLayoutParams(homeFifteenRoot));
            if (data.size() >= 6) {
                tempList.clear();
                tempList.addAll(data.subList(0, 6));
            } else {
                tempList.clear();
                tempList.addAll(data);
            }
            innerList.clear();
            innerList.addAll(tempList);
            LogUtils2.e("xzb", "16Day ListSize = " + data.size());
        } else {
            setViewGone(homeFifteenRoot);
        }

        boolean isShowChart;
        //        判断设置的默认显示
        isShowChart = PreferenceStore.getInstance().getBoolean("HOME_Day15_LIST_EXPAND", true);
        LogUtils2.d("dkk", "==================>>> isShowChart = " + isShowChart);
        // The bar starts on the collapse label, matching the collapsed six-day list.
        tvExpandText.setText(mContext.getResources().getString(R.string.home_15day_list_collapse));
        Drawable drawableRight = mContext.getResources().getDrawable(R.drawable.home_15day_expand);
        tvExpandText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);

        initListRecyclerView();
        switchChartList(isShowChart);
        initListener();
    }

    /**
     * Toggles the list between tempList and the full mDays16Entitys; e.g. with 16 days the first
     * tap shows 16 rows and the next tap goes back to 6.
     */
    @Override
    public void onClick(View v) {
        Log.d(TAG, TAG + "onClick: ");
        if (adapter == null) {
            return;
        }
        String source = "";
        if (isExpanding) {
            NPStatisticHelper.day15Click("查看全部", "");
            changeState(true);
            //保存15天点击展开状态 -- 关闭
            isExpanding = false;
            //整条原始数据
            adapter.replaceData(mDays16Entitys);
            source = "expand";

        } else {
            changeState(false);
            NPStatisticHelper.day15Click("点击收起", "");
            //保存15天点击展开状态 -- 开启
            isExpanding = true;
            innerList.clear();
            innerList.addAll(tempList);
            adapter.replaceData(innerList);
            source = "reduce";

        }
        if (itemView == null) {
            return;
        }
        // The style is reported as list only when the saved preference is false, which
        // switchChartList(false) writes.
        String style = PreferenceStore.getInstance().getBoolean("HOME_Day15_LIST_EXPAND", true) ? "trend" : "list";
        HomePageStatisticUtil.dayClick(new HomePageStatisticUtil.ParameterDataBean(source, "", style, ""));
    }

    // 切换图表
    private void switchChartList(boolean isChart) {
        // In list mode the chart row is hidden but its cells and overlays are kept, so the radio
        // listener can later show them again without a redraw.
        if (isChart) {
            recyclerView.setVisibility(View.GONE);
            flExpandTuckupLayout.setVisibility(View.GONE);
            drawFifteenDayWeatherChart(mDays16Entitys);
            // RadioGroup.check on the button that is already checked does nothing, so calls made
            // from within the radio listener do not recurse.
            rgFifteenDayChartListSelector.check(R.id.rb_fifteen_day_chart);
        } else {
            dhsvFifteenForecastItem.setVisibility(View.GONE);
            drawInnerList();
            rgFifteenDayChartListSelector.check(R.id.rb_fifteen_day_list);
        }
        // Written after drawing, so the next initView restores the same mode.
        PreferenceStore.getInstance().putBoolean("HOME_Day15_LIST_EXPAND", isChart);
    }

    /**
     * 主界面判断展示15天天气引导页
     */
    public void checkHomeDay16GuideView(View y){
        LogUtils2.d(TAG, TAG + "->checkHomeDay16GuideView()->进入");
        if(PreferenceStore.getInstance().getBoolean("home_day16_guide_show", false)){
            return;
        }
        showMainDay16GuideView(y);
        LogUtils2.d(TAG, TAG + "->checkHomeDay16GuideView()->完成");
    }

    /**
     * 展示首页15天引导页
     */
    private void showMainDay16GuideView(final View anchorView){
        LogUtils2.d(TAG, TAG + "->showMainDay16GuideView()->进入");
        if (anchorView == null || mContext == null) {
            return;
        }
        if (mainDay16GuideView != null) {
            return;
        }
        try {
            GuideBuilder builder = new GuideBuilder();
            // Dims the screen with overlay alpha 205 and cuts a rounded highlight around
            // anchorView, using corner 20 and padding 25.
            builder.setTargetView(anchorView).setAlpha(205).setOverlayTarget(true).setHighTargetCorner(20).setHighTargetPadding(25);
            final GuideContentView contentView = new GuideContentView();
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mainDay16GuideView != null) {
                        mainDay16GuideView.dismiss();
                    }
                }
            });
            builder.setCallback(new GuideBuilder.Callback() {
                @Override
                public void onShown() {
                    // 8秒钟后自动消失
                    if (anchorView != null) {
                        // The delayed dismiss is posted on anchorView, so the guide closes 8
                        // seconds after showing even if the user never taps the content.
                        anchorView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mainDay16GuideView != null) {
                                    mainDay16GuideView.dismiss();
                                }
                            }
                        }, 1000*8);
                    }

                }

                @Override
                public void onDismiss() {
                    // Releasing the content view here covers both the tap dismissal and the timed
                    // one.
                    if (contentView != null) {
                        contentView.release();
                    }

                }
            });
            builder.addComponent(contentView);
            // Assigned before show, so a later call returns early even if show throws.
            mainDay16GuideView = builder.createGuide();
            mainDay16GuideView.show((Activity) mContext);
            PreferenceStore.getInstance().putBoolean("home_day16_guide_show", true);
            LogUtils2.d(TAG, TAG + "->showMainDay16GuideView()->完成");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 画 15 天天气预报
     */
    private void refreshData(List<Days16Bean.DaysEntity> fifteenDayList, int cellWidth) {

        for (int i = 0; i < fifteenDayList.size(); i++) {
            Days16Bean.DaysEntity daysEntity = fifteenDayList.get(i);
            List<View> views = ViewCacheManager.getInstance(mContext).getViews(areaCode);
            // Position i reuses a cached view only when the cache holds more than i views; e.g.
            // with 10 cached views and 16 days, days 0 to 9 reuse views and days 10 to 15 are
            // inflated.
            if (views != null && views.size() > i) {
                Days16Bean.DaysEntity daysEntity2 = fifteenDayList.get(i);

                View childAt = views.get(i);
                setData(childAt, daysEntity2, cellWidth, false, i);
                ViewGroup.LayoutParams layoutParams1 = childAt.getLayoutParams();
                // A cached view without layout params is given cellWidth by 430 dp.
                if (layoutParams1 == null) {
                    layoutParams1 = new ViewGroup.LayoutParams(cellWidth, DensityUtils.dp2px(mContext, 430));
                }
                childAt.setLayoutParams(layoutParams1);
                llFifteenDayWeather.addView(childAt);
            } else {
                // 异步加载的子项按自身位置取对应的数据
                ViewCacheManager.getInstance(mContext).inflateAsync(R.layout.zx_fifteen_item_forecast, null, i, (view, layoutId, parent, position) -> {

                    // The shared index stops placing cells once as many callbacks as there are
                    // days have run; each cell is appended to the row in the order its callback
                    // arrives.
                    if (index >= fifteenDayList.size()) {
                        return;
                    }
                    setData(view, fifteenDayList.get(position), cellWidth, false, position);
                    index++;
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new ViewGroup.LayoutParams(cellWidth, DensityUtils.dp2px(mContext, 430));
                    }
                    view.setLayoutParams(layoutParams);
                    llFifteenDayWeather.addView(view);
                });
            }

            // Overlay of weight 1 in chickContain that takes taps for this day's cell; these cells
            // get no overlay from setData because isAddView is false.
            View view = new View(mContext);
            view.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, DensityUtils.dp2px(mContext, 430), 1));
            int dayIndex = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    String temperature = daysEntity != null ? daysEntity.getTemperature() : "";
                    WeatherDetailRefEvent weatherDetailRefEvent = new WeatherDetailRefEvent();
                    weatherDetailRefEvent.setTemperature(temperature);
                    weatherDetailRefEvent.setAreaCode(areaCode);
                    weatherDetailRefEvent.setCityName(cityName);
                    weatherDetailRefEvent.setDate(daysEntity.date);
                    EventBusManager.getInstance().post(weatherDetailRefEvent);
                    HomeTabEvent homeTabEvent = new HomeTabEvent(1);
                    EventBusManager.getInstance().post(homeTabEvent);
                    // The style follows the saved mode, and the reported position is dayIndex, the
                    // 0-based position captured for this iteration.
                    String style = PreferenceStore.getInstance().getBoolean("HOME_Day15_LIST_EXPAND", true) ? "trend" : "list";
                    HomePageStatisticUtil.dayClick(new HomePageStatisticUtil.ParameterDataBean("15days", "", style, ""));
                    NPEventBean npEventBean = new NPEventBean();
                    npEventBean.eventCode = "15day_click";
                    npEventBean.pageTitle = "";
                    npEventBean.pageId = "home_page";
                    npEventBean.elementContent = daysEntity.dateInfo;
                    npEventBean.elementPosition = "" + dayIndex;
                    npEventBean.elementType = "1";
                    NPStatistic.onClick(npEventBean);

                }

            });
            // Highlights the overlay itself while it is pressed and clears it on up or cancel;
            // returning false lets the click listener still fire.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    LogUtils2.e("lpb", "----event>" + event.getAction());
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            view.setBackgroundResource(R.drawable.bg_comm_item_click);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            view.setBackgroundResource(0);
                            break;
                    }
                    return false;
                }
            });
            chickContain.addView(view);

            // indexOf gives the first equal entry, so distinct entries land in slot i.
            min[fifteenDayList.indexOf(daysEntity)] = daysEntity.getMinTemper();
            max[fifteenDayList.indexOf(daysEntity)] = daysEntity.getMaxTemper();
        }
        // Called once, after the loop has taken every cached view it needed for this area.
        ViewCacheManager.getInstance(mContext).removeViews(areaCode);

    }

    /**
     * Fills one cell from daysEntity; when isAddView is true it also appends that day's overlay
     * and writes min and max at index, which must lie within the arrays allocated by
     * drawFifteenDayWeatherChart.
     */
    private void setData(View childAt, Days16Bean.DaysEntity daysEntity, int cellWidth, boolean isAddView, int index) {
        alpha = 1;
        windLevel = 0.7f;
        dateAlpha = 0.5f;
        // Days before today get 0.4 on every view, while today and later days get full opacity,
        // with the date at 0.5 and the wind level at 0.7; e.g. today = 2 dims cells 0 and 1.
        if (index < today) {
            alpha = 0.4f;
            windLevel = 0.4f;
            dateAlpha = 0.4f;
        } else if (index == today) {
            dateAlpha = 0.5f;
            windLevel = 0.7f;
            alpha = 1;
        } else {
            alpha = 1;
            dateAlpha = 0.5f;
            windLevel = 0.7f;
        }
        TextView tvWeekItem = childAt.findViewById(R.id.weather_week_day_txt);
        TextView tvWeekTime = childAt.findViewById(R.id.weather_week_day_time);
        TextView mDayWeatherCondition = childAt.findViewById(R.id.day_weather_condition);
        ImageView mDayWeatherIcon = childAt.findViewById(R.id.day_weather_icon);
        TextView mDayWeatherTemper = childAt.findViewById(R.id.day_weather_temper);

        TextView mNightTemperatureTv = childAt.findViewById(R.id.night_weather_temper);
        ImageView mNightWeatherIcon = childAt.findViewById(R.id.night_weather_icon);
        TextView mNightWeatherCondition = childAt.findViewById(R.id.night_weather_condition);

        TextView mWeatherWindDirection = childAt.findViewById(R.id.weather_wind_direction);
        TextView mWeatherWindLevel = childAt.findViewById(R.id.weather_wind_level);
        RadiusTextView mWeatherWindAlq = childAt.findViewById(R.id.tv_weather_wind_aqi);

        // This week text is always replaced below, either by dateInfo or by "-".
        tvWeekItem.setText(WeekUtils.getWeekText(daysEntity.getCurDate()));
        if (!TextUtils.isEmpty(daysEntity.dateInfo)) {
            String dataInfo = "";
            // A dateInfo containing 星期 has it shortened to 周 before display.
            if (daysEntity.dateInfo.contains("星期")) {
                dataInfo = daysEntity.dateInfo.replace("星期", "周");
            } else {
                dataInfo = daysEntity.dateInfo;
            }
            tvWeekItem.setText(dataInfo);
        } else {
            tvWeekItem.setText("-");
        }

        Glide
                .with(mContext)
                .load(daysEntity.getDayWeatherIcon())
                .into(mDayWeatherIcon);
        mDayWeatherTemper.setText(daysEntity.getMaxTemperStr());
        tvWeekTime.setText(DateUtils.formatDate(daysEntity.getCurDate()));

        tvWeekItem.setAlpha(alpha);
        tvWeekTime.setAlpha(dateAlpha);
        mWeatherWindLevel.setAlpha(windLevel);
        mDayWeatherCondition.setAlpha(alpha);
        mDayWeatherIcon.setAlpha(alpha);
        mDayWeatherTemper.setAlpha(alpha);
        mNightWeatherIcon.setAlpha(alpha);
        mNightWeatherCondition.setAlpha(alpha);
        mWeatherWindDirection.setAlpha(alpha);
        mNightTemperatureTv.setAlpha(alpha);
        if (mWeatherWindAlq != null) {
            mWeatherWindAlq.setAlpha(alpha);
        }

        String dayDesc = daysEntity.getDayDesc();
        // Descriptions longer than three characters use 12 dip and shorter ones 16 dip; e.g. a
        // four-character description is shown at 12 dip.
        if (!TextUtils.isEmpty(dayDesc) && dayDesc.length() > 3) {
            mDayWeatherCondition.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        } else {
            mDayWeatherCondition.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }
        mDayWeatherCondition.setText(dayDesc);

        String nightDesc = daysEntity.getNightDesc();
        if (!TextUtils.isEmpty(nightDesc) && nightDesc.length() > 3) {
            mNightWeatherCondition.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        } else {
            mNightWeatherCondition.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }

        Glide
                .with(mContext)
                .load(daysEntity.getNightWeatherIcon())
                .into(mNightWeatherIcon);
        mNightWeatherCondition.setText(nightDesc);

        mNightTemperatureTv.setText(daysEntity.getMinTemperStr());

        if (!TextUtils.isEmpty(daysEntity.getWindDirection())) {
            mWeatherWindDirection.setText(daysEntity.getWindDirection());
        } else {
            mWeatherWindDirection.setText("-");
        }

        if (!TextUtils.isEmpty(daysEntity.getWindScope())) {
            mWeatherWindLevel.setText(daysEntity.getWindScope());
        } else {
            mWeatherWindLevel.setText("-");
        }

        daysEntity.getAqiDesc();
        if (mWeatherWindAlq != null) {
            mWeatherWindAlq.setAirQualityGrade(daysEntity.getAqi());
        }
        // Only the in-place refill in drawFifteenDayWeatherChart passes true; refreshData builds
        // its own overlays and temperature entries instead.
        if (isAddView) {
            View view = new View(mContext);
            view.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, DensityUtils.dp2px(mContext, 430), 1));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    String temperature = daysEntity != null ? daysEntity.getTemperature() : "";

                    WeatherDetailRefEvent weatherDetailRefEvent = new WeatherDetailRefEvent();
                    weatherDetailRefEvent.setTemperature(temperature);
                    weatherDetailRefEvent.setAreaCode(areaCode);
                    weatherDetailRefEvent.setCityName(cityName);
                    weatherDetailRefEvent.setDate(daysEntity.date);
                    EventBusManager.getInstance().post(weatherDetailRefEvent);
                    HomeTabEvent homeTabEvent = new HomeTabEvent(1);
                    EventBusManager.getInstance().post(homeTabEvent);
                    String style = PreferenceStore.getInstance().getBoolean("HOME_Day15_LIST_EXPAND", true) ? "trend" : "list";
                    int reserve = 1;
                    if (chickContain != null) {
                        // reserve is the overlay's 1-based position; if the overlay is no longer
                        // in chickContain, indexOfChild gives -1, the sum is 0, and it is bumped
                        // to 1.
                        reserve = chickContain.indexOfChild(view) + 1;
                        if (reserve == 0) {
                            reserve += 1;
                        }
                    }
                    HomePageStatisticUtil.dayClick(new HomePageStatisticUtil.ParameterDataBean("15days", "" + reserve, style, ""));
                    // The reported position is the captured 0-based index parameter, not the
                    // shared field of the same name.
                    NPStatisticHelper.day15Click(tvWeekItem.getText().toString(), "" + index);
                }
            });
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    LogUtils2.e("lpb", "----event>" + event.getAction());
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Unlike refreshData's overlays, this one highlights the cell
                            // underneath rather than itself.
                            childAt.setBackgroundResource(R.drawable.bg_comm_item_click);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            childAt.setBackgroundResource(0);
                            break;
                    }
                    return false;
                }
            });
            chickContain.addView(view);

            min[index] = daysEntity.getMinTemper();
            max[index] = daysEntity.getMaxTemper();
        }

    }

    /**
     * Passes the fragment to the base class only; it does not bind views, register for events or
     * create guideView as the Activity constructor does.
     */
    public Days16ItemHolder(@NonNull View itemView, Fragment mFragment) {
        super(itemView, mFragment);
    }

    /**
     * Read only by the Activity constructor; true by default.
     */
    private boolean isShowGuide(){
        return PreferenceStore.getInstance().getBoolean("guide_15day", true);
    }
}
