/*
 * Dagger members injector for DiscoveryFragment. It keeps a presenter provider, and its
 * injectMembers call goes through injectFragment, which rejects a null fragment and then passes
 * the fragment and provider to FragmentInjectHelper.injectPresenter.
 */
package com.quatatec.zuilaidian.ui.main.fragment;

import dagger.MembersInjector;

import com.quatatec.zuilaidian.base.FragmentInjectHelper;
import com.quatatec.zuilaidian.ui.main.presenter.DiscoveryPresenter;

import javax.inject.Provider;

public final class DiscoveryFragment_MembersInjector implements MembersInjector<DiscoveryFragment> {
  private final Provider<DiscoveryPresenter> provider;

  public DiscoveryFragment_MembersInjector(Provider<DiscoveryPresenter> provider) {  
    // The assert runs only when JVM assertions are enabled, so a null provider can otherwise get
    // through and fail later, at injection time.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<DiscoveryFragment> create(Provider<DiscoveryPresenter> provider) {  
      return new DiscoveryFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(DiscoveryFragment instance) {  
    injectFragment(instance);
  }

  public void injectFragment(DiscoveryFragment instance) {
    // Null is rejected up front so the helper never receives a null fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjectHelper.injectPresenter(instance, provider);
  }
}
