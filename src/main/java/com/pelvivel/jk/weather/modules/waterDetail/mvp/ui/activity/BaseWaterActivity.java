package com.pelvivel.jk.weather.modules.waterDetail.mvp.ui.activity;

import com.agile.frame.mvp.IPresenter;
import com.pelvivel.jk.weather.base.activity.BaseBusinessPresenterActivity;

/** Base of the minutely-rain screen. */
public abstract class BaseWaterActivity<P extends IPresenter> extends BaseBusinessPresenterActivity<P> {
}
