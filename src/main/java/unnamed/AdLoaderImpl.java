package unnamed;

import android.content.Context;

import com.pelvivel.jk.weather.constants.GlobalConstant;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.quatatec.adengine.utils.AdsUtils;

import java.util.List;

/**
 * Loads the ad id's native ad from the GDT (YLH) SDK under the app's YLH app id and hands the
 * first one on as an AdEntity; when no ad comes the SDK's error is handed on.
 */
public class AdLoaderImpl implements AdLoader {
    @Override
    public void loadAd(Context context, String adId, AdLoadCallback callback) {
        new NativeUnifiedAD(context, GlobalConstant.YouLiangHui_ADS_appId, adId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                callback.onAdLoaded(list == null || list.isEmpty() ? null : toEntity(list.get(0)));
            }

            @Override
            public void onNoAD(AdError adError) {
                callback.onError(adError.getErrorCode(), adError.getErrorMsg());
            }
        }).loadData(1);
    }

    private static AdEntity toEntity(NativeUnifiedADData data) {
        AdEntity entity = new AdEntity();
        entity.adEntity = data;
        entity.title = data.getTitle();
        entity.desc = data.getDesc();
        entity.imageUrl = NativeAdUtil.getImageUrl(data);
        entity.logo = data.getIconUrl();
        entity.adType = AdsUtils.getYlhAdType(data);
        entity.number = String.valueOf(data.getDownloadCount());
        entity.appStatus = data.getCTAText();
        return entity;
    }
}
