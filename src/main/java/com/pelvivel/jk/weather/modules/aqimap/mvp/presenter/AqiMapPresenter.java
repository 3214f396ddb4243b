/*
 * Presenter for the air-quality map screen. The base class constructor joins the contract's model
 * and view, while the error handler, app manager, image loader and Application are field-injected
 * within the activity scope and released again in onDestroy.
 */
package com.pelvivel.jk.weather.modules.aqimap.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.agile.frame.di.scope.ActivityScope;
import com.agile.frame.http.imageloader.ImageLoader;
import com.agile.frame.integration.AppManager;
import com.agile.frame.mvp.base.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import unnamed.AqiMapContract;

@ActivityScope
public class AqiMapPresenter extends BasePresenter<AqiMapContract.Model, AqiMapContract.View> {
    @Inject
    public RxErrorHandler mErrorHandler;
    @Inject
    public AppManager mAppManager;
    @Inject
    public ImageLoader mImageLoader;
    @Inject
    public Application mApplication;

    @Inject
    public AqiMapPresenter(AqiMapContract.Model model, AqiMapContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base teardown runs first, and only then are the injected references dropped so this
        // presenter keeps none of them.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public void getAqiData(Context context) {
    }
}
