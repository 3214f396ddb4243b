/*
 * Backs the news card's pager with one InfosFragment per channel, each built from the channel name
 * and the current page id. Fragments that are made are kept by position in a SparseArray, so
 * callers can reach a page's fragment or its list while it exists, and destroyItem removes them.
 * getItemPosition answers POSITION_NONE, so after each replace the pager rebuilds every page.
 */
package com.pelvivel.jk.weather.main.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvivel.jk.weather.main.view.ChildRecyclerView;
import com.pelvivel.jk.weather.modules.news.mvp.ui.fragments.InfosFragment;
import com.pelvivel.jk.weather.news.bean.ChannelListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.NewsScrollListener;

/** The news card's pages: one InfosFragment (the channel's stream) per channel of the server's list. */
public class NewsPagerAdapter extends FragmentStatePagerAdapter {
    private final List<ChannelListBean.ChannelsBean> channels = new ArrayList<>();
    private final SparseArray<InfosFragment> fragments = new SparseArray<>();
    private NewsScrollListener scrollListener;
    private String currentPageId;

    public NewsPagerAdapter(@NonNull FragmentManager fm) {
        // With this behavior, pages off screen stay at STARTED, so only the visible channel's
        // fragment reaches onResume.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void replace(List<ChannelListBean.ChannelsBean> list) {
        channels.clear();
        // A null list throws here, because ArrayList.addAll rejects null.
        channels.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnNewsScrollListener(NewsScrollListener listener) {
        this.scrollListener = listener;
    }

    /** The page (home or 15 days) the card is on, for the statistics of its streams. */
    public void setCurrentPageId(String pageId) {
        this.currentPageId = pageId;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // currentPageId is read only when a fragment is made, so calling setCurrentPageId later
        // does not change pages that already exist.
        return InfosFragment.newInstance(channels.get(position).getChannel_name(), currentPageId);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // super may return a fragment restored from saved state without calling getItem, so the
        // listener is attached here to cover both cases.
        InfosFragment fragment = (InfosFragment) super.instantiateItem(container, position);
        fragment.setOnNewsScrollListener(scrollListener);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The map entry is removed before super destroys the page, so lookups no longer return it.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getChannel_name();
    }

    /** The page's fragment while it is made, else null. */
    public Fragment getCurFragment(int position) {
        return fragments.get(position);
    }

    /** The list of the page's channel, or null. */
    public ChildRecyclerView getChildRecyclerView(int position) {
        InfosFragment fragment = fragments.get(position);
        return fragment == null ? null : fragment.getChildRecyclerView();
    }
}
