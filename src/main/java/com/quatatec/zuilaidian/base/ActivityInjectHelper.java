package com.quatatec.zuilaidian.base;

import javax.inject.Provider;

/**
 * Fills a screen's presenter from its provider and attaches the screen to it, in place of the
 * generated BaseActivity_MembersInjector.
 */
public final class ActivityInjectHelper {

    private ActivityInjectHelper() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <P> void injectPresenter(BaseActivity<? super P> activity, Provider<P> provider) {
        P presenter = provider.get();
        ((BaseActivity) activity).mPresenter = presenter;
        ((BaseActivity) activity).presenter = presenter;
        if (presenter instanceof Presenter) {
            ((Presenter) presenter).attachView(activity);
        }
    }

    public static <P> void inject(BaseActivity<? super P> activity, Provider<P> provider) {
        injectPresenter(activity, provider);
    }
}
