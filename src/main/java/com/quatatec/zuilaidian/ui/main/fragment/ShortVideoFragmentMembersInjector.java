/*
 * Dagger members injector for ShortVedioFragment. It keeps the ShortVideoPresenter provider it is
 * built with, either directly or through the static create factory. On each injectMembers call it
 * passes the fragment and that provider to FragmentInjectHelper.injectPresenter.
 */
package com.quatatec.zuilaidian.ui.main.fragment;

import dagger.MembersInjector;

import com.quatatec.zuilaidian.base.FragmentInjectHelper;
import com.quatatec.zuilaidian.ui.main.presenter.ShortVideoPresenter;

import javax.inject.Provider;

public final class ShortVideoFragmentMembersInjector implements MembersInjector<ShortVedioFragment> {
    private final Provider<ShortVideoPresenter> presenterProvider;

    public ShortVideoFragmentMembersInjector(Provider<ShortVideoPresenter> presenterProvider) {
        // The assert is checked only when Java assertions are enabled, so otherwise a null
        // provider is stored as it is.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ShortVedioFragment> create(Provider<ShortVideoPresenter> presenterProvider) {
        return new ShortVideoFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ShortVedioFragment instance) {
        // A null fragment fails fast here, before the helper is reached.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        FragmentInjectHelper.injectPresenter(instance, presenterProvider);
    }
}
