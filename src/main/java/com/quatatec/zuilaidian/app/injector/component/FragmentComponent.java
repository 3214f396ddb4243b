/*
 * Hands each page's injector a method reference into the AppComponent, so every injection builds a
 * fresh presenter over the app's shared ApiService. Beyond the app component it keeps no state.
 */
package com.quatatec.zuilaidian.app.injector.component;

import com.quatatec.zuilaidian.base.FragmentInjectHelper;
import com.quatatec.zuilaidian.ui.main.fragment.DiscoveryFragment;
import com.quatatec.zuilaidian.ui.main.fragment.DiscoveryFragment_MembersInjector;
import com.quatatec.zuilaidian.ui.main.fragment.MeFragment;
import com.quatatec.zuilaidian.ui.main.fragment.MeFragment_MembersInjector;
import com.quatatec.zuilaidian.ui.main.fragment.index.ColorRingFragment;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoListFragment;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoListFragmentMembersInjector;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoSortListFragment;
import com.quatatec.zuilaidian.ui.main.fragment.ShortVedioFragment;
import com.quatatec.zuilaidian.ui.main.fragment.ShortVideoFragmentMembersInjector;

/**
 * The pages' component: injects a page's presenter from the app's component.
 */
public final class FragmentComponent {

    /**
     * The only source of presenters here; it must be the app's component for pages to share its
     * ApiService.
     */
    private final AppComponent appComponent;

    public FragmentComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * The list page gets VideoListPresenter2, not the VideoListPresenter that the category
     * activity uses.
     */
    public void inject(VideoListFragment fragment) {
        VideoListFragmentMembersInjector.create(appComponent::videoListPresenter2).injectMembers(fragment);
    }

    public void inject(VideoSortListFragment fragment) {
        FragmentInjectHelper.injectPresenter(fragment, appComponent::videoSortPresenter);
    }

    public void inject(MeFragment fragment) {
        MeFragment_MembersInjector.create(appComponent::mePresenter).injectMembers(fragment);
    }

    /**
     * The discovery presenter comes with the VideoDetailsModel provider already injected, as
     * AppComponent.discoveryPresenter builds it.
     */
    public void inject(DiscoveryFragment fragment) {
        DiscoveryFragment_MembersInjector.create(appComponent::discoveryPresenter).injectMembers(fragment);
    }

    /**
     * Uses the shared fragment helper rather than a page-specific members injector.
     */
    public void inject(ColorRingFragment fragment) {
        FragmentInjectHelper.injectPresenter(fragment, appComponent::colorRingPresenter);
    }

    public void inject(ShortVedioFragment fragment) {
        ShortVideoFragmentMembersInjector.create(appComponent::shortVideoPresenter).injectMembers(fragment);
    }
}
