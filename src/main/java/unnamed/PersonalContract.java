/*
 * MVP contract for the personal page. The model returns each account request as an Observable of
 * BaseResponse, matching PersonalService's calls. The view gets each outcome through one callback
 * per action, with a success flag, and tokenInvalid when the token is not accepted.
 */
package unnamed;

import com.agile.frame.mvp.IModel;
import com.agile.frame.mvp.IView;
import com.pelvivel.jk.weather.base.response.BaseResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/** The signed-in user's page: profile, bindings, logout and account removal. */
public interface PersonalContract {
    interface PersonalView extends IView {
        void bindResponse(LoginData data, boolean success, String tips);

        void logoutResponse(boolean success);

        void logoffResponse(boolean success);

        void userInfoResponse(UserInfo userInfo, boolean success);

        void tokenInvalid();
    }

    interface PersonalModel extends IModel {
        Observable<BaseResponse<String>> logout();

        Observable<BaseResponse<String>> logoff();

        Observable<BaseResponse<UserInfo>> userInfo();

        Observable<BaseResponse<LoginData>> bindWechat(RequestBody body);

        Observable<BaseResponse<LoginData>> bindPhone(RequestBody body);
    }
}
