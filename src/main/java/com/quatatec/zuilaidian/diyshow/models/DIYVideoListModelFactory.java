/*
 * Builds DIYVideoListModel instances for dependency injection in two steps. It first constructs
 * the model with the activity from its provider. It then lets the members injector set the
 * ApiService field. The static create method wires these two collaborators into a factory.
 */
package com.quatatec.zuilaidian.diyshow.models;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import javax.inject.Provider;

public final class DIYVideoListModelFactory implements Factory<DIYVideoListModel> {
  private final MembersInjector<DIYVideoListModel> membersInjector;

  private final Provider<RxAppCompatActivity> activityProvider;

  public DIYVideoListModelFactory(
      MembersInjector<DIYVideoListModel> membersInjector,
      Provider<RxAppCompatActivity> activityProvider) {
    // These asserts run only when Java assertions are enabled; otherwise null arguments are stored
    // without complaint.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public DIYVideoListModel get() {
    // Field injection follows construction, so dataManager is still null while the constructor
    // runs.
    return MembersInjectors.injectMembers(
        membersInjector, new DIYVideoListModel(activityProvider.get()));
  }

  public static Factory<DIYVideoListModel> create(
      MembersInjector<DIYVideoListModel> membersInjector,
      Provider<RxAppCompatActivity> activityProvider) {
    return new DIYVideoListModelFactory(membersInjector, activityProvider);
  }
}
