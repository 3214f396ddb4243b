/*
 * Shows a home-page carousel of weather videos and splices one feed ad into it. bindData picks
 * visibility and padding from the bound bean. On the first bind, or when the bean's refresh flag
 * is set, it rebuilds the slides through buildBannerData, which wraps each video as a type-0 entry
 * and then requests an ad. The ad listener inserts a type-1 entry into the same list field and
 * removes it on close, pushing the list back to the shared adapter each time. startBanner and
 * stopBanner start and stop the carousel autoplay and the text-link ad helper together.
 */
package com.pelvivel.jk.weather.main.holder.item;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.agile.frame.utils.DeviceUtils;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.main.banner.adapter.VideoBannerAdapter;
import com.pelvivel.jk.weather.main.banner.entity.WeatherVideoEntityWrapper;
import com.pelvivel.jk.weather.main.bean.item.WeatherVideoBannerItemBean;
import com.pelvivel.jk.weather.modules.forecast.entities.WeatherVideoBean;
import com.quatatec.adengine.NiuAdEngine;
import com.quatatec.adengine.ad.admanager.NPStatisticHelper;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.listener.AdListener;
import com.quatatec.adengine.bean.InfoStreamAd;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtil;
import unnamed.DensityUtils;
import unnamed.TextChainAdHelper;

/**
 * @Desc 天气视频
 */
public class WeatherVideoBannerItemHolder extends CommItemHolder<WeatherVideoBannerItemBean> {

    /**
     * 天气视频
     */
    public FrameLayout mRootView;
    /**
     * Cleared after the first full bind, so later binds rebuild the slides only when the bean's
     * refresh flag is set.
     */
    public boolean isFirstCreate = true;
    public Banner vBanner;
    public CircleIndicator indicator;
    public LinearLayout vLayoutRoot;
    public TextChainAdHelper textChainAdCommonHelper; //文字链广告
    public FrameLayout flTextlineAd;

    /**
     * Slides in display order. Each buildBannerData call replaces this list, and the ad listener
     * then edits it in place, so both must work on the current instance.
     */
    public List<WeatherVideoEntityWrapper> list;
    public VideoBannerAdapter bannerAdapter;
    public Activity mActivity;

    public WeatherVideoBannerItemHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        mRootView = itemView.findViewById(R.id.layout_video_rootview);
        vBanner = itemView.findViewById(R.id.video_banner);
        indicator = itemView.findViewById(R.id.indicator);
        vLayoutRoot = itemView.findViewById(R.id.linear_layout_video_content);
        flTextlineAd = itemView.findViewById(R.id.fl_textline_ad);
        mActivity = activity;
        // list is still null at this point; the slides arrive later through setDatas in
        // buildBannerData.
        bannerAdapter = new VideoBannerAdapter(list, mActivity);
        vBanner.setAdapter(bannerAdapter, true);
        // Once started, autoplay moves to the next slide every 5000 ms.
        vBanner.setLoopTime(5000);
        vBanner.setIndicator(indicator, false);
        vBanner.setBannerGalleryEffect(18, 10);

