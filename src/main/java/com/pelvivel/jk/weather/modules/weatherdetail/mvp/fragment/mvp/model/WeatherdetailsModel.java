/*
 * Fragment-scoped model for the weather details screen that passes the repository manager to
 * BaseModel and keeps injected Gson and Application references.
 */
package com.pelvivel.jk.weather.modules.weatherdetail.mvp.fragment.mvp.model;

import android.app.Application;

import com.agile.frame.di.scope.FragmentScope;
import com.agile.frame.integration.IRepositoryManager;
import com.agile.frame.mvp.base.BaseModel;
import com.google.gson.Gson;

import javax.inject.Inject;

import unnamed.WeatherdetailsContract;

@FragmentScope
public class WeatherdetailsModel extends BaseModel implements WeatherdetailsContract.Model {
    @Inject
    public Gson mGson;
    @Inject
    public Application mApplication;

    @Inject
    public WeatherdetailsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both fields are cleared after the base teardown, so any use of them after onDestroy sees
        // null.
        this.mGson = null;
        this.mApplication = null;
    }
}
