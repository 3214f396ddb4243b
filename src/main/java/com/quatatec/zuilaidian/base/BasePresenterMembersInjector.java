/*
 * Dagger members injector for BasePresenter that fills its protected model field from a Provider.
 * injectMembers rejects a null presenter with NullPointerException before assigning, while the
 * static injectModel assigns directly. Both call modelProvider.get() once per injection.
 */
package com.quatatec.zuilaidian.base;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BasePresenterMembersInjector <T extends MvpView, V extends BaseModel>
    implements MembersInjector<BasePresenter<T,V>> {
  private final Provider<V> modelProvider;

  public BasePresenterMembersInjector(Provider<V> modelProvider) {
    // Checked only when Java assertions are enabled.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public static <T extends MvpView, V extends BaseModel> MembersInjector<BasePresenter<T,V>> create(
      Provider<V> modelProvider) {
    return new BasePresenterMembersInjector<T,V>(modelProvider);
  }

  @Override
  public void injectMembers(BasePresenter<T,V> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
  }

  public static <T extends MvpView, V extends BaseModel> void injectModel(
      BasePresenter<T,V> instance, Provider<V> modelProvider) {
    instance.model = modelProvider.get();
  }
}
