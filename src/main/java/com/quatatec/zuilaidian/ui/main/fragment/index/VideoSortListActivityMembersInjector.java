/*
 * Dagger members injector for VideoSortListActivity. create wraps the VideoSortListPresenter
 * provider, and injectMembers forwards to injectActivity. injectActivity throws
 * NullPointerException for a null activity; otherwise it hands the activity and the provider to
 * ActivityInjectHelper.injectPresenter. The constructor's assert only checks the provider when
 * assertions are enabled.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import dagger.MembersInjector;

import com.quatatec.zuilaidian.base.ActivityInjectHelper;
import com.quatatec.zuilaidian.ui.main.presenter.VideoSortListPresenter;

import javax.inject.Provider;

public final class VideoSortListActivityMembersInjector implements MembersInjector<VideoSortListActivity> {
    private final Provider<VideoSortListPresenter> presenterProvider;

    public VideoSortListActivityMembersInjector(Provider<VideoSortListPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<VideoSortListActivity> create(Provider<VideoSortListPresenter> presenterProvider) {
        return new VideoSortListActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(VideoSortListActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(VideoSortListActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            ActivityInjectHelper.injectPresenter(instance, this.presenterProvider);
        }
    }
}
