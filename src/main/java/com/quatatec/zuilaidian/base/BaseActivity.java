package com.quatatec.zuilaidian.base;

import com.quatatec.zuilaidian.app.AppApplication;
import com.quatatec.zuilaidian.app.injector.component.AppComponent;

/**
 * Screen with a presenter: the app's component injects it (through the screen's inject hook)
 * before the views are set up; the presenter is dropped with the screen.
 */
public abstract class BaseActivity<P> extends SimpleActivity implements MvpView {

    protected P mPresenter;
    protected P presenter;

    @Override
    void injectComponent() {
        AppComponent component = AppApplication.getInstance().getAppComponent();
        inject(component);
        setupActivityComponent(component);
    }

    public void inject(AppComponent appComponent) {
    }

    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void onDestroy() {
        if (mPresenter instanceof Presenter) {
            ((Presenter<?, ?>) mPresenter).detachView();
        }
        super.onDestroy();
    }
}
