/*
 * Calendar view contract built on CalendarViewBase: reading and setting a CalendarStatus,
 * switching to week, month or stretched layout, and listeners for scrolling and state changes.
 */
package unnamed;

public interface CalendarView extends CalendarViewBase {

    /**
     * 设置是否启用周视图保持
     */
    void setWeekHoldEnable(boolean enable);

    /**
     * 设置是否启用月视图拉伸
     */
    void setMonthStretchEnable(boolean enable);

    CalendarStatus getCalendarState();

    void setCalendarState(CalendarStatus calendarState);

    void setOnCalendarScrollingListener(CalendarScrollingListener listener);

    void toWeek();

    void toMonth();

    void toStretch();

    void setOnCalendarStateChangedListener(CalendarStateChangedListener listener);
}
