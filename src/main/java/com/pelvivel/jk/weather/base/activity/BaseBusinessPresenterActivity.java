package com.pelvivel.jk.weather.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.agile.frame.activity.BaseActivity;
import com.agile.frame.mvp.IPresenter;

/**
 * Base of the app's MVP screens: the framework activity (setupActivityComponent, initView's layout,
 * initData, mPresenter), with the status bar set by setStatusBar once the content is there.
 */
public abstract class BaseBusinessPresenterActivity<P extends IPresenter> extends BaseActivity<P> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
    }

    /** Colours the status bar for the screen; the system's by default. */
    public void setStatusBar() {
    }

    /** Whether the screen draws under the status bar. */
    public boolean isUseFullScreenMode() {
        return false;
    }
}
