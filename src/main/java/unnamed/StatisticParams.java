package unnamed;

import com.pelvivel.jk.weather.statistics.PageIdInstance;

/** Where a news click happens, for the statistics: the page (scene) and the channel tab shown. */
public class StatisticParams {
    public static String getSceneId() {
        return PageIdInstance.getInstance().getPageId();
    }

    public static String getPageTag() {
        return NewsTabHelper.getTabName();
    }
}
