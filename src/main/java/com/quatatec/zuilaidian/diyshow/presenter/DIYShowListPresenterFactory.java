/*
 * Builds DIYShowListPresenter instances for dependency injection. get constructs the presenter
 * with the activity from its provider, then runs the members injector, which supplies the model.
 * create is the static way to pair an injector with an activity provider. Every get call produces
 * a new presenter.
 */
package com.quatatec.zuilaidian.diyshow.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import javax.inject.Provider;

public final class DIYShowListPresenterFactory implements Factory<DIYShowListPresenter> {
  private final MembersInjector<DIYShowListPresenter> membersInjector;

  private final Provider<RxAppCompatActivity> activityProvider;

  public DIYShowListPresenterFactory(
      MembersInjector<DIYShowListPresenter> membersInjector,
      Provider<RxAppCompatActivity> activityProvider) {
    // Checked only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public DIYShowListPresenter get() {
    // Construction comes first, so the model is not yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector, new DIYShowListPresenter(activityProvider.get()));
  }

  public static Factory<DIYShowListPresenter> create(
      MembersInjector<DIYShowListPresenter> membersInjector,
      Provider<RxAppCompatActivity> activityProvider) {
    return new DIYShowListPresenterFactory(membersInjector, activityProvider);
  }
}
