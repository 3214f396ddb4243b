package unnamed;

import com.agile.frame.mvp.IModel;
import com.agile.frame.mvp.IView;

/** The 15-day weather detail page, whose presenter loads its banner ad. */
public interface WeatherdetailsContract {
    interface View extends IView {
    }

    interface Model extends IModel {
    }
}
