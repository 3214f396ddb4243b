/*
 * Fetches the server dictionary through the injected ApiService and reports to the attached
 * DictionaryView on the main thread: onDictionaryLoaded gets the bean, and onDictionaryFailed is
 * called on failure.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.base.BaseModel;
import com.quatatec.zuilaidian.base.BasePresenter;
import com.quatatec.zuilaidian.ui.main.contract.DictionaryView;
import com.quatatec.zuilaidian.utils.rx.ApiCallback;
import com.quatatec.zuilaidian.utils.rx.RxSchedulers;

import javax.inject.Inject;

/**
 * Presenter of the plain screens; fetches the server's dictionary for the splash screen.
 */
public class ActivityPresenter extends BasePresenter<DictionaryView, BaseModel> {

    private final ApiService apiService;

    @Inject
    public ActivityPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * view is read only when the result arrives, so a view must be attached by then.
     */
    public void requestDictionary() {
        apiService.getDictionary()
                .observeOn(RxSchedulers.mainThread())
                .subscribe(ApiCallback.create(bean -> view.onDictionaryLoaded(bean),
                        () -> view.onDictionaryFailed()));
    }
}
