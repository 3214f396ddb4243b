/*
 * Dagger members injector for MeFragment. injectMembers delegates to injectFragment, which throws
 * on a null fragment and otherwise lets FragmentInjectHelper.injectPresenter fill the presenter
 * from the stored provider.
 */
package com.quatatec.zuilaidian.ui.main.fragment;

import dagger.MembersInjector;

import com.quatatec.zuilaidian.base.FragmentInjectHelper;
import com.quatatec.zuilaidian.ui.main.presenter.MePresenter;

import javax.inject.Provider;

public final class MeFragment_MembersInjector implements MembersInjector<MeFragment> {
  private final Provider<MePresenter> provider;

  public MeFragment_MembersInjector(Provider<MePresenter> provider) {  
    // This check is active only when assertions are enabled; otherwise a null provider is stored
    // as is.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<MeFragment> create(Provider<MePresenter> provider) {  
      return new MeFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(MeFragment instance) {  
    injectFragment(instance);
  }

  public void injectFragment(MeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjectHelper.injectPresenter(instance, provider);
  }
}
