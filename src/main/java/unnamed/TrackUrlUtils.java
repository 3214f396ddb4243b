/*
 * Adds tracking parameters to a URL or fills time and touch placeholders already inside it. When
 * tracking is enabled, the append methods add an ft, ev and ts group, some with an extra value,
 * built from the clock and the event number; when it is disabled, some of them fill placeholders
 * through replaceTimestampPlaceholders and replaceTouchPlaceholders instead, and others return the
 * URL as is. Every method swallows its exceptions and returns the URL with whatever was completed.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.net.URLEncoder;

/**
 * 功能描述：添加轨迹url的Utils类.添加秒、毫秒、点击、抬起坐标，并替换url的这几个占位符为具体值
 */
public class TrackUrlUtils {
    // 格式化字符串常量
    public static final String TIMESTAMP_FORMAT = "&ft=%s&ev=%d&ts=%s";
    /**
     * Same group as TIMESTAMP_FORMAT plus an extra value; ft and ts receive the same timestamp.
     */
    public static final String TIMESTAMP_EXTRA_FORMAT = "&ft=%s&ev=%d&ts=%s&extra=%s";

    // 用来添加秒数的标识符
    public static final String MS_EVENT_SEC_PLACEHOLDER = "__MS_EVENT_SEC__";
    // 用来添加毫秒数的标识符
    public static final String MS_EVENT_MSEC_PLACEHOLDER = "__MS_EVENT_MSEC__";
    // 用来添加点击坐标中的x
    public static final String DOWN_X_PLACEHOLDER = "__DOWN_X__";
    // 用来添加点击坐标中的y
    public static final String DOWN_Y_PLACEHOLDER = "__DOWN_Y__";
    // 用来添加抬起坐标中的x
    public static final String UP_X_PLACEHOLDER = "__UP_X__";
    // 用来添加抬起坐标中的y
    public static final String UP_Y_PLACEHOLDER = "__UP_Y__";

    /**
     * 给url添加eventPn参数
     *
     * @param url     初始url
     * @param eventPn 埋点对应的pn
     * @return 添加事件参数后的url
     */
    @SuppressLint("DefaultLocale")
    public static String appendEventParams(@NonNull String url, int eventPn) {
        // Example: timestamp 1234 and eventPn 5 append &ft=1234&ev=5&ts=1234. The URL is
        // reassigned only after formatting succeeds, so a failure returns it unchanged.
        try {
            long timestamp = System.currentTimeMillis();
            url += String.format(TIMESTAMP_FORMAT, timestamp, eventPn, timestamp);
        } catch (Exception e) {
            // 捕获异常，不影响业务流程
        }
        return url;
    }

    /**
     * 给url添加eventPn参数
     *
     * @param url     初始url
     * @param eventPn 埋点对应的pn
     * @return 添加事件参数后的url
     */
    @SuppressLint("DefaultLocale")
    public static String appendEventParamsIfEnabled(@NonNull String url, int eventPn, boolean enable) {
        if (!enable){
            // When disabled, nothing is appended; any time placeholders in the URL are filled
            // instead.
            return replaceTimestampPlaceholders(url);
        }
        try {
            long timestamp = System.currentTimeMillis();
            url += String.format(TIMESTAMP_FORMAT, timestamp, eventPn, timestamp);
        } catch (Exception e) {
            // 捕获异常，不影响业务流程
        }
        return url;
    }

    /**
     * 给url添加eventPn参数和轨迹参数
     *
     * @param url       初始url
     * @param touchData 触摸事件信息
     * @param eventPn   事件对应的pn
     * @return 添加事件参数和轨迹参数后的url
     */
    @SuppressLint("DefaultLocale")
    public static String appendEventParamsWithTouch(@NonNull String url, TouchData touchData, int eventPn, boolean enable) {
        if (!enable ){
            // When disabled, time and touch placeholders are filled instead of appending
            // parameters.
            return replaceTouchPlaceholders(url,touchData);
        }
        try {
            long timestamp = System.currentTimeMillis();
            String touchArgs = "";
            // The touch point's string form is URL-encoded as UTF-8; without touch data the extra
            // value stays empty, giving a trailing extra= in the URL.
            if (touchData != null && touchData.getTouchPoint() != null) {
                touchArgs = URLEncoder.encode(touchData.getTouchPoint().toString(), "UTF-8");
            }
            url += String.format(TIMESTAMP_EXTRA_FORMAT, timestamp, eventPn, timestamp, touchArgs);
        } catch (Exception e) {
            // 捕获异常，不影响业务流程
        }
        return url;
    }

