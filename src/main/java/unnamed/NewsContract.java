package unnamed;

import com.agile.frame.mvp.IModel;
import com.agile.frame.mvp.IView;

/** The news feed: channels and the info stream come from the news server (XNOkHttpWrapper). */
public interface NewsContract {
    interface View extends IView {
    }

    interface Model extends IModel {
    }
}
