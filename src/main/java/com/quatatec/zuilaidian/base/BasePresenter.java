/*
 * Base presenter that holds a Dagger-injected model and the view passed to attachView; detachView
 * has an empty body.
 */
package com.quatatec.zuilaidian.base;

import javax.inject.Inject;

/***
 * presenter基类
 * @param <T> 该presenter对应的view的类型
 * @param <V> 该presenter对应的model的类型
 */
public class BasePresenter<T extends MvpView, V extends BaseModel> implements Presenter<T,V> {

    @Inject
    protected V model;
    protected T view;

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {

    }

}
