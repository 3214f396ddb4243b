/*
 * Supplies the model to an existing DIYShowListPresenter. injectMembers calls injectPresenter,
 * which throws a NullPointerException for a null instance. Otherwise it hands the instance and the
 * model provider to BasePresenterMembersInjector.injectModel.
 */
package com.quatatec.zuilaidian.diyshow.presenter;

import dagger.MembersInjector;

import com.quatatec.zuilaidian.base.BasePresenterMembersInjector;
import com.quatatec.zuilaidian.diyshow.models.DIYVideoListModel;

import javax.inject.Provider;

public final class DIYShowListPresenterMembersInjector
    implements MembersInjector<DIYShowListPresenter> {
  private final Provider<DIYVideoListModel> modelProvider;

  public DIYShowListPresenterMembersInjector(Provider<DIYVideoListModel> modelProvider) {
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public void injectMembers(DIYShowListPresenter instance) {
    injectPresenter(instance);
  }

  public static MembersInjector<DIYShowListPresenter> create(
      Provider<DIYVideoListModel> modelProvider) {
    return new DIYShowListPresenterMembersInjector(modelProvider);
  }

  public void injectPresenter(DIYShowListPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DIYShowListPresenter declares no model field of its own, so the work goes to
    // BasePresenterMembersInjector.
    BasePresenterMembersInjector.injectModel(instance, modelProvider);
  }
}
