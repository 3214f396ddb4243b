/*
 * Requests a city's life indexes from the model, lets select choose which to show, and delivers
 * the result to the view on the main thread. Any error is logged and replaced by an empty list.
 * select is the hook a subclass overrides to filter the list.
 */
package com.quatatec.lifeindex.presenter;

import com.agile.frame.mvp.base.BasePresenter;
import com.quatatec.lifeindex.bean.LifeIndexItemBean;
import com.quatatec.lifeindex.contract.LifeIndexContract;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.LogUtils2;

/** Asks for the city's life indexes and hands the view those it shows; a failed request shows none. */
public class LifeIndexTabPresenter extends BasePresenter<LifeIndexContract.Model, LifeIndexContract.View> {

    public LifeIndexTabPresenter(LifeIndexContract.Model model, LifeIndexContract.View rootView) {
        super(model, rootView);
    }

    public void requestLifeIndex(String areaCode) {
        addDispose(mModel.requestLifeIndex(areaCode)
                .map(this::select)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, error -> {
                    LogUtils2.e("LifeIndex", "life index not fetched: " + error);
                    show(new ArrayList<>());
                }));
    }

    /** The indexes the view shows: all of them. */
    protected List<LifeIndexItemBean> select(List<LifeIndexItemBean> list) {
        return list;
    }

    private void show(List<LifeIndexItemBean> list) {
        // When the view is gone, the result is dropped.
        if (mRootView != null) {
            mRootView.showLifeIndex(list);
        }
    }
}
