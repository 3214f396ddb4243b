package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.asmhelp.helper.AccessibilityFixManager;
import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.base.BaseModel;
import com.quatatec.zuilaidian.base.BasePresenter;
import com.quatatec.zuilaidian.mvp.BaseView;
import com.quatatec.zuilaidian.ui.main.bean.AsListBean;
import com.quatatec.zuilaidian.utils.rx.ApiCallback;
import com.quatatec.zuilaidian.utils.rx.RxSchedulers;

import javax.inject.Inject;

/**
 * Presenter of the fix screens: the server's fix list when the asset has none for this phone;
 * a fix whose system page cannot be opened is dropped. register, loadDefaultConfig and reset are
 * the other names of attachView, loadFixList and onJumpFailed.
 */
public class AutoFixPresenter extends BasePresenter<BaseView, BaseModel> {

    private final ApiService apiService;

    @Inject
    public AutoFixPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    public void register(BaseView view) {
        attachView(view);
    }

    public void loadFixList() {
        apiService.getFixList()
                .observeOn(RxSchedulers.mainThread())
                .subscribe(ApiCallback.<AsListBean>create(entity -> {
                    if (view != null) {
                        view.onDataLoaded(entity);
                    }
                }, () -> {
                }));
    }

    public void loadDefaultConfig() {
        loadFixList();
    }

    public void onJumpFailed() {
        AccessibilityFixManager.getInstance().cancel();
    }

    public void reset() {
        onJumpFailed();
    }
}
