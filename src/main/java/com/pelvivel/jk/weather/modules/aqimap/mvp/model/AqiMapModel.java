/*
 * Model layer of the air-quality map screen. It is built once per activity scope from the
 * repository manager passed to the base class, and it receives Gson and the Application through
 * field injection.
 */
package com.pelvivel.jk.weather.modules.aqimap.mvp.model;

import android.app.Application;

import com.agile.frame.di.scope.ActivityScope;
import com.agile.frame.integration.IRepositoryManager;
import com.agile.frame.mvp.base.BaseModel;
import com.google.gson.Gson;

import javax.inject.Inject;

import unnamed.AqiMapContract;

@ActivityScope
public class AqiMapModel extends BaseModel implements AqiMapContract.Model {
    @Inject
    public Gson mGson;
    @Inject
    public Application mApplication;

    @Inject
    public AqiMapModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected fields are cleared only after the base teardown, so the destroyed model
        // holds neither the Application nor Gson.
        this.mGson = null;
        this.mApplication = null;
    }
}
