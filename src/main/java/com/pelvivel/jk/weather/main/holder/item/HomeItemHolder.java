/*
 * Binds one HomeItemBean onto the home page's top weather card: current conditions, a
 * minutely-rain banner with a rain or snow Lottie background, a flipper of weather warnings, a
 * today/tomorrow summary, a typhoon entry, a hot-search strip and several ad slots. bindData is
 * the entry point. With no payloads it rebuilds every section, but only while bean.refresh is set,
 * and then clears that flag. With payloads it re-runs only the sections named by each
 * MultiTypeAdapter.ItemType. Fields such as mAreaCode, mRealTimeBean, dayDate, tommDate and
 * tommTemper are filled during binding and read later by onClick, which mostly posts a
 * WeatherDetailRefEvent and then a HomeTabEvent. The three-argument constructor registers on
 * EventBus, so onDestroy must run to unregister it and clear mHadler; onResume and onPause start
 * and stop the flippers.
 */
package com.pelvivel.jk.weather.main.holder.item;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.agile.frame.integration.EventBusManager;
import com.agile.frame.utils.DeviceUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.ad.view.AdContainer;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.comm.AirQuailtyTipsView;
import com.pelvivel.jk.weather.comm.CommDayView;
import com.pelvivel.jk.weather.comm.CommTipsView;
import com.pelvivel.jk.weather.config.AppConfigHelper;
import com.pelvivel.jk.weather.db.AttentionCityHelper;
import com.pelvivel.jk.weather.jpush.entitys.WarnWeatherPushEntity;
import com.pelvivel.jk.weather.main.adapter.MultiTypeAdapter;
import com.pelvivel.jk.weather.main.bean.Days16Bean;
import com.pelvivel.jk.weather.main.bean.item.HomeItemBean;
import com.pelvivel.jk.weather.main.event.HomeTabEvent;
import com.pelvivel.jk.weather.main.event.WeatherDetailRefEvent;
import com.pelvivel.jk.weather.main.holder.CommRightHolder;
import com.pelvivel.jk.weather.modules.bean.RealTimeWeatherBean;
import com.pelvivel.jk.weather.modules.events.SYSDismissEvent;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;
import com.pelvivel.jk.weather.modules.search.mvp.ui.activity.SearchActivity;

import com.pelvivel.jk.weather.modules.search.view.HomeSearchView;
import com.pelvivel.jk.weather.modules.waterDetail.mvp.entity.WaterEntity;
import com.quatatec.adengine.NiuAdEngine;
import com.quatatec.adengine.ad.admanager.NPStatisticHelper;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.listener.AdListener;
import com.quatatec.adengine.ad.listener.AdManager;
import com.quatatec.adengine.ad.view.AbsCarouselAdView;
import com.quatatec.statistic.BusinessStatisticUtil;
import com.quatatec.statistic.HomePageStatisticUtil;
import com.xiaoniuhy.calendar.data.bean.FestivalBean;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.CalendarHelper;
import unnamed.NewsScrollCallback;
import unnamed.DensityUtils;
import unnamed.LottieHelper;
import unnamed.PreferenceStore;
import unnamed.WarningStateHelper;
import unnamed.ComRequestAdHelper;
import unnamed.LottieResUtils;
import unnamed.FontUtils;
import unnamed.ClickUtil;
import unnamed.ResultCallback;
import unnamed.AudioPlayerHelper;
import com.bumptech.glide.Glide;
import unnamed.StatusBarUtils2;
import unnamed.NavUtil;
import unnamed.LogUtils2;
import unnamed.ViewStatusListener;
import unnamed.WeatherUtils;

/**
 * One instance is installed as the click listener on many child views in initListener and
 * init2Days, and onClick tells them apart by comparing view ids.
 */
public class HomeItemHolder extends CommItemHolder<HomeItemBean> implements View.OnClickListener {
    public static final int MAX_WARN_COUNT = 3;
    /**
     * Overwritten from bean.areaCode on every bindData. It keys the warning-dismissed state and is
     * sent with voice, air-quality and detail events, so it stays empty until the first bind.
     */
    public String mAreaCode = "";
    @BindView(R.id.home_item_voice)
    public LottieAnimationView voiceIv;
    @BindView(R.id.imgBackground)
    public ImageView imgBackground;
    @BindView(R.id.llyRl)
    public LinearLayout llyRl;
    @BindView(R.id.rl_year)
    public TextView rl_year;
    @BindView(R.id.jkrl_jq)
    public LinearLayout jkrl_jq;
    @BindView(R.id.jkrl_data)
    public TextView jkrl_data;
    @BindView(R.id.jkrl_jq_tx)
    public TextView jkrl_jq_tx;
    @BindView(R.id.home_item_airview)
    public AirQuailtyTipsView airView;
    @BindView(R.id.home_item_daycommview)
    public CommDayView dayCommView;
    @BindView(R.id.home_item_tomcommview)
    public CommDayView tomCommView;
    @BindView(R.id.home_item_dayrlyt)
    public LinearLayout dayRlyt;
    @BindView(R.id.home_item_warningrlyt)
    public RelativeLayout warningRlyt;
    @BindView(R.id.home_item_warningtips)
    public TextView warningTipsTv;
    @BindView(R.id.home_item_viewflipper)
    public ViewFlipper viewFlipper;
    @BindView(R.id.home_item_typhoonview)
    public CommTipsView typhoonView;
    @BindView(R.id.home_item_du)
    public TextView temperDuTv;
    @BindView(R.id.home_item_temper)
    public TextView temperTv;
    @BindView(R.id.home_item_skycondesc)
    public TextView skyconDescTv;
    @BindView(R.id.home_item_speeddesc)
    public TextView speedDescTv;
    @BindView(R.id.home_item_speedvalue)
    public TextView speedValueTv;
    @BindView(R.id.text_publish_time)
    public TextView mTextPublishTime;
    @BindView(R.id.home_today_hot_search)
    public HomeSearchView todayHotSearch;
    @BindView(R.id.llybottom)
    public LinearLayout llybottom;

