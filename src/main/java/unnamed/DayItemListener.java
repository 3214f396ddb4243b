/*
 * Callback that receives the chosen Days16Bean.DaysEntity.
 */
package unnamed;

import com.pelvivel.jk.weather.main.bean.Days16Bean;

public interface  DayItemListener {

        public void  onDaySelected(Days16Bean.DaysEntity daysEntity);

}
