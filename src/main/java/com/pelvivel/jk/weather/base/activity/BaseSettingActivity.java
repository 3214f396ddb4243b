package com.pelvivel.jk.weather.base.activity;

import com.agile.frame.mvp.IPresenter;

/** Base of the settings-style screens (settings, adding a city). */
public abstract class BaseSettingActivity<P extends IPresenter> extends BaseBusinessPresenterActivity<P> {
}
