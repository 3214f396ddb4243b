package unnamed;

/**
 * 曝光埋点接口，用于统一曝光、点击与左右滑动统计上报
 */
public interface StatisticTracker {

    /**
     * 曝光上报
     */
    void showStatistic();

    /**
     * 点击上报
     */
    void clickStatistic(int position);

    /**
     * 左右切换上报
     */
    void slidStatistic();

}
