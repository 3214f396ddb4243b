/*
 * Shows one ad slot chosen on the list screen: it loads the live ad into a frame and builds a text
 * panel from the slot's stored config and the request result. onCreate reads the AdItem extra, and
 * then buildConfigInfo fills configInfo before loadAd2 starts the request, so the ad callbacks can
 * prepend the result to it through updateInfoText. resultMessage, configInfo and adInfo are shared
 * between these steps and the listener. The panel starts hidden, and the button toggles it.
 */
package com.pelvivel.jk.weather.ad.test.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.MainApp;
import com.quatatec.adengine.NiuAdEngine;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.listener.AdListener;
import com.quatatec.adengine.bean.ConfigBean;
import com.quatatec.adengine.utils.GsonUtils;

import unnamed.AdItem;
import unnamed.PreferenceStore;

public class ADDetailTestActivity extends Activity{

    public static final String AD_DATA_KEY = "ad_data_key";

    @BindView(R.id.ad_info_tv)
    public TextView adInfoTv;
    @BindView(R.id.ad_content_flt)
    public FrameLayout adContentFlt;
    @BindView(R.id.button)
    public Button button;

    public AdItem adData;
    public String resultMessage;//广告请求结果的消息
    public AdInfo adInfo;
    public StringBuffer configInfo;
    public boolean isShowConfigInfo = false;//广告id和配置展示在文字处

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_ad_detail_test);
        ButterKnife.bind(this);
        initViews();
        initContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Text-link ads are shown in a carousel that starts flipping after a delay, and stopping
        // it here ends the flipping when the screen goes away.
        if (adInfo != null && adInfo.getAdCarouselView() != null){
            adInfo.getAdCarouselView().stopFlipping();
        }
    }

    private void initViews() {
        // This is null when the activity was started without the extra. buildConfigInfo and
        // loadAd2 both return early in that case, so nothing is loaded and no callback runs.
        adData = (AdItem) getIntent().getSerializableExtra(AD_DATA_KEY);

        adInfoTv.setVisibility(View.GONE);
        adInfoTv.setMovementMethod(ScrollingMovementMethod.getInstance());

        button.setText("显示配置信息");
        button.setOnClickListener(v -> toggleConfigInfo());
    }

    private void initContent() {
        buildConfigInfo();
        loadAd2(adContentFlt);
    }

    //点击显示或隐藏广告id和配置信息文本
    private void toggleConfigInfo() {
        // Flips the flag and then drives both the button label and the panel visibility from it,
        // so the two always agree.
        isShowConfigInfo = ! isShowConfigInfo;
        button.setText(isShowConfigInfo ? "隐藏配置信息" : "显示配置信息");
        adInfoTv.setVisibility(isShowConfigInfo ? View.VISIBLE : View.GONE);
    }

    //显示广告请求结果和配置信息文本
    private void updateInfoText() {
        String content = "广告请求结果：" + resultMessage + "\n";
        adInfoTv.setText(content + configInfo.toString());
    }

    /**
     * Reads the slot's saved config JSON from preferences under a key made from the position, for
     * example AD_SDK_CONFIG_INFO_zuidian_home_txtlink, and writes one label and value line per
     * field. If no string is stored, or it parses to null, configInfo stays an empty buffer and
     * the panel shows only the request result.
     */
    private void buildConfigInfo() {
        if (adData == null)return;
        configInfo = new StringBuffer();

        String key = "AD_SDK_CONFIG_INFO_" + adData.adPosition;
        String config = PreferenceStore.getInstance().getString(key, "");
        if (!TextUtils.isEmpty(config)){
            ConfigBean.AdListBean configInfoTmp = GsonUtils.init().fromJsonObject(config, ConfigBean.AdListBean.class);
            if (configInfoTmp == null){
                return;
            }
            configInfo.append("adPosition：" + configInfoTmp.getAdPosition() +"\n");
            configInfo.append("waistcoatId：" + configInfoTmp.getWaistcoatId() +"\n");
            configInfo.append("renderingStyle：" + configInfoTmp.getRenderingStyle() +"\n");
            configInfo.append("rendering：" + configInfoTmp.getRendering() +"\n");
            configInfo.append("isOpen：" + configInfoTmp.getIsOpen() +"\n");
            configInfo.append("registerHiddenDays：" + configInfoTmp.getRegisterHiddenDays() +"\n");
            configInfo.append("showIntervalDay：" + configInfoTmp.getShowIntervalDay() +"\n");
            configInfo.append("showMaxTimesDay：" + configInfoTmp.getShowMaxTimesDay() +"\n");
            configInfo.append("strategy：" + configInfoTmp.getStrategy() +"\n");
            configInfo.append("adsenseExtra：" + GsonUtils.init().toJson(configInfoTmp.getAdsenseExtra()) +"\n");
            if (configInfoTmp.getAdsInfos() != null){
                // The size line is written even when the list is empty. Each entry then gets its
                // own line with a zero-based index and its JSON form.
                configInfo.append("adsInfos： size=" + configInfoTmp.getAdsInfos().size() +"\n");
                if (configInfoTmp.getAdsInfos().size() > 0){
                    for (int i = 0; i < configInfoTmp.getAdsInfos().size(); i++) {
                        configInfo.append("   adsInfos： 第" + i + "条数据：" + GsonUtils.init().toJson(configInfoTmp.getAdsInfos().get(i)) +"\n");
                    }
                }
            }
        }
    }

    /**
     * Requests the ad for adData.adPosition. adSuccess and adError both end in updateInfoText;
     * adClose only hides the container, and exposure and click events do nothing.
     */
    public void loadAd2(FrameLayout container){
        if (adData == null)return;
        NiuAdEngine.getAdsManger().loadAd(this, adData.adPosition, new AdListener() {

            @Override
            public void adSuccess(AdInfo info) {
                // Stored before the null check so that onDestroy can reach the carousel.
                adInfo = info;
                if (info != null && container != null) {
                    resultMessage = "请求成功";
                    // Positions containing txtlink, such as zuidian_home_txtlink, use the carousel
                    // view instead of getAdView. The container is cleared first, and flipping
                    // starts two seconds later through MainApp.postDelay, which re-checks the
                    // carousel for null when the delay ends.
                    if (adInfo.getPosition() != null && adInfo.getPosition().contains("txtlink") ){//文字链广告特殊处理
                        if (adInfo != null){
                            container.removeAllViews();
                            container.addView(adInfo.getAdCarouselView());
                            container.setVisibility(View.VISIBLE);
                            MainApp.postDelay(() -> {//延时两秒开启轮播
                                if (adInfo.getAdCarouselView() != null){
                                    adInfo.getAdCarouselView().requestStartFlipping(true,false);
                                }
                            },2000L);
                        }
                    } else {
                        if(info.getAdView() != null){
                            container.requestLayout();
                            container.addView(info.getAdView());
                        }
                        container.setVisibility(View.VISIBLE);
                    }
                }else{
                    resultMessage = "请求成功==info为空";
                }
                updateInfoText();
            }

            @Override
            public void adError(AdInfo info, int code, String msg) {
                resultMessage = "请求失败，失败信息：" + msg;
                if(container!=null){
                    container.setVisibility(View.GONE);
                }
                // Flips the panel rather than forcing it on, so after a failure it becomes visible
                // if it was hidden, and hidden if the user had opened it.
                toggleConfigInfo();
                updateInfoText();
            }


            @Override
            public void adExposed(AdInfo info) {

            }

            @Override
            public void adClicked(AdInfo info) {

            }


            @Override
            public void adClose(AdInfo info) {
                if (container != null){
                    container.setVisibility(View.GONE);
                }
            }
        });
    }

}
