/*
 * Callback that receives the LocalDate of a clicked calendar day.
 */
package unnamed;

import org.joda.time.LocalDate;

public interface CalendarClickListener {
    void onCalendarClick(LocalDate localDate);
}
