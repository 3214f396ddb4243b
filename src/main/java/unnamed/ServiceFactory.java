package unnamed;

import com.agile.frame.utils.AppComponentUtils;
import com.pelvivel.jk.weather.app.MainApp;

/** A Retrofit service of the app's API, from the framework's repository manager. */
public class ServiceFactory {
    public static <T> T getService(Class<T> service) {
        return AppComponentUtils.obtainAppComponentFromContext(MainApp.getContext()).repositoryManager().obtainRetrofitService(service);
    }
}