    /**
     * Weather type whose precipitation animation is currently playing. initMinutelyRain compares
     * against it so the same rain or snow animation is not restarted on each refresh. It is reset
     * to an empty string whenever no animation applies, so the next rain or snow type starts one
     * again.
     */
    public String oldWaterType;
    /**
     * Both markers are matched with contains() against the weather type, and the snow marker is
     * tested first. A type that contains both markers therefore plays the snow animation.
     */
    public final String XUE = "雪";
    public final String YU = "雨";
    public String oldWeatherNum;

    @BindView(R.id.view_lottie)
    public LottieAnimationView viewLottie;

    //文字链广告位
    @BindView(R.id.item_character)
    public AdContainer itemCharacter;
    //顶部banner广告位
    @BindView(R.id.ad_top_banner_container)
    public AdContainer topBannerContainer;
    //右上角运营位
    @BindView(R.id.home_item_righttop_operate_llyt)
    public FrameLayout rightTopLlyt;
    //大喇叭广告位
    @BindView(R.id.home_item_rightbottom_operate_llyt)
    public FrameLayout rightBottomLlyt;
    @BindView(R.id.home_item_rainhint)
    public TextView rainHintTv;
    @BindView(R.id.home_item_rainhint_ly)
    public RelativeLayout rainHintLayout;


    @BindView(R.id.imvTips)
    public LottieAnimationView imvTips;


    @BindView(R.id.layout_home_root)
    public LinearLayout mLayoutRoot;
    public boolean isWaringViewWhite = true;
    public Activity activity;
    /**
     * Copied from bean.realTime on every bind. When it is null, onClick sends empty temperature,
     * city and time strings.
     */
    public RealTimeWeatherBean mRealTimeBean;
    public HomeItemBean mHomeItemBean = null;

    /**
     * dayDate and tommDate come from entries 0 and 1 of day2List in init2Days. tommTemper is
     * tomorrow's rounded average, for example an average of 23.6 gives "24". Each keeps its
     * previous value when the matching entry, or its temperature, is null.
     */
    public String dayDate = "";
    public String tommDate = "";
    public String tommTemper = "";

    /**
     * Created lazily the first time a rain or snow animation is needed, then reused for later
     * weather changes.
     */
    public LottieHelper mLottieBgHelper;
    public AnimationDrawable mVoiceDrawable;
    public NewsScrollCallback mFragmentCallback;
    /**
     * Only the three-argument constructor creates this helper, wrapping voiceIv and imgBackground,
     * so code that touches it checks for null.
     */
    public LottieHelper mVoideLottieBgHelper;

    /**
     * Binds views only. EventBus registration, the voice Lottie helper, mHadler,
     * comRequestAdHelper and the text-chain attach listener are all left unset, which is why the
     * methods that use them guard against null.
     */
    public HomeItemHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Returns the voice-button Lottie helper, not an AnimationDrawable. It is null for holders
     * built with the one-argument constructor.
     */
    public LottieHelper getVoiceDrawable() {
        return mVoideLottieBgHelper;
    }

    public LottieHelper mVoideTipsLottieBgHelper;


