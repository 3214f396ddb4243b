package unnamed;

import android.text.TextUtils;

/** An area code is valid when it is nine digits. */
public class AreaHelper {
    public static boolean isAreaValid(String areaCode) {
        return !TextUtils.isEmpty(areaCode) && areaCode.matches("\\d{9}");
    }
}
