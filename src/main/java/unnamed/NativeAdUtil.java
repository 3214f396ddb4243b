package unnamed;

import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * Reads a GDT native ad's values.
 */
public class NativeAdUtil {

    /** The ad's big image, else the first of its image list, else "". */
    public static String getImageUrl(NativeUnifiedADData data) {
        if (!TextUtils.isEmpty(data.getImgUrl())) {
            return data.getImgUrl();
        }
        if (data.getImgList() != null && !data.getImgList().isEmpty()) {
            return data.getImgList().get(0);
        }
        return "";
    }
}
