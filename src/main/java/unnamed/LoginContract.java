package unnamed;

import com.agile.frame.mvp.IModel;
import com.agile.frame.mvp.IView;
import com.pelvivel.jk.weather.base.response.BaseResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/** The login screen: WeChat or one-key phone sign-in. */
public interface LoginContract {
    interface LoginView extends IView {
        /** data is null on failure; type is "wechat" or "shanyan"; tips is the text to show. */
        void loginRespose(LoginData data, String type, String tips);

        /** The screen the login runs on (the platform sign-in needs it). */
        default android.app.Activity getActivity() {
            return null;
        }
    }

    interface LoginModel extends IModel {
        Observable<BaseResponse<LoginData>> wxLogin(RequestBody body);

        Observable<BaseResponse<LoginData>> syLogin(RequestBody body);
    }
}
