/*
 * Fills a SplashActivity's injected members: the ActivityPresenter provider goes to
 * ActivityInjectHelper, and userSettings takes one CallSettings from its provider. The providers
 * are stored at construction and read only in injectMembers.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import com.quatatec.zuilaidian.base.ActivityInjectHelper;
import com.quatatec.zuilaidian.ui.main.presenter.ActivityPresenter;
import com.quatatec.zuilaidian.utils.prefs.CallSettings;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Injects SplashActivity's presenter and its settings field, in the generated style.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<ActivityPresenter> presenterProvider;
  private final Provider<CallSettings> userSettingsProvider;

  public SplashActivity_MembersInjector(Provider<ActivityPresenter> presenterProvider,
      Provider<CallSettings> userSettingsProvider) {
    // Assertions run only when enabled, so with them off a null provider surfaces as a
    // NullPointerException inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userSettingsProvider != null;
    this.userSettingsProvider = userSettingsProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<ActivityPresenter> presenterProvider,
      Provider<CallSettings> userSettingsProvider) {
    return new SplashActivity_MembersInjector(presenterProvider, userSettingsProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null activity is rejected before any provider is touched, so no presenter or settings
    // object is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjectHelper.injectPresenter(instance, presenterProvider);
    instance.userSettings = userSettingsProvider.get();
  }
}
