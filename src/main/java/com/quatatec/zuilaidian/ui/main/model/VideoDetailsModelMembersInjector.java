/*
 * Sets the apiService field of a VideoDetailsModel from a Provider of ApiService, as a Dagger
 * MembersInjector. The provider is stored when the injector is built and queried on each
 * injection, so the provider decides whether each model gets a fresh or a shared service.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.quatatec.zuilaidian.api.ApiService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VideoDetailsModelMembersInjector implements MembersInjector<VideoDetailsModel> {
  private final Provider<ApiService> repositoryProvider;

  public VideoDetailsModelMembersInjector(Provider<ApiService> repositoryProvider) {
    // A Java assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails later at get().
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<VideoDetailsModel> create(Provider<ApiService> repositoryProvider) {
    return new VideoDetailsModelMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(VideoDetailsModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = repositoryProvider.get();
  }

  public static void injectModelWithProvider(
      VideoDetailsModel instance, Provider<ApiService> repositoryProvider) {
    // Unlike injectMembers, this does not check for a null instance, so a null one fails on the
    // field write.
    instance.apiService = repositoryProvider.get();
  }
}
