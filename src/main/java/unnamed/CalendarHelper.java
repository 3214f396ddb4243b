package unnamed;

import android.content.Context;

import com.xiaoniuhy.calendar.data.bean.FestivalBean;

/**
 * The calendar card's link to the calendar module. The module's festival data is not part of the
 * app, so the festival lookup answers a failure (the card then shows the lunar date alone) and the
 * calendar screen is not there to open.
 */
public class CalendarHelper {
    public static void loadFestival(Context context, ResultCallback<FestivalBean> callback) {
        callback.onFail("calendar_unavailable", "no festival data");
    }

    public static void openCalendar(Context context) {
        ToastUtils2.showToast("日历暂不可用");
    }
}