    /**
     * 给url添加eventPn参数和附加参数
     *
     * @param url     初始url
     * @param str     附加参数
     * @param eventPn 事件对应的pn
     * @return 添加事件参数和附加参数后的url
     */
    @SuppressLint("DefaultLocale")
    public static String appendEventParamsWithExtra(@NonNull String url, String str, int eventPn, boolean enable) {
        if (!enable ){
            // When disabled the URL comes back unchanged, with no placeholder replacement. The
            // extra string is inserted without encoding, and a null one becomes the text null
            // through %s.
            return url;
        }
        try {
            long timestamp = System.currentTimeMillis();
            url += String.format(TIMESTAMP_EXTRA_FORMAT, timestamp, eventPn, timestamp, str);
        } catch (Exception e) {
            // 捕获异常，不影响业务流程
        }
        return url;
    }

    @SuppressLint("DefaultLocale")
    public static String appendSecondTimestamp(@NonNull String url, int eventPn, boolean enable) {
        if (!enable ){
            return url;
        }
        try {
            // Here ft and ts are in seconds rather than milliseconds: 1234567 ms becomes 1234,
            // giving &ft=1234&ev=<pn>&ts=1234&extra= with an empty extra.
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
            String str = "";
            url += String.format(TIMESTAMP_EXTRA_FORMAT, timestamp, eventPn, timestamp, str);
        } catch (Exception e) {
            e.printStackTrace();
            // 捕获异常，不影响业务流程
        }
        return url;
    }

    /**
     * @param url 需要给秒数、毫秒数添加相应参数的url
     * @return 将秒数、毫秒数占位符替换给定的数值(秒数需要转化)
     */
    public static String replaceTimestampPlaceholders(String url) {
        try {
            // replaceAll treats the placeholders as regular expressions, which matches them
            // literally because they hold only letters and underscores; every occurrence is
            // replaced, seconds from TimeSource and milliseconds from the system clock. A null URL
            // throws inside the try, so null is returned.
            String href = url.replaceAll(MS_EVENT_SEC_PLACEHOLDER, TimeSource.currentSeconds() + "")
                    .replaceAll(MS_EVENT_MSEC_PLACEHOLDER, System.currentTimeMillis() + "");
            return href;
        } catch (Exception e) {
            // 捕获异常，不影响业务流程
        }
        return url;
    }

    /**
     * @param url       需要给秒数、毫秒数添加相应参数的url
     * @param touchData 触摸事件信息
     * @return 将秒数、毫秒数占位符、触摸坐标信息替换给定的数值(秒数需要转化)
     */
    public static String replaceTouchPlaceholders(String url, TouchData touchData) {
        // 处理时间相关的占位符
        String href = replaceTimestampPlaceholders(url);
        // 处理点击、抬起相关的占位符
        if (touchData != null && touchData.getTouchPoint() != null) {
            TouchPoint pos = touchData.getTouchPoint();
            try {
                // Coordinates are written in Java's default number-to-string form; if a
                // replacement fails, the URL with only the time placeholders filled is returned.
                href = href.replaceAll(DOWN_X_PLACEHOLDER, pos.getDownX() + "")
                        .replaceAll(DOWN_Y_PLACEHOLDER, pos.getDownY() + "")
                        .replaceAll(UP_X_PLACEHOLDER, pos.getUpX() + "")
                        .replaceAll(UP_Y_PLACEHOLDER, pos.getUpY() + "");
                return href;
            } catch (Exception e) {
                // 捕获异常，不影响业务流程
            }
        }
        return href;
    }
}
