package unnamed;

import com.qq.e.ads.nativ.NativeUnifiedADData;

public class AdUtils {
    /** A GDT ad's picture, as NativeAdUtil reads it. */
    public static String getImageUrl(NativeUnifiedADData ad) {
        return NativeAdUtil.getImageUrl(ad);
    }
}