        bannerAdapter.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                WeatherVideoEntityWrapper wrapper = (WeatherVideoEntityWrapper) data;
                // Only type-0 entries (videos) react to taps; type-1 ad entries are ignored by
                // this listener.
                if (wrapper.getType() == 0) {
                    // Drops a tap that ClickUtil reports as coming too soon after the previous
                    // one.
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    NPStatisticHelper.videoClick("home_page", wrapper.videoBean.subTitle);
                    if (mCallback != null) {
                        mCallback.onVideoClick(wrapper.videoBean, true);
                    }
                }
            }
        });
        textChainAdCommonHelper = new TextChainAdHelper();
    }

    /**
     * 处理视频轮播图逻辑
     *
     * @param weatherForecastResponseEntityList
     */
    private void buildBannerData(@NonNull List<WeatherVideoBean> weatherForecastResponseEntityList) {
        int size = weatherForecastResponseEntityList.size();
        // A fresh list is built on each call, so the listener of an earlier ad request no longer
        // matches it and cannot insert into the new slides.
        list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            WeatherVideoBean weatherVideoBean = weatherForecastResponseEntityList.get(i);
            WeatherVideoEntityWrapper wrapper = new WeatherVideoEntityWrapper(0);
            wrapper.videoBean = weatherVideoBean;
            list.add(wrapper);
        }
        bannerAdapter.setDatas(list);
        bannerAdapter.notifyDataSetChanged();
        // The ad is requested only after the video slides are in place, because its insert
        // position depends on how many there are.
        loadVideoAd();
    }

    /**
     * 加载信息流广告
     */
    private void loadVideoAd() {
        NiuAdEngine.getAdsManger().loadAd(mActivity, "zuidian_homepage_video", new AdListener() {

            // Makes this listener insert at most one ad, even if success is reported more than
            // once.
            public boolean adAdded = false;

            // The list this request was made for. A later rebuild replaces it, and this ad is then dropped.
            private final List<WeatherVideoEntityWrapper> requestList = list;

            @Override
            public void adSuccess(AdInfo adInfo) {

                // Skips the insert when the ad has no view or when the slides were rebuilt after
                // this request was made.
                if (adInfo != null && adInfo.getAdView() != null && !adAdded && list == requestList) {
                    // 避免重复添加广告
                    adAdded = true;
                    int size = list.size();
                    WeatherVideoEntityWrapper wrapper = new WeatherVideoEntityWrapper(1);
                    wrapper.infoStreamAd = new InfoStreamAd(0, adInfo.getAdView());
                    // The ad goes third when possible. With 1 or 2 videos it is appended at index
                    // 1 or 2; with 4 videos it lands at index 2 and the list grows to 5.
                    if (size <= 2) {
                        list.add(wrapper);
                    } else {
                        list.add(2, wrapper);
                    }
                    // Caps the carousel at five slides. For 6 videos plus the ad, the 7 entries
                    // are cut to the first 5, which still include the ad at index 2.
                    if (list.size() >= 5) {
                        list = list.subList(0, 5);
                    }
                    bannerAdapter.setDatas(list);
                    bannerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void adExposed(AdInfo adInfo) {

            }

            @Override
            public void adClicked(AdInfo adInfo) {

            }

            @Override
            public void adError(AdInfo adInfo, int i, String s) {

            }

            @Override
            public void adClose(AdInfo adInfo) {

                // Mirrors the insert rule. With three or more slides the ad sits at index 2; with
                // exactly two it was appended at index 1 after a single video. A lone slide is
                // left untouched.
                if (list.size() > 2) {
                    list.remove(2);
                } else if (list.size() > 1) {
                    list.remove(list.size() - 1);
                }
                bannerAdapter.setDatas(list);
                bannerAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 父布局
     *
     * @param view
     * @param bottomMargin
     * @return
     */
    public ViewGroup.LayoutParams getCustomLayoutParamsNoNews(ViewGroup view, int bottomMargin) {
        // Reuses the view's current params, which must be FrameLayout params for this cast, or
        // makes new ones. The result is returned to the caller and not applied to the view.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        params.width = -1;
        params.height = -2;
        int realMargin = DensityUtils.dp2px(mContext, 10.0f);
        // bottomMargin is in dp; for example, 10 becomes 10 dp in pixels below the view, with a
        // fixed 10 dp above it.
        int marginBottom = (int) (DeviceUtils.dpToPixel(mContext, bottomMargin));
        params.setMargins(0, realMargin, 0, marginBottom);
        return params;
    }

    /**
     * 加载文字链广告
     */
    public void loadTextChainAd() {
        if (textChainAdCommonHelper != null) {
            textChainAdCommonHelper.loadAd(mContext, flTextlineAd, "zuidian_home_weathervideo_txtlink");
        }
    }

    public void setLayoutParams(ViewGroup view, int bottomSize) {

        // Width and height are set on the view's current params object. The spacing that changes
        // between states comes from padding: 8 dp on each side and bottomSize pixels below.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = -1;
        params.height = -2;
        int bottom = DensityUtils.dp2px(mContext, 8.0f);
        view.setPadding(bottom, 0, bottom, bottomSize);
    }

    /**
     * 开启轮播
     */
    public void startBanner() {
        // Starts the carousel autoplay and the text-link ad helper together; stopBanner stops
        // both, so the two calls should be paired.
        if (vBanner != null) {
            vBanner.start();
        }
        if (textChainAdCommonHelper != null) {
            textChainAdCommonHelper.start();
        }
    }

    /**
     * 停止轮播
     */
    public void stopBanner() {
        if (vBanner != null) {
            vBanner.stop();
        }
        if (textChainAdCommonHelper != null) {
            textChainAdCommonHelper.stop();
        }
    }

    @Override
    public void bindData(WeatherVideoBannerItemBean weatherVideoBannerItemBean, List<Object> list) {
        super.bindData(weatherVideoBannerItemBean, list);
        if (weatherVideoBannerItemBean == null) {
            return;
        }
        // Payloads mean a partial update, so nothing is rebuilt.
        if (list != null && !list.isEmpty()) {
        } else {
            List<WeatherVideoBean> weatherForecastResponseEntity = weatherVideoBannerItemBean.getWeatherVideoLists();
            // Content is hidden when there are no videos or the bean is not for China, which
            // leaves 12 dp of bottom padding; otherwise the padding is 20 dp.
            if (weatherForecastResponseEntity == null || weatherForecastResponseEntity.size() == 0 || !weatherVideoBannerItemBean.isChina()) {
                //没有相关内容时无需显示视频内容
                vLayoutRoot.setVisibility(View.GONE);
                int dp2 = 12;
                int bottomSize = DensityUtils.dp2px(mContext, dp2);
                setLayoutParams(mRootView, bottomSize);
                return;
            } else {
                int dp2 = 20;
                int bottomSize = DensityUtils.dp2px(mContext, dp2);
                vLayoutRoot.setVisibility(View.VISIBLE);
                setLayoutParams(mRootView, bottomSize);
                /**
                 *    天气视频内容轮播
                 */
                if (isFirstCreate || weatherVideoBannerItemBean.refresh) {
                    buildBannerData(weatherForecastResponseEntity);
                    loadTextChainAd();
                    // Consumes the refresh request, so the next bind of the same bean does not
                    // reload again.
                    weatherVideoBannerItemBean.refresh = false;
                }
                isFirstCreate = false;
            }
        }
    }
}
