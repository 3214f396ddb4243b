/*
 * Fills a MainActivity's injected members from two providers: the presenter goes through
 * ActivityInjectHelper, and dataHelper and cacheHelper each take a ComponentHelper from the same
 * provider. The constructor and create only store the providers, and nothing is fetched until
 * injectMembers runs.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import com.quatatec.zuilaidian.base.ActivityInjectHelper;
import com.quatatec.zuilaidian.ui.main.presenter.MainPresenter;
import com.quatatec.zuilaidian.utils.helper.ComponentHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Injects MainActivity's presenter and its two helper fields, in the generated style.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProvider;
  private final Provider<ComponentHelper> helperProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> presenterProvider,
      Provider<ComponentHelper> helperProvider) {
    // Java assertions check only when they are enabled; otherwise a null provider is stored and
    // fails at its first get() during injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainPresenter> presenterProvider,
      Provider<ComponentHelper> helperProvider) {
    return new MainActivity_MembersInjector(presenterProvider, helperProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjectHelper.injectPresenter(instance, presenterProvider);
    // Each field makes its own get() call, so whether both fields hold one instance depends on how
    // the provider is scoped.
    instance.dataHelper = helperProvider.get();
    instance.cacheHelper = helperProvider.get();
  }
}
