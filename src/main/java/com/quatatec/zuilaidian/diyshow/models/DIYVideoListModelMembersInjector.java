/*
 * Fills the injectable ApiService field of an existing DIYVideoListModel from a provider.
 * injectMembers delegates to injectDataManager, which rejects a null instance with a
 * NullPointerException before asking the provider for a value. The static injectDataManagerFrom
 * makes the same assignment from a provider passed in directly.
 */
package com.quatatec.zuilaidian.diyshow.models;

import dagger.MembersInjector;

import com.quatatec.zuilaidian.api.ApiService;

import javax.inject.Provider;

public final class DIYVideoListModelMembersInjector implements MembersInjector<DIYVideoListModel> {
  private final Provider<ApiService> dataManagerProvider;

  public DIYVideoListModelMembersInjector(Provider<ApiService> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(DIYVideoListModel instance) {
    injectDataManager(instance);
  }

  public static MembersInjector<DIYVideoListModel> create(Provider<ApiService> dataManagerProvider) {
    return new DIYVideoListModelMembersInjector(dataManagerProvider);
  }

  public void injectDataManager(DIYVideoListModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether models share one ApiService depends on how the
    // provider is scoped.
    instance.dataManager = dataManagerProvider.get();
  }

  public static void injectDataManagerFrom(
      DIYVideoListModel instance, Provider<ApiService> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.get();
  }
}
