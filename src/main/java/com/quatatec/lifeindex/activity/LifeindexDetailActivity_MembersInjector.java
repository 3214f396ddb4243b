/*
 * Dagger member injector for LifeindexDetailActivity that keeps two LifeindexDetailPresenter
 * providers, passed in through the constructor or the create factory, and sets the activity's
 * presenters from them in injectMembers.
 */
package com.quatatec.lifeindex.activity;

import com.agile.frame.activity.BaseActivity_MembersInjector;
import com.quatatec.lifeindex.presenter.LifeindexDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import unnamed.PresenterInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LifeindexDetailActivity_MembersInjector implements MembersInjector<LifeindexDetailActivity> {
  public final Provider<LifeindexDetailPresenter> mPresenterProvider;

  public final Provider<LifeindexDetailPresenter> mPresenterProvider2;

  public LifeindexDetailActivity_MembersInjector(
      Provider<LifeindexDetailPresenter> mPresenterProvider,
      Provider<LifeindexDetailPresenter> mPresenterProvider2) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
  }

  public static MembersInjector<LifeindexDetailActivity> create(
      Provider<LifeindexDetailPresenter> mPresenterProvider,
      Provider<LifeindexDetailPresenter> mPresenterProvider2) {
    return new LifeindexDetailActivity_MembersInjector(mPresenterProvider, mPresenterProvider2);
  }

  @Override
  public void injectMembers(LifeindexDetailActivity instance) {
    // Each injectMembers call queries both providers. The first result goes through the
    // base-activity presenter setter and the second through PresenterInjector, in that order; with
    // unscoped providers the two may be different instances.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    PresenterInjector.injectPresenter(instance, mPresenterProvider2.get());
  }
}
