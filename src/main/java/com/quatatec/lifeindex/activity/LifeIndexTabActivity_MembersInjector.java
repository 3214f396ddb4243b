/*
 * Fills in the two presenter fields of a LifeIndexTabActivity for Dagger. The create factory or
 * the constructor stores two presenter providers, and injectMembers takes one presenter from each
 * and passes it to a separate injection helper.
 */
package com.quatatec.lifeindex.activity;

import com.agile.frame.activity.BaseActivity_MembersInjector;
import com.quatatec.lifeindex.presenter.LifeIndexTabPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import unnamed.PresenterInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LifeIndexTabActivity_MembersInjector implements MembersInjector<LifeIndexTabActivity> {
  public final Provider<LifeIndexTabPresenter> mPresenterProvider;

  public final Provider<LifeIndexTabPresenter> mPresenterProvider2;

  public LifeIndexTabActivity_MembersInjector(Provider<LifeIndexTabPresenter> mPresenterProvider,
      Provider<LifeIndexTabPresenter> mPresenterProvider2) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
  }

  public static MembersInjector<LifeIndexTabActivity> create(
      Provider<LifeIndexTabPresenter> mPresenterProvider,
      Provider<LifeIndexTabPresenter> mPresenterProvider2) {
    return new LifeIndexTabActivity_MembersInjector(mPresenterProvider, mPresenterProvider2);
  }

  @Override
  public void injectMembers(LifeIndexTabActivity instance) {
    // Both providers are asked again on every injectMembers call, so whether the two helpers get
    // one shared presenter or two depends on how the providers are scoped; the base-activity
    // setter runs first, then PresenterInjector.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    PresenterInjector.injectPresenter(instance, mPresenterProvider2.get());
  }
}
