package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.app.AppDictionaryData;
import com.quatatec.zuilaidian.app.TagStore;
import com.quatatec.zuilaidian.base.BaseModel;
import com.quatatec.zuilaidian.base.BasePresenter;
import com.quatatec.zuilaidian.base.MvpView;
import com.quatatec.zuilaidian.utils.rx.ApiCallback;
import com.quatatec.zuilaidian.utils.rx.RxSchedulers;

import javax.inject.Inject;

/**
 * Presenter of the main screen: init() fetches the tag names the cards show (TagStore), then the
 * screen is told it is ready, whether or not they came; loadData() refreshes the dictionary.
 */
public class MainPresenter extends BasePresenter<MvpView, BaseModel> {

    private final ApiService apiService;
    private boolean ready;
    private Runnable onReadyListener;

    @Inject
    public MainPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    public void init() {
        apiService.getTagNames()
                .observeOn(RxSchedulers.mainThread())
                .subscribe(ApiCallback.create(bean -> {
                    TagStore.getInstance().setTagMap(bean.data);
                    markReady();
                }, this::markReady));
    }

    /** Runs the listener once init() has finished; at once if it has already. */
    public void setOnReadyListener(Runnable listener) {
        onReadyListener = listener;
        if (ready) {
            listener.run();
        }
    }

    public void loadData() {
        apiService.getDictionary()
                .observeOn(RxSchedulers.mainThread())
                .subscribe(ApiCallback.create(AppDictionaryData::save, () -> { }));
    }

    private void markReady() {
        ready = true;
        if (onReadyListener != null) {
            onReadyListener.run();
        }
    }
}
