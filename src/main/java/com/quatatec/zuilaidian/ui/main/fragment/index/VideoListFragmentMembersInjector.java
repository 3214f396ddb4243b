/*
 * Dagger members injector for VideoListFragment. create wraps the presenter provider, and
 * injectMembers forwards to injectFragment. injectFragment throws NullPointerException for a null
 * fragment; otherwise it hands the fragment and the provider to
 * FragmentInjectHelper.injectPresenter. The constructor's assert only checks the provider when
 * assertions are enabled.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import dagger.MembersInjector;

import com.quatatec.zuilaidian.base.FragmentInjectHelper;
import com.quatatec.zuilaidian.ui.main.presenter.VideoListPresenter2;

import javax.inject.Provider;

public final class VideoListFragmentMembersInjector implements MembersInjector<VideoListFragment> {
    private final Provider<VideoListPresenter2> presenterProvider;

    public VideoListFragmentMembersInjector(Provider<VideoListPresenter2> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<VideoListFragment> create(Provider<VideoListPresenter2> presenterProvider) {
        return new VideoListFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(VideoListFragment instance) {
        injectFragment(instance);
    }

    public void injectFragment(VideoListFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            FragmentInjectHelper.injectPresenter(instance, this.presenterProvider);
        }
    }
}
