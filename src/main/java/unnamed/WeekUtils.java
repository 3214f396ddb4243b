package unnamed;

import java.util.Calendar;
import java.util.Date;

/** The weekday of a date: "周一" … "周日"; "-" without a date. */
public class WeekUtils {
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String getWeekText(Date date) {
        if (date == null) {
            return "-";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
