package unnamed;

import android.app.Activity;

import com.agile.frame.mvp.IModel;
import com.agile.frame.mvp.IView;
import com.pelvivel.jk.weather.news.bean.ResultBean;
import com.quatatec.adengine.bean.InfoStreamAd;

import java.util.List;

/** The news feed: channels and the info stream come from the news server (XNOkHttpWrapper). */
public interface NewsContract {
    interface View extends IView {
        Activity getActivity();

        /** One page of the stream, with empty slots for ads. */
        void getNewsList(String userId, List<ResultBean> list);

        void insertAd(InfoStreamAd ad);

        void closeAd(InfoStreamAd ad);

        /** true when the request completed, false when it failed. */
        void cancelLoading(boolean success);
    }

    interface Model extends IModel {
    }
}
