package com.quatatec.zuilaidian.base;

/**
 * A presenter bound to one view and one model.
 */
public interface Presenter<T extends MvpView, V extends BaseModel> {

    void attachView(T view);

    void detachView();
}
