/*
 * Shows a single weather-forecast video card in the home list. bindData reports a show event on
 * every bind. Only for a bind without payloads does it pass the bean's video and China flag to
 * showWeatherForecast. That method sets the card's margins and hides the content when there is no
 * video or the bean is not for China. Otherwise it loads a fixed background image, routes a tap to
 * the shared callback and fills in the publisher line.
 */
package com.pelvivel.jk.weather.main.holder.item;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.agile.frame.utils.DeviceUtils;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.config.AppConfigHelper;
import com.pelvivel.jk.weather.main.bean.item.WeatherVideoItemBean;
import com.pelvivel.jk.weather.modules.forecast.entities.WeatherVideoBean;
import com.quatatec.adengine.ad.admanager.NPStatisticHelper;
import com.quatatec.statistic.HomePageStatisticUtil;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.ClickUtil;
import unnamed.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import unnamed.RoundedCornersTransform;

/**
 * @Desc 天气视频
 */
public class WeatherVideoItemHolder extends CommItemHolder<WeatherVideoItemBean> {

    /**
     * 天气视频
     */
    @BindView(R.id.ll_home_weather_forecast_root)
    public LinearLayout homeWeatherForecastRoot;
    @BindView(R.id.rl_weather_forecast_thumb)
    public RelativeLayout rlWeatherForecastThumb;
    @BindView(R.id.iv_weather_forecast_thumb)
    public ImageView ivWeatherForecastThumb;
    @BindView(R.id.tv_weather_forecast_publish)
    public TextView tvWeatherForecastPublish;
    @BindView(R.id.lay_video_content)
    public LinearLayout layVideoContent;
    /**
     * Center-crops the image and rounds its corners by 4 dp; the ddColor colour is shown while
     * loading, for a null source and on failure.
     */
    public RequestOptions requestOptions;

    public WeatherVideoItemHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        requestOptions = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCornersTransform(DensityUtils.dp2px(itemView.getContext(), 4.0f)))
                .placeholder(R.color.ddColor)
                .fallback(R.color.ddColor)
                .error(R.color.ddColor);
    }

    private void showWeatherForecast(WeatherVideoBean weatherForecastResponseEntity, boolean isChina) {
        ViewGroup.LayoutParams params;
        // The bottom margin is 0 dp when the news section is enabled and 50 dp otherwise.
        if (AppConfigHelper.isOpenNewsMain()) {
            params = getCustomLayoutParamsNoNews(homeWeatherForecastRoot, 0);
        } else {
            params = getCustomLayoutParamsNoNews(homeWeatherForecastRoot, 50);
        }
        homeWeatherForecastRoot.setLayoutParams(params);
        if (weatherForecastResponseEntity != null && isChina) {
            layVideoContent.setVisibility(View.VISIBLE);
            // The thumbnail is always the bundled background image, not an image taken from the
            // video bean.
            Glide.with(ivWeatherForecastThumb.getContext())
                    .load(R.mipmap.zx_weather_forecast_bg)
                    .apply(requestOptions)
                    .into(ivWeatherForecastThumb);
            rlWeatherForecastThumb.setOnClickListener(view -> {
                // Ignores a tap that ClickUtil reports as a rapid repeat.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Two separate click counters are reported before the video is handed to the
                // callback.
                HomePageStatisticUtil.videoClick();
                NPStatisticHelper.weatherVideoClick();

                if (mCallback != null) {
                    mCallback.onVideoClick(weatherForecastResponseEntity, isChina);
                }
            });
            if (!TextUtils.isEmpty(weatherForecastResponseEntity.mediaName) && isChina) {
                // Publisher and date are joined with no separator. An empty publisher name blanks
                // the whole line, even when a date exists.
                tvWeatherForecastPublish.setText(weatherForecastResponseEntity.mediaName + weatherForecastResponseEntity.publishDate);
            } else {
                tvWeatherForecastPublish.setText("");
            }
        } else {
            //没有相关内容时无需显示视频内容
            layVideoContent.setVisibility(View.GONE);
        }
    }

    /**
     * 父布局
     *
     * @param bottomMargin
     * @return
     */
    public ViewGroup.LayoutParams getCustomLayoutParamsNoNews(ViewGroup view, int bottomMargin) {
        // When the root already has params, they must be RecyclerView params for this cast. The
        // caller applies the returned params.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = -1;
        params.height = -2;
        // The 8 dp dimension resource supplies both side margins; the top margin is always 0.
        float viewMargin = mContext.getResources().getDimension(R.dimen.zx_common_margin_8dp);
        int realMargin = (int) viewMargin;
        int marginBottom = (int) (DeviceUtils.dpToPixel(mContext, bottomMargin));
        params.setMargins(realMargin, 0, realMargin, marginBottom);
        return params;
    }

    @Override
    public void bindData(WeatherVideoItemBean weatherVideoBannerItemBean, List<Object> list) {
        super.bindData(weatherVideoBannerItemBean, list);
        if (weatherVideoBannerItemBean == null) {
            return;
        }
        // Show events are sent on every bind, including partial payload binds.
        HomePageStatisticUtil.videoShow();
        NPStatisticHelper.weatherVideoShow();

        homeWeatherForecastRoot.setVisibility(View.VISIBLE);
        // A non-empty payload list means a partial update, so the card content is left as it is.
        if (list == null || list.isEmpty()) {
            /**
             *    天气视频内容
             */
            WeatherVideoBean weatherForecastResponseEntity = weatherVideoBannerItemBean.getWeatherForecastResponseEntity();
            showWeatherForecast(weatherForecastResponseEntity, weatherVideoBannerItemBean.isChina());
        }
    }

    /**
     * Only the single-argument constructor binds the views and builds requestOptions in this
     * class; this one passes everything to the superclass.
     */
    public WeatherVideoItemHolder(@NonNull View itemView, Fragment fragment) {
        super(itemView, fragment);
    }
}
