package com.quatatec.zuilaidian.base;

import javax.inject.Provider;

/**
 * Fills a page's presenter from its provider and attaches the page to it, in place of the
 * generated BaseFragment_MembersInjector.
 */
public final class FragmentInjectHelper {

    private FragmentInjectHelper() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <P> void injectPresenter(BaseFragment<? super P> fragment, Provider<P> provider) {
        P presenter = provider.get();
        ((BaseFragment) fragment).mPresenter = presenter;
        ((BaseFragment) fragment).presenter = presenter;
        if (presenter instanceof Presenter) {
            ((Presenter) presenter).attachView(fragment);
        }
    }
}
