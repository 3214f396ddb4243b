/*
 * Supplies DIYShowListActivity's dependencies by passing the activity and the presenter provider
 * to ActivityInjectHelper.inject, which receives the provider itself rather than a presenter
 * instance.
 */
package com.quatatec.zuilaidian.diyshow.ui;

import dagger.MembersInjector;

import com.quatatec.zuilaidian.base.ActivityInjectHelper;
import com.quatatec.zuilaidian.diyshow.presenter.DIYShowListPresenter;

import javax.inject.Provider;

public final class DIYShowListActivity_MembersInjector implements MembersInjector<DIYShowListActivity> {
  private final Provider<DIYShowListPresenter> provider;

  public DIYShowListActivity_MembersInjector(Provider<DIYShowListPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<DIYShowListActivity> create(Provider<DIYShowListPresenter>provider) {
    return new DIYShowListActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(DIYShowListActivity instance) {
    // A null activity is rejected with an explicit NullPointerException before the helper is
    // reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjectHelper.inject(instance, provider);
  }
}
