package unnamed;

import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

public class AdUtils {
    /** A GDT ad's picture: its big image, else the first of its image list (null when it has none). */
    public static String getImageUrl(NativeUnifiedADData ad) {
        if (!TextUtils.isEmpty(ad.getImgUrl())) {
            return ad.getImgUrl();
        }
        List<String> images = ad.getImgList();
        return images == null || images.isEmpty() ? null : images.get(0);
    }
}
