package com.pelvivel.jk.weather.statistics.ad;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.quatatec.adengine.utils.AdsUtils;
import com.quatatec.statistic.AdStatisticUtil;

/**
 * Puts an ad's type (download or web page, as AdsUtils reads it) in its report bean.
 */
public class AdTypeHelper {

    public static void setAdType(AdStatisticUtil.ParameterDataBean bean, TTNativeAd ad) {
        bean.ad_type = AdsUtils.getCsjAdType(ad);
    }

    public static void setAdType(AdStatisticUtil.ParameterDataBean bean, NativeUnifiedADData ad) {
        bean.ad_type = AdsUtils.getYlhAdType(ad);
    }
}
