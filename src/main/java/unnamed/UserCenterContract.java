/*
 * MVP contract of the user centre tab. The model returns Observables of BaseResponse with String
 * data for the operate list, the token check and one operate config by id. The view receives the
 * refreshed AdGroup list, an invalid-token notice and network changes.
 */
package unnamed;

import com.agile.frame.mvp.IModel;
import com.agile.frame.mvp.IView;
import com.pelvivel.jk.weather.base.response.BaseResponse;

import java.util.List;

import io.reactivex.Observable;

/** The user centre tab: its operate groups and the login token check. */
public interface UserCenterContract {
    interface UserCenterView extends IView {
        void onRefreshFinish(List<AdGroup> adInfoList, boolean isControlLoading);

        void tokenInvalid();

        void initCurrentData();

        void updateNetwork(boolean isConnected, boolean toast);
    }

    interface UserCenterModel extends IModel {
        Observable<BaseResponse<String>> getYunyingCenterList();

        Observable<BaseResponse<String>> checkToken();

        Observable<BaseResponse<String>> requestOperateConfigData(String id);
    }
}