    /**
     * ButterKnife.bind must run before the LottieHelper is built, because the helper takes the
     * bound voiceIv and imgBackground. Registering here is what lets receiveSwichDistrictEvent
     * receive events, and it must be balanced by onDestroy.
     */
    public HomeItemHolder(@NonNull View itemView, Fragment fragment, NewsScrollCallback callback) {
        super(itemView, fragment);
        mFragmentCallback = callback;
        ButterKnife.bind(this, itemView);
        EventBus.getDefault().register(this);
        mVoideLottieBgHelper = new LottieHelper(voiceIv, imgBackground);
        mHadler = new Handler();
        comRequestAdHelper = new ComRequestAdHelper();

        // When the text-chain container is attached again, the ad is requested again, unless
        // isFirstLoad is still true. That flag is set at request time and cleared 700 ms after a
        // successful load, or on error or close. An attach that happens while a request is
        // pending, or right after its view was added, therefore does not start another request.
        itemCharacter.setViewStatusListener(new ViewStatusListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {

            }

            @Override
            public void onAttachToWindow() {
                if (isFirstLoad) {
                    return;
                }
                requestTextChainAd(mHomeItemBean);
            }

            @Override
            public void onDetachFromWindow() {

            }

            @Override
            public void onWindowVisibilityChanged(int visibility) {
            }

            @Override
            public void onDispatchTouchEvent(MotionEvent ev) {
            }
        });
    }

    /**
     * Shows the voice backdrop only when no audio player exists or it is not playing. While audio
     * plays, the backdrop's visibility is left as it is.
     */
    private void setVoidTips() {
        if (AudioPlayerHelper.player == null || !AudioPlayerHelper.player.isPlaying()) {
            imgBackground.setVisibility(View.VISIBLE);
        }
    }


    public void initMinutelyRain(WaterEntity waterEntity) {
        // A null entity leaves the banner and animation untouched. A hidden entity hides only the
        // banner and returns before the animation state is changed.
        if (waterEntity == null) {
            return;
        }
        if (!waterEntity.isShow()) {
            rainHintLayout.setVisibility(View.GONE);
            return;
        }
        String weather = waterEntity.getWeatherType();
        Log.e("dongAn", "weather==" + weather);
        String description = waterEntity.getDescription();
        // The latest description is saved under "Keep_MinutelyRain" before it is displayed.
        PreferenceStore.getInstance().putString("Keep_MinutelyRain", description);
        rainHintTv.setText(description);
        //超出部分 设置走马灯效果
        rainHintTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        rainHintTv.setSingleLine(true);
        rainHintTv.setSelected(true);
        rainHintTv.setFocusable(true);
        rainHintTv.setFocusableInTouchMode(true);


        // Defaults to 1 so that a missing or empty precipitation array still counts as
        // precipitation, and the weather type alone decides. With data, the mean decides: [0, 0,
        // 0] gives 0 and removes the animation even for a rain type, while [0.2, 0.4] gives 0.3
        // and keeps it.
        double weatherNum = 1;
        double[] precipitation_2h = waterEntity.getPrecipitation_2h();
        if (precipitation_2h != null && precipitation_2h.length > 0) {
            weatherNum = mean(precipitation_2h);
        }
        Log.e("dongAn", "weather==" + weather + "  weatherNum=" + weatherNum);
        if (!TextUtils.isEmpty(weather) && weatherNum > 0) {
            if (weather.contains(XUE) || weather.contains(YU)) {
                //这里如果一样就return 不一样再执行
                if (TextUtils.equals(oldWaterType, weather)) {
                    Log.e("dongAn", "oldWaterType==" + oldWaterType);
                    return;
                }
                oldWaterType = weather;
                if (mLottieBgHelper == null) {
                    mLottieBgHelper = new LottieHelper(viewLottie);
                }
                String path = "";
                // The asset folder is set to match the chosen animation before playback, so the
                // Lottie images resolve from the right directory.
                if (weather.contains(XUE)) {
                    path = LottieResUtils.getLottieFile("snowlottie");
                    String folder = LottieResUtils.getLottieFolder("snowlottie");
                    viewLottie.setImageAssetsFolder(folder);
                } else {
                    path = LottieResUtils.getLottieFile("rainlottie");
                    String folder = LottieResUtils.getLottieFolder("rainlottie");
                    viewLottie.setImageAssetsFolder(folder);
                }
                viewLottie.setVisibility(View.VISIBLE);
                if (mLottieBgHelper != null) {
                    // Resetting first replaces whatever animation was loaded with the new path
                    // instead of layering on top of it.
                    mLottieBgHelper.reset();
                    mLottieBgHelper.play(mContext, null, path);
                }
            } else {
                oldWaterType = "";
                viewLottie.setVisibility(View.GONE);
            }
        } else {
            oldWaterType = "";
            viewLottie.setVisibility(View.GONE);
        }
        // The 500 ms fade runs only when the banner goes from hidden to shown, so refreshing an
        // already visible banner does not flash.
        if ((rainHintLayout.getVisibility() == View.GONE)) {
            AlphaAnimation mAnimation = new AlphaAnimation(0f, 1f);
            mAnimation.setDuration(500);
            rainHintLayout.startAnimation(mAnimation);
            rainHintLayout.setVisibility(View.VISIBLE);
        }
        // Reports the float height again after the banner and animation state change.
        initFloatViewHeight();
    }

    /**
     * Plain arithmetic mean: {1.0, 2.0, 4.0} sums to 7.0 and returns 7.0 / 3 ≈ 2.33. An empty
     * array would give 0/0.0, which is NaN; the only caller passes a non-empty array.
     */
    public static double mean(double[] m) {
        double sum = 0;
        for (int i = 0; i < m.length; i++) {
            sum += m[i];
        }
        // Converting the length to double makes this a floating-point division rather than an
        // integer one.
        return sum / Integer.valueOf(m.length).doubleValue();
    }


    /**
     * 初始化实时天气信息
     */

    private void initBaseInfo(HomeItemBean bean, boolean isPartialRefresh) {
        // Without real-time data, the bottom block is made INVISIBLE, which keeps its layout
        // space, and the calendar, temperature, wind and air-quality updates are all skipped.
        final RealTimeWeatherBean realTimeWeatherBean = bean.realTime;
        if (realTimeWeatherBean == null) {
            llybottom.setVisibility(View.INVISIBLE);
            return;
        }
        llybottom.setVisibility(View.VISIBLE);
        initFloatViewHeight();
        //黄历日历数据
        if (AppConfigHelper.isOpenCalendar()) {
            // The calendar row is handled only when the calendar switch is on. Both callbacks
            // finish in updateCalendar, except a successful call with a null bean, which returns
            // early. A traditional festival name takes priority over a solar-term name.
            CalendarHelper.loadFestival(mContext, new ResultCallback<FestivalBean>() {
                @Override
                public void onFail(String s, String s1) {
                    String festivalStr = "";
                    //黄历数据
                    String[] lunarInfo = WeatherUtils.getCalendarInfo();
                    updateCalendar(festivalStr, lunarInfo);
                }

                @Override
                public void onSuccess(FestivalBean festivalInfo, int code) {
                    if (festivalInfo == null) {
                        return;
                    }
                    String festivalStr = "";
                    if (!TextUtils.isEmpty(festivalInfo.getChuantong())) {
                        festivalStr = festivalInfo.getChuantong();
                    } else if (!TextUtils.isEmpty(festivalInfo.getSolarTerm24())) {
                        festivalStr = festivalInfo.getSolarTerm24();
                    }

                    //黄历数据
                    String[] lunarInfo = WeatherUtils.getCalendarInfo();
                    // The calendar-icon show statistic fires only for network data on a full bind,
                    // not for cached data or partial refreshes.
                    if (bean.isNetData && !isPartialRefresh) {
                        BusinessStatisticUtil.businessShow(new BusinessStatisticUtil.ParameterDataBean(
                                "home_icon", "2", "", "", "", "", "home_page", ""
                        ));
                    }
                    updateCalendar(festivalStr, lunarInfo);
                }
            });
        } else {
            llyRl.setVisibility(View.GONE);
        }
        skyconDescTv.setVisibility(View.VISIBLE);
        String weatherDesc = realTimeWeatherBean.getWeatherDesc();
        skyconDescTv.setText(weatherDesc);


        // Math.round rounds half up, so 26.5 becomes "27" and -2.5 becomes "-2". The degree sign
        // is made visible together with the number.
        String temper = "" + Math.round(realTimeWeatherBean.getTemperature());
        FontUtils.setTextFontWeight(temperTv, FontUtils.FontWeight.Light);
        if (!TextUtils.isEmpty(temper)) {
            temperTv.setText(temper);
            temperDuTv.setVisibility(View.VISIBLE);
        }
        mTextPublishTime.setText(realTimeWeatherBean.getPublishTime());
        speedDescTv.setText(realTimeWeatherBean.getWindDirectionDesc());
        FontUtils.setTextFontWeight(speedValueTv, FontUtils.FontWeight.Regular);
        speedValueTv.setText(realTimeWeatherBean.getWindSpeedDesc());
        // 空气质量
        if (!TextUtils.isEmpty(realTimeWeatherBean.getApiDesc())) {
            airView.setVisibility(View.VISIBLE);
            double airQualityValue = realTimeWeatherBean.getAirQualityValue();
            int drawableId = WeatherUtils.getAirQualityIcon(airQualityValue);
            airView.setIcon(drawableId);
            String aqiLevelText = WeatherUtils.getAirQualityText(airQualityValue);
            airView.setDesc((int) airQualityValue + " " + aqiLevelText);
        } else {
            airView.setVisibility(View.INVISIBLE);
        }

    }

    private void initFloatViewHeight() {
        // Posted so that it runs after the current binding pass. It measures the bottom block,
        // adds 66 dp and hands the total to the fragment callback. For example, 300 px measured at
        // density 3 gives 300 + 198 = 498 px.
        MainApp.post(new Runnable() {
            @Override
            public void run() {

                if (llybottom == null) {
                    return;
                }
                int bottomHeight = getBottomHeight();

                int floatHeight = bottomHeight + (int) DeviceUtils.dpToPixel(mContext, 66);
                Log.w("dkk", "---------------->>>>>>>bottomHeight " + bottomHeight);
                if (mFragmentCallback != null) {
                    mFragmentCallback.onFloatHeightChanged(floatHeight);
                }

            }
        });
    }

    private int getBottomHeight() {
        // 宽度为何种模式
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // 高度为何种模式
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // 设置宽高（开始测量）
        llybottom.measure(widthSpec, heightSpec);
        // 返回高度这个View的高度
        return llybottom.getMeasuredHeight();
    }

    private void init2Days(ArrayList<Days16Bean.DaysEntity> day2List) {
        // The today/tomorrow row needs exactly two entries: index 0 is today and index 1 is
        // tomorrow. Any other count hides the row.
        if (day2List == null || day2List.isEmpty()) {
            dayRlyt.setVisibility(View.GONE);
            return;
        }
        if (day2List.size() != 2) {
            dayRlyt.setVisibility(View.GONE);
            return;
        }
        // When playback is not allowed, the voice animation is stopped and its resources released
        // before the row is filled.
        if (!AudioPlayerHelper.isPlaybackAllowed()) {
            if (mVoideLottieBgHelper != null) {
                mVoideLottieBgHelper.stop();
                mVoideLottieBgHelper.release();
            }
        }
        dayRlyt.setVisibility(View.VISIBLE);
        String curTemp = "";
        // The current temperature is rounded the same way as in initBaseInfo and passed to
        // LottieResUtils with today's forecast temperature.
        if (mRealTimeBean != null) {
            Double temperatureD = mRealTimeBean.getTemperature();
            String temperature = "" + Math.round(temperatureD);
            curTemp = temperature;
            setVoidTips();
        }
        Days16Bean.DaysEntity dayBean = day2List.get(0);
        if (dayBean != null) {
            LottieResUtils.setDayTemperature(curTemp, dayBean.temperature);

            dayDate = dayBean.date;
            dayCommView.setDayData(dayBean);

        } else {
            dayRlyt.setVisibility(View.GONE);
        }

        dayBean = day2List.get(1);
        if (dayBean != null) {
            if (dayBean.temperature != null) {
                Double temperatureAvg = dayBean.temperature.getAvg();
                String temperatureAvgStr = "" + Math.round(temperatureAvg);
                tommTemper = temperatureAvgStr;
            }
            tommDate = dayBean.date;
            tomCommView.setDayData(dayBean);
        } else {
            dayRlyt.setVisibility(View.GONE);
        }


        // Set here as well as in initListener, so partial RealTime refreshes, which call init2Days
        // but not initListener, still have click handling on both day views.
        dayCommView.setOnClickListener(this);
        tomCommView.setOnClickListener(this);

    }


    private void requestHomeTopBannerAd() {
        // The helper exists only with the three-argument constructor. The activity used for the ad
        // comes from setActivity.
        if (comRequestAdHelper == null) {
            return;
        }
        comRequestAdHelper.loadTopBannerAd(activity, mFragment, topBannerContainer, itemCharacter, "zuidian_home_topbanner");
    }

    private void updateCalendar(String festivalContent, String[] lunarInfo) {
        if (llyRl == null) {
            return;
        }
        llyRl.setVisibility(View.GONE);

    }

    /**
     * 初始化预警信息
     */

    private void initWarningInfo(ArrayList<WarnWeatherPushEntity> warnList) {
        // An empty or null list hides both the flipper area and the count badge.
        if (warnList == null || warnList.isEmpty()) {
            warningRlyt.setVisibility(View.GONE);
            warningTipsTv.setVisibility(View.GONE);
            return;
        }
        warningRlyt.setVisibility(View.VISIBLE);
        warningTipsTv.setVisibility(View.VISIBLE);
        //预警信息
        ArrayList<WarnWeatherPushEntity> shownWarnList = new ArrayList<>();
        shownWarnList.addAll(warnList);

        try {
            int tmpCount = shownWarnList.size();

            // Removing old children first keeps a re-bind from stacking duplicate warning views.
            viewFlipper.removeAllViews();
            for (int i = 0; i < tmpCount; i++) {


                CommTipsView commTipsView = new CommTipsView(itemView.getContext());
                commTipsView.applyWarningStyle();

                // 设置字体间距
                commTipsView.getTextView().setGravity(Gravity.LEFT);
                LinearLayout.LayoutParams textViewParams = (LinearLayout.LayoutParams) commTipsView.getTextView().getLayoutParams();
                textViewParams.setMargins((int) DeviceUtils.dpToPixel(mContext, 4), 0, 0, 0);
                commTipsView.getTextView().setLayoutParams(textViewParams);
                CommRightHolder holder = new CommRightHolder(commTipsView);
                // Tapping a warning reaches mHomeItemCallback, which marks the area as dismissed.
                holder.setHomeItemCallback(mHomeItemCallback);
                holder.initData(shownWarnList, i, mAreaCode);
                holder.getTextView().setTextColor(mContext.getResources().getColor(R.color.color_333333));
                viewFlipper.addView(commTipsView);
            }
            // A bean whose invalidate flag is false clears the dismissed flag for this area, so
            // the badge can show again. When the flag is true, an earlier dismissal is kept.
            // mHomeItemBean must already be set, as bindData does before calling this method.
            if (!mHomeItemBean.invalidate) {
                WarningStateHelper.setDismissed(mAreaCode, false);
            }
            if (!WarningStateHelper.isDismissed(mAreaCode)) {

                // The badge shows the number of warnings only when there are two or more. For
                // example, 3 warnings show "3" and push the flipper down 8 dp, while 1 warning
                // hides the badge and restores a zero top margin.
                int count = viewFlipper.getChildCount();

                if (count > 1) {

                    warningTipsTv.setVisibility(View.VISIBLE);
                    warningTipsTv.setText(String.valueOf(count));
                    setWarningTipsMargin();

                } else {
                    warningTipsTv.setVisibility(View.GONE);
                    restoreMargin();
                }

            } else {
                warningTipsTv.setVisibility(View.GONE);
                restoreMargin();
            }
            // Starts flipping when there is more than one warning view. Any exception in this
            // block is printed and does not stop the rest of the bind.
            onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    private void setWarningTipsMargin() {

        // The cast expects the flipper's parent to be a RelativeLayout. Calls from initWarningInfo
        // run inside its try block.
        if (viewFlipper == null) {
            return;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewFlipper.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        layoutParams.topMargin = DensityUtils.dp2px(MainApp.getContext(), 8);
        viewFlipper.setLayoutParams(layoutParams);

    }

    /**
     * 恢复边距
     */
    private void restoreMargin() {
        // Undoes the 8 dp top margin from setWarningTipsMargin, using the same RelativeLayout
        // cast.
        if (viewFlipper == null) {
            return;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewFlipper.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        layoutParams.topMargin = 0;
        viewFlipper.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View view) {
        // A fast repeated tap is dropped before any state is read. The temperature, city and time
        // default to empty strings when no real-time data is bound.
        if (ClickUtil.isFastClick()) return;
        int id = view.getId();
        String curTemp = "";
        String cityName = "";
        String time = "";
        if (mRealTimeBean != null) {
            Double temperatureD = mRealTimeBean.getTemperature();
            String temperature = "" + Math.round(temperatureD);
            curTemp = temperature;
            cityName = mRealTimeBean.cityName;
            time = mRealTimeBean.publishTime;
        }
        // Today, wind, temperature and sky description all open details for today's date with the
        // current rounded temperature. Tomorrow instead sends tommDate and the forecast average
        // tommTemper.
        if (id == dayCommView.getId()) {
            startDays16DetailsActivity(dayDate, curTemp, cityName, time);
            HomePageStatisticUtil.home1Click("today");
            NPStatisticHelper.homeClick("today");
        } else if (id == tomCommView.getId()) {
            startDays16DetailsActivity(tommDate, tommTemper, cityName, time);
            HomePageStatisticUtil.home1Click("tomorrow");
            NPStatisticHelper.homeClick("tomorrow");
        } else if (id == voiceIv.getId() || id == imgBackground.getId()) {//播放预报音频
            Log.d(TAG, TAG + "->onClick()->voiceIv");
            if (mCallback != null) {
                mCallback.onVoiceClick(mAreaCode);
            }
            imvTips.setVisibility(View.GONE);
            PreferenceStore.getInstance().putInt("voide_tips", 2);
            if (mVoideTipsLottieBgHelper != null) {
                mVoideTipsLottieBgHelper.release();
            }

            HomePageStatisticUtil.home1Click("voice");
            NPStatisticHelper.homeClick("voice");
        } else if (id == airView.getId()) {
            // Posts a home-tab event with "0" and the current area code, after checking that the
            // item view and its context exist.
            if (itemView == null || itemView.getContext() == null) {
                return;
            }
            NavUtil.postHomeTabEvent(itemView.getContext(), "0", mAreaCode);
            HomePageStatisticUtil.home1Click("air_quality");
            NPStatisticHelper.homeClick("air_quality");
        } else if (id == imvTips.getId()) {
            if (imvTips != null) {
                imvTips.setVisibility(View.GONE);
                PreferenceStore.getInstance().putInt("voide_tips", 2);

            }
        } else if (id == speedValueTv.getId() || id == speedDescTv.getId()) {
            startDays16DetailsActivity(dayDate, curTemp, cityName, time);

            HomePageStatisticUtil.home1Click("wind");
            NPStatisticHelper.homeClick("wind");
        } else if (id == rainHintTv.getId()) {
            // Forwards only the city name, and only when real-time data is bound.
            if (itemView == null || mRealTimeBean == null) {
                return;
            }
            HomePageStatisticUtil.home1Click("minute");
            NPStatisticHelper.homeClick("minute");
            if (mCallback != null) {
                mCallback.onMinutelyRainClick(mRealTimeBean.cityName);
            }
        } else if (id == temperTv.getId()) {
            startDays16DetailsActivity(dayDate, curTemp, cityName, time);
            HomePageStatisticUtil.home1Click("temperature");
            NPStatisticHelper.homeClick("temperature");
        } else if (id == skyconDescTv.getId()) {
            startDays16DetailsActivity(dayDate, curTemp, cityName, time);
        } else if (id == llyRl.getId()) {
            CalendarHelper.openCalendar(itemView.getContext());
            BusinessStatisticUtil.businessClick(new BusinessStatisticUtil.ParameterDataBean(
                    "home_icon", "2", "", "", "", "", "home_page", ""
            ));
        } else if (id == todayHotSearch.getId()) {
            SearchActivity.launch(mContext);
        }

    }

    /**
     * No activity is started here. The date, temperature, area, city and publish time go out in a
     * WeatherDetailRefEvent, which is posted before a HomeTabEvent carrying 1.
     */
    private void startDays16DetailsActivity(String pubDate, String curTemp, String cityName, String time) {
        if (itemView == null || itemView.getContext() == null) {
            return;
        }
        LogUtils2.logError("dkk", "--->>> cityName = " + cityName + " mAreaCode = " + mAreaCode);

        WeatherDetailRefEvent weatherDetailRefEvent = new WeatherDetailRefEvent();
        weatherDetailRefEvent.setTemperature(curTemp);
        weatherDetailRefEvent.setAreaCode(mAreaCode);
        weatherDetailRefEvent.setCityName(cityName);
        weatherDetailRefEvent.setDate(pubDate);
        weatherDetailRefEvent.setPublish_time(time);
        EventBusManager.getInstance().post(weatherDetailRefEvent);
        HomeTabEvent homeTabEvent = new HomeTabEvent(1);
        EventBusManager.getInstance().post(homeTabEvent);

    }

    public void onResume() {
        // Called by the host and at the end of initWarningInfo. The flipper animates only with two
        // or more children; with 0 or 1 it stops. The hot-search strip is resumed in both cases.
        LogUtils2.logDebug(TAG, TAG + "->onResume()");
        if (viewFlipper != null) {
            int count = viewFlipper.getChildCount();
            if (count <= 1) viewFlipper.stopFlipping();
            else viewFlipper.startFlipping();
        }
        todayHotSearch.resume();
    }

    public void onPause() {
        // Stops the warning flipper and pauses the hot-search strip.
        LogUtils2.logDebug(TAG, TAG + "->onPause()");
        if (viewFlipper != null) {
            viewFlipper.stopFlipping();
        }
        todayHotSearch.pause();
    }

    public void onDestroy() {
        // Pending handler work is dropped and the EventBus registration from the three-argument
        // constructor is released.
        if (viewFlipper != null) {
            viewFlipper.stopFlipping();
        }
        if (mHadler != null) {
            mHadler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Must be set before ads are requested, because requestTextChainAd returns early and
     * loadTopBannerAd receives null while this is unset.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setTyphoonAndWaringViewColor(boolean isWhite) {
        isWaringViewWhite = isWhite;
        for (int i = 0; i < viewFlipper.getChildCount(); i++) {
            CommTipsView tip = (CommTipsView) viewFlipper.getChildAt(i);
        }
    }

    /**
     * Delivered on the main thread. It records 1 under "have_try_stast" and shows the voice
     * backdrop again if no audio is playing.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveSwichDistrictEvent(@NonNull SYSDismissEvent event) {
        PreferenceStore.getInstance().putInt("have_try_stast", 1);
        setVoidTips();
    }

    @Override
    public void bindData(HomeItemBean bean, List<Object> payloads) {
        // A null bean leaves everything unchanged. Otherwise the area code and real-time data are
        // refreshed before any section is bound, because later steps read these fields.
        if (bean == null) {
            return;
        }
        mHomeItemBean = bean;
        mAreaCode = mHomeItemBean.areaCode;
        mRealTimeBean = bean.realTime;

        // A full bind always resizes the root. The sections are rebuilt only while bean.refresh is
        // true, and clearing the flag afterwards makes later full binds of the same bean only
        // resize.
        if (payloads == null || payloads.isEmpty()) {
            resetHeight();
            if (!bean.refresh) {
                return;
            }
            initMinutelyRain(mHomeItemBean.waterEntity);
            initWarningInfo(bean.warnList);

            //需要更新温度、日期等日历时间
            initBaseInfo(bean, false);
            //更新热词
            initTodayHotSearch();
            //台风
            initTyphoon(bean);

            init2Days(bean.day2List);

            initRightTopOperate(bean);
            initRightBottomOperate(bean);
            requestTextChainAd(mHomeItemBean);
            requestHomeTopBannerAd();
            initListener();

            bean.refresh = false;
        } else {//刷新部分数据
            try {
                initTodayHotSearch();
                for (int i = 0; i < payloads.size(); i++) {
                    MultiTypeAdapter.ItemType payload = (MultiTypeAdapter.ItemType) payloads.get(i);
                    if (payload == null) return;
                    switch (payload) {
                        case MinutelyRain:
                            initMinutelyRain(bean.waterEntity);
                            break;
                        case Ad:
                            initRightTopOperate(bean);
                            initRightBottomOperate(bean);
                            requestTextChainAd(mHomeItemBean);
                            requestHomeTopBannerAd();
                            break;
                        case TyphoonColorWhite:
                        case TyphoonColorBlack:
                        case RealTime:
                            initBaseInfo(bean, true);
                            init2Days(bean.day2List);
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //恢复语音类型
        AttentionCityEntity attentionCityEntity = AttentionCityHelper.selectDefaultedAttentionCity();
        LogUtils2.logInfo("snow", "==========HomeItemHolder====" + attentionCityEntity);
        if (attentionCityEntity != null && mVoideLottieBgHelper != null && TextUtils.equals(attentionCityEntity.getCityName(), bean.cityName)) {
            LogUtils2.logInfo("snow", "==========HomeItemHolder==MediaPlayerHelper.isPlaying==" + AudioPlayerHelper.isPlaying);
            if (AudioPlayerHelper.isPlaying) {
                String path = LottieResUtils.getVoiceFile();
                String folder = LottieResUtils.getVoiceFolder();
                AudioPlayerHelper.setBgHelper(mVoideLottieBgHelper);
                mVoideLottieBgHelper.setVisibility(View.VISIBLE);
                mVoideLottieBgHelper.setBackgroundVisibility(View.GONE);
                mVoideLottieBgHelper.setAnimationPath(folder);
                mVoideLottieBgHelper.play(MainApp.getContext(), null, path);
            } else {
                mVoideLottieBgHelper.stop();
                mVoideLottieBgHelper.release();
                mVoideLottieBgHelper.setVisibility(View.GONE);
                mVoideLottieBgHelper.setBackgroundVisibility(View.VISIBLE);
            }
        }
    }

    private void initTodayHotSearch() {
        //是否显示热词
        boolean show = AppConfigHelper.isOpenTodayHotSearchOperate();
        if (show) {
            todayHotSearch.getIconView().setBackgroundResource(R.mipmap.home_today_hot_search);
            todayHotSearch.setBackgroud(R.drawable.bg_comm_tips_view_select);
            todayHotSearch.start();
            todayHotSearch.setVisibility(View.VISIBLE);
        } else {
            todayHotSearch.stop();
            todayHotSearch.setVisibility(View.GONE);

        }
    }

    private void initTyphoon(HomeItemBean bean) {
        // The typhoon entry is hidden when its config switch is off. Its show statistic fires only
        // for network data.
        final String areaCode = bean.areaCode;
        //是否显示台风入口
        boolean show = AppConfigHelper.isOpenTyphoonOperate();
        if (!show) {
            typhoonView.setVisibility(View.GONE);
            return;
        }
        final BusinessStatisticUtil.ParameterDataBean parameterDataBean = new BusinessStatisticUtil.ParameterDataBean(
                "home_icon", "3", "", "", "",
                "", "home_page", ""
        );

        if (bean.isNetData) {
            BusinessStatisticUtil.businessShow(parameterDataBean);
        }

        // The page URL is read once at bind time and captured by the click listener below.
        String url = AppConfigHelper.getTyphoonUrl();
        //台风图标
        String iconUrl = AppConfigHelper.getTyphoonIcon();
        //台风
        typhoonView.setDesc("台风路径");
        typhoonView.setVisibility(View.VISIBLE);
        typhoonView.setBackgroud(R.drawable.bg_comm_tips_view_select);
        typhoonView.getTextView().setTextColor(ContextCompat.getColor(mContext, R.color.white));
        typhoonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast repeated tap is ignored before the click statistic is sent and the
                // typhoon web page is opened.
                if (ClickUtil.isFastClick()) return;

                BusinessStatisticUtil.businessClick(parameterDataBean);
                NavUtil.openCityWebPage(itemView.getContext(), "台风路径", areaCode, url, "home_page", "typhoon_page");
            }
        });
        Glide.with(mContext).load(iconUrl).into(typhoonView.getIconView());
    }


    //天气右下角运营位
    private void initRightBottomOperate(HomeItemBean bean) {
        // Only network data loads this slot. The cast requires mContext to be an Activity. A
        // successful load replaces any earlier ad view, and an error or close hides the container.
        if (bean == null || !bean.isNetData) return;
        NiuAdEngine.getAdsManger().loadAd((Activity) mContext, "zuidian_home_voiceright_icon", new AdListener() {
            @Override
            public void adSuccess(AdInfo adInfo) {
                if (rightBottomLlyt != null && adInfo != null && adInfo.getAdView() != null) {
                    rightBottomLlyt.removeAllViews();
                    rightBottomLlyt.setVisibility(View.VISIBLE);
                    rightBottomLlyt.addView(adInfo.getAdView());
                }

            }

            @Override
            public void adError(AdInfo adInfo, int i, String s) {
                if (rightBottomLlyt != null) {
                    rightBottomLlyt.setVisibility(View.GONE);
                }
            }

            @Override
            public void adExposed(AdInfo adInfo) {

            }

            @Override
            public void adClicked(AdInfo adInfo) {

            }

            @Override
            public void adClose(AdInfo adInfo) {
                if (rightBottomLlyt != null) {
                    rightBottomLlyt.setVisibility(View.GONE);
                }
            }
        }, "6", "");

    }

    //天气右上角运营位
    private void initRightTopOperate(HomeItemBean bean) {
        // A successful load resizes the container to 45 × 62 dp and replaces its content. An error
        // or close from the "bxm" source leaves the container as it is; from any other source it
        // hides the container.
        if (bean == null || !bean.isNetData) return;
        NiuAdEngine.getAdsManger().loadAd((Activity) mContext, "zuidian_home_left_icon", new AdListener() {
            @Override
            public void adSuccess(AdInfo adInfo) {
                if (rightTopLlyt != null && adInfo != null && adInfo.getAdView() != null) {
                    rightTopLlyt.removeAllViews();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightTopLlyt.getLayoutParams();
                    layoutParams.height = DensityUtils.dp2pxRounded(mContext,62);
                    layoutParams.width = DensityUtils.dp2pxRounded(mContext, 45);
                    rightTopLlyt.setLayoutParams(layoutParams);
                    rightTopLlyt.setVisibility(View.VISIBLE);
                    rightTopLlyt.addView(adInfo.getAdView());
                }

            }

            @Override
            public void adError(AdInfo adInfo, int i, String s) {
                if (adInfo != null && TextUtils.equals(adInfo.getAdSource(), "bxm")) {
                    return;
                }
                if (rightTopLlyt != null) {
                    rightTopLlyt.setVisibility(View.GONE);
                }
            }

            @Override
            public void adExposed(AdInfo adInfo) {

            }

            @Override
            public void adClicked(AdInfo adInfo) {

            }

            @Override
            public void adClose(AdInfo adInfo) {
                if (adInfo != null && TextUtils.equals(adInfo.getAdSource(), "bxm")) {
                    return;
                }
                if (rightTopLlyt != null) {
                    rightTopLlyt.setVisibility(View.GONE);
                }
            }
        }, "4", "");

    }

    /**
     * Tapping a warning hides the count badge and stores the dismissal for the current area, so
     * rebinds whose bean has invalidate set keep the badge hidden.
     */
    public HomeItemCallback mHomeItemCallback = new HomeItemCallback() {
        @Override
        public void onItemClick(int position) {
            // 预警
            if (warningTipsTv != null) {
                warningTipsTv.setVisibility(View.GONE);
            }
            WarningStateHelper.setDismissed(mAreaCode, true);
            NPStatisticHelper.homeClick("warning");
        }
    };

    //设置点击事件
    private void initListener() {
        // Every listed view shares this holder as its listener. Views without an onClick branch
        // would do nothing on tap.
        voiceIv.setOnClickListener(this);
        imvTips.setOnClickListener(this);
        imgBackground.setOnClickListener(this);
        airView.setOnClickListener(this);
        todayHotSearch.setOnClickListener(this);
        llyRl.setOnClickListener(this);
        dayCommView.setOnClickListener(this);
        tomCommView.setOnClickListener(this);
        temperTv.setOnClickListener(this);
        skyconDescTv.setOnClickListener(this);
        speedDescTv.setOnClickListener(this);
        speedValueTv.setOnClickListener(this);
        rainHintTv.setOnClickListener(this);
    }

    public interface HomeItemCallback {
        void onItemClick(int position);
    }

    //以下Flipper文字链相关
    public void setHomeItemVisible(boolean isVisible) {
        // requestStartHomeLoop reads this flag and does nothing while the card is marked
        // invisible.
        homeItemVisible = isVisible;
    }

    //文字链的AdManager实例
    public AdManager adManager = null;
    public Handler mHadler;
    /**
     * Carousel view from the most recent successful text-chain load, used by the start and stop
     * flipping methods.
     */
    public View adFlipperView = null;
    public boolean homeItemVisible = true;

    public void startTextChainAdFlipping() {
        // Only carousel ad views can flip; any other view type is ignored.
        if (adFlipperView != null) {
            if (adFlipperView instanceof AbsCarouselAdView) {
                ((AbsCarouselAdView) adFlipperView).requestStartFlipping(false, false);
            }
        }
    }

    public void stopTextChainAdFlipping() {
        if (adFlipperView != null) {
            if (adFlipperView instanceof AbsCarouselAdView) {
                ((AbsCarouselAdView) adFlipperView).stopFlipping();
            }
        }
    }

    public void requestTextChainAd(HomeItemBean homeItemBean) {
        // Requests need an activity and network data. isFirstLoad is raised before loading so that
        // attach callbacks do not fire a second request. On success, the container's content is
        // replaced by the carousel view and the flag is cleared 700 ms later. Error codes 105 to
        // 109 hide the container, while other codes keep it; the flag is cleared for every error.
        // A close event with a null AdInfo returns without clearing the flag.
        if (activity == null) {
            return;
        }

        if (homeItemBean == null || !homeItemBean.isNetData) return;
        isFirstLoad = true;
        if (adManager == null) {
            adManager = NiuAdEngine.getAdsManger();
        }
        adManager.loadAd(activity, "zuidian_home_txtlink", new AdListener() {
            @Override
            public void adSuccess(AdInfo adInfo) {
                LogUtils2.logDebug("", "DEMO>>>adSuccess");
                if (adInfo == null) {
                    return;
                }
                adFlipperView = adInfo.getAdCarouselView();
                if (adFlipperView != null) {
                    itemCharacter.removeAllViews();
                    itemCharacter.setVisibility(View.VISIBLE);
                    itemCharacter.addView(adFlipperView);
                    //延迟重置首次加载标记
                    adFlipperView.postDelayed(() -> isFirstLoad = false, 700);
                }
            }

            @Override
            public void adError(AdInfo adInfo, int errorCode, String errorMsg) {
                String adPosition = adInfo == null ? "" : adInfo.getPosition();
                LogUtils2.logDebug(TAG, TAG + ">>>adError()->adPosition:" + adPosition + ",errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                switch (errorCode) {
                    case 105:
                    case 106:
                    case 107:
                    case 108:
                    case 109:
                        if (itemCharacter != null) {
                            itemCharacter.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
                isFirstLoad = false;
            }

            @Override
            public void adExposed(AdInfo adInfo) {

            }

            @Override
            public void adClicked(AdInfo adInfo) {
                LogUtils2.logDebug("", "DEMO>>>adClicked");
            }

            @Override
            public void adClose(AdInfo adInfo) {
                LogUtils2.logDebug("", "DEMO>>>adClose");
                if (adInfo == null) {
                    return;
                }
                if (itemCharacter != null) {
                    itemCharacter.setVisibility(View.GONE);
                }
                isFirstLoad = false;
            }
        });
    }

    /**
     * Starts true, so an attach before the first request does not trigger a load.
     */
    public boolean isFirstLoad = true;

    /**
     * Stops both the text-chain carousel and the helper's loop.
     */
    public void stopHomeLoop() {
        stopTextChainAdFlipping();
        if (comRequestAdHelper != null) {
            comRequestAdHelper.stopLoop();
        }
    }

    /**
     * Starts both loops only while the card is marked visible.
     */
    public void requestStartHomeLoop() {
        if (!homeItemVisible) {//不显示停止loop
            return;
        }
        startTextChainAdFlipping();
        if (comRequestAdHelper != null) {
            comRequestAdHelper.startLoop();
        }
    }

    public ComRequestAdHelper comRequestAdHelper;


    private void resetHeight() {
        // The root height is the real screen height minus the status bar, top header and bottom
        // bar, truncated to int. For example, 2400 − 80 − 150 − 168 gives 2002 px. When the stored
        // "isNavigationBar" flag is true, the navigation bar height is also subtracted, so 130 px
        // more gives 1872 px.
        ViewGroup.LayoutParams layoutParams = mLayoutRoot.getLayoutParams();
        int statusHeight = (int) (DeviceUtils.getRealScreenHeight(MainApp.getContext())
                - StatusBarUtils2.getStatusBarHeight(MainApp.getContext())
                - MainApp.getContext().getResources().getDimension(R.dimen.top_head_height)
                - MainApp.getContext().getResources().getDimension(R.dimen.dimen_bottom_bar));
        boolean isNavigationBar = PreferenceStore.getInstance().getBoolean("isNavigationBar", false);
        if (isNavigationBar) {
            statusHeight -= DeviceUtils.getNavigationBarHeight(MainApp.getContext());
        }

        //高度固定
        if (layoutParams != null) {
            layoutParams.height = statusHeight;
        } else {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
        }
        mLayoutRoot.setLayoutParams(layoutParams);

    }

}
