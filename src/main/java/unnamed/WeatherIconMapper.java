/*
 * Picks the drawable for a life index type: dressing, sunscreen and car_washing have their own
 * icons, and any other type falls back to the diaoyu icon.
 */
package unnamed;

import com.pelvivel.jk.weather.R;

/** The local icon of a life index type. */
public class WeatherIconMapper {
    public static int getLivingIcon(String type) {
        // This check is needed because a switch on a null String throws NullPointerException.
        if (type == null) {
            return R.mipmap.home_living_icon_diaoyu;
        }
        switch (type) {
            case "dressing":
                return R.mipmap.home_living_icon_chuanyi;
            case "sunscreen":
                return R.mipmap.home_living_icon_fangshai;
            case "car_washing":
                return R.mipmap.home_living_icon_xiche;
            default:
                return R.mipmap.home_living_icon_diaoyu;
        }
    }
}
