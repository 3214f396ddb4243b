package com.quatatec.zuilaidian.base;

import com.quatatec.zuilaidian.app.AppApplication;
import com.quatatec.zuilaidian.app.injector.component.FragmentComponent;

/**
 * Page with a presenter: the fragment component injects it (through the page's inject hook)
 * before the views are set up; the presenter is dropped with the view.
 */
public abstract class BaseFragment<P> extends SimpleFragment implements MvpView {

    protected P mPresenter;
    protected P presenter;

    @Override
    void injectComponent() {
        FragmentComponent component =
                new FragmentComponent(AppApplication.getInstance().getAppComponent());
        inject(component);
        injectComponent(component);
        injectWith(component);
    }

    protected void inject(FragmentComponent fragmentComponent) {
    }

    protected void injectComponent(FragmentComponent fragmentComponent) {
    }

    protected void injectWith(FragmentComponent fragmentComponent) {
    }

    @Override
    public void onDestroyView() {
        if (mPresenter instanceof Presenter) {
            ((Presenter<?, ?>) mPresenter).detachView();
        }
        super.onDestroyView();
    }
}
