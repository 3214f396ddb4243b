package com.pelvivel.jk.weather.modules.settings.mvp.presenter;

import com.agile.frame.di.scope.ActivityScope;
import com.agile.frame.mvp.IModel;
import com.agile.frame.mvp.base.BasePresenter;

import javax.inject.Inject;

import unnamed.SettingContract;

/** The settings screen's presenter: the switches are kept in preferences, read by the pushes. */
@ActivityScope
public class PushSwitchPresenter extends BasePresenter<IModel, SettingContract.SettingView> {
    @Inject
    public PushSwitchPresenter(SettingContract.SettingView rootView) {
        super(null, rootView);
    }
}
