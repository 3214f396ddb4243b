/*
 * Keeps the home tab's followed cities in one ordered list, and that list drives a ViewPager
 * through the inner CityAdapter. The list, a map of created pages by area code and a map of the
 * latest real-time data by area code are the state every method shares. Calls aimed at "the
 * current page" go from the pager's index to the city at that index, then to its page in the map,
 * and are skipped where any link is missing. List changes either build a new adapter
 * (initFragments) or ask the pager to re-check its pages (notifyPages), with getItemPosition
 * deciding which live pages survive. As the ChildScrollListener, this class receives each page's
 * reports and forwards most of them to the HomeViewCallback.
 */
package com.pelvivel.jk.weather.main.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.main.bean.UpdateBgEntity;
import com.pelvivel.jk.weather.main.fragment.mvp.ui.fragment.WeatherFragment;
import com.pelvivel.jk.weather.modules.bean.RealTimeWeatherBean;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChildScrollListener;
import unnamed.HomeViewCallback;

/**
 * The home tab's city pager: one weather page (WeatherFragment) per followed city, the located
 * city first, under a title bar with the current city's name. Only the page shown is resumed, so
 * each page loads its weather when it is first shown.
 */
public class MainView implements ChildScrollListener {
    private final Activity activity;
    private final View root;
    private final TextView titleView;
    private final TextView permissionView;
    private final ViewPager pager;
    /**
     * Pager order and the order getCurrentCity indexes into; indexOf returns the first city with a
     * matching area code.
     */
    private final List<AttentionCityEntity> cities = new ArrayList<>();
    /**
     * Filled by addRealTimeBean and read only for the city on screen; an entry stays after its
     * city is removed.
     */
    private final Map<String, RealTimeWeatherBean> realTimes = new HashMap<>();
    /**
     * Holds only pages the adapter has created through getItem, so a city whose page was never
     * built has no entry and calls for it do nothing.
     */
    private final Map<String, WeatherFragment> pages = new HashMap<>();
    /**
     * Must be set before the first initFragments, addCity or updateLocationCity, since the adapter
     * is built with it.
     */
    private FragmentManager fragmentManager;
    private HomeViewCallback callback;
    /**
     * Stays null until the first initFragments; addCity and updateLocationCity use that to choose
     * between building the pager and notifying it.
     */
    private CityAdapter adapter;

    public MainView(Activity activity, View root) {
        this.activity = activity;
        this.root = root;
        titleView = root.findViewById(R.id.main_view_title);
        permissionView = root.findViewById(R.id.main_view_permission);
        pager = root.findViewById(R.id.main_view_pager);
        root.findViewById(R.id.main_view_menu).setOnClickListener(v -> {
            if (callback != null) {
                callback.operateDrawer(true, 0);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
                if (callback != null) {
                    callback.onPageSelected(position);
                    // Passes true for every page but the first: position 0 gives false, position 2
                    // gives true.
                    callback.lockOrOpenDrawer(position != 0);
                }
            }
        });
    }

    public void setSupportFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setMainWeatherCallback(HomeViewCallback callback) {
        this.callback = callback;
    }

    /** One page per city, in the list's order; the first is shown. */
    public void initFragments(List<AttentionCityEntity> list) {
        cities.clear();
        cities.addAll(list);
        // The new adapter calls getItem again for every page it shows, so entries for the old
        // adapter's fragments are cleared first.
        pages.clear();
        adapter = new CityAdapter(fragmentManager);
        pager.setAdapter(adapter);
        showTitle();
    }

    private void notifyPages() {
        if (adapter != null) {
            // Makes the pager ask getItemPosition for each live page, which keeps or replaces it
            // by its city's new index.
            adapter.notifyDataSetChanged();
        }
        // The city under the current index may differ after the list changed, even though the
        // index itself did not.
        showTitle();
    }

    private void showTitle() {
        AttentionCityEntity city = getCurrentCity();
        titleView.setText(city == null ? "" : city.getCityName());
    }

    private AttentionCityEntity getCurrentCity() {
        int index = pager.getCurrentItem();
        // An empty list or an out-of-range index gives null, which showTitle shows as an empty
        // title.
        return index >= 0 && index < cities.size() ? cities.get(index) : null;
    }

    private int indexOf(String areaCode) {
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getAreaCode().equals(areaCode)) {
                return i;
            }
        }
        return -1;
    }

    public List<AttentionCityEntity> getCityList() {
        // Returns the live list rather than a copy, so a change made through it reaches the pager
        // only after notifyCity or a rebuild.
        return cities;
    }

    /** Adds a followed city's page (or goes to it when it is there) and shows it. */
    public void addCity(AttentionCityEntity city) {
        if (city == null) {
            return;
        }
        if (indexOf(city.getAreaCode()) < 0) {
            cities.add(city);
            // If no adapter exists yet, this first city builds the pager from a copy of the list.
            if (adapter == null) {
                initFragments(new ArrayList<>(cities));
            } else {
                notifyPages();
            }
        }
        setCurrentCity(city.getAreaCode());
    }

    /** Drops a city's page; the pages after it move up, so the pager is built again. */
    public void deleteFragment(String areaCode) {
        int index = indexOf(areaCode);
        if (index >= 0) {
            // Read before the removal shifts the indexes. For example, with [A, B, C] showing C at
            // index 2, deleting A leaves [B, C]; the rebuild resets the pager to index 0, and
            // setCurrentCity(C) then moves it to index 1.
            AttentionCityEntity current = getCurrentCity();
            cities.remove(index);
            initFragments(new ArrayList<>(cities));
            // If the deleted city was the one shown, indexOf finds nothing, so the pager stays on
            // the first page.
            setCurrentCity(current);
        }
    }

    public void deleteFragments(Map<String, AttentionCityEntity> delSet) {
        // Only the keys are used; an area code that is not in the list is skipped by
        // deleteFragment.
        for (String areaCode : delSet.keySet()) {
            deleteFragment(areaCode);
        }
    }

    public void setCurrentCity(String areaCode) {
        int index = indexOf(areaCode);
        if (index >= 0) {
            // Changes page without animation; an unknown area code leaves the pager where it is.
            pager.setCurrentItem(index, false);
            // The pager fires onPageSelected only when the item actually changes, so the title is
            // set here as well, for example when the index is already current.
            showTitle();
        }
    }

    public void setCurrentCity(AttentionCityEntity city) {
        if (city != null) {
            setCurrentCity(city.getAreaCode());
        }
    }

    public void setItemClickCity(String areaCode) {
        setCurrentCity(areaCode);
    }

    public void notifyCity() {
        notifyPages();
    }

    /** The located city: first page, replacing an earlier located one elsewhere. */
    public void setLocationCity(AttentionCityEntity city) {
        updateLocationCity(city);
        setCurrentCity(city.getAreaCode());
    }

    public void updateLocationCity(AttentionCityEntity city) {
        if (city == null) {
            return;
        }
        WeatherFragment located = getLocationCity();
        // When the located city's page has not been created yet, located is null and the list
        // update below runs instead.
        if (located != null && city.getAreaCode().equals(located.getAreaCode())) {
            // located in the same city again: its page stays and loads its weather
            located.locationRefresh();
            return;
        }
        // Walks backwards so a removal does not skip the next city. It drops every city flagged as
        // the located one and any followed copy of the new city. For example, with [L (flagged),
        // A, X] and X now located, X and then L are removed, leaving [A], and the insert below
        // gives [X, A].
        for (int i = cities.size() - 1; i >= 0; i--) {
            if (cities.get(i).isPositionCity() || cities.get(i).getAreaCode().equals(city.getAreaCode())) {
                // With its map entry gone, the old page's getFragmentPosition returns -1, so
                // getItemPosition makes the pager replace it.
                pages.remove(cities.get(i).getAreaCode());
                cities.remove(i);
            }
        }
        cities.add(0, city);
        if (adapter == null) {
            initFragments(new ArrayList<>(cities));
        } else {
            notifyPages();
        }
    }

    public AttentionCityEntity getDefLocationCity() {
        // Returns the first flagged city in list order, or null when no city is flagged.
        for (AttentionCityEntity city : cities) {
            if (city.isPositionCity()) {
                return city;
            }
        }
        return null;
    }

    /** The located city's page, or null. */
    public WeatherFragment getLocationCity() {
        AttentionCityEntity city = getDefLocationCity();
        return city == null ? null : pages.get(city.getAreaCode());
    }

    public void switchToLocationCity() {
        AttentionCityEntity city = getDefLocationCity();
        if (city != null) {
            setCurrentCity(city.getAreaCode());
        }
    }

    private WeatherFragment currentPage() {
        AttentionCityEntity city = getCurrentCity();
        return city == null ? null : pages.get(city.getAreaCode());
    }

    public void addRealTimeBean(RealTimeWeatherBean bean) {
        // Beans without an area code are dropped; a later bean for the same city replaces the
        // earlier one.
        if (bean != null && bean.areaCode != null) {
            realTimes.put(bean.areaCode, bean);
        }
    }

    public RealTimeWeatherBean getRealTimeBean() {
        AttentionCityEntity city = getCurrentCity();
        // Null until a bean for the city on screen has arrived.
        return city == null ? null : realTimes.get(city.getAreaCode());
    }

    public void requestRealTimeBean() {
        WeatherFragment page = currentPage();
        if (page != null) {
            page.requestRealTimeData();
        }
    }

    /** The date changed: each page reloads its days from what it keeps. */
    public void updateWeatherData() {
        // Reaches only pages already created; a page built later starts from its own load.
        for (WeatherFragment page : pages.values()) {
            page.updateWeatherData();
        }
    }

    public void systemTimeRequestBean() {
        requestRealTimeBean();
    }

    public void gotoTop() {
        WeatherFragment page = currentPage();
        if (page != null) {
            page.scrollToTop(false);
        }
    }

    public void hotStartGoToTop() {
        WeatherFragment page = currentPage();
        if (page != null) {
            page.scrollToTop(true);
        }
    }

    public void changTitleBarByPush() {
        showTitle();
    }

    public void setTitleBarColorState(int state) {
        // State 3 gives dark grey text (0xFF333333); any other state gives opaque white.
        titleView.setTextColor(state == 3 ? 0xFF333333 : 0xFFFFFFFF);
    }

    /** Network back: each page loads again; gone: each shows what it keeps. */
    public void changeNetwork(boolean connected, boolean isInitNetStatus) {
        for (WeatherFragment page : pages.values()) {
            // The first argument is the inverse of isInitNetStatus and the second is the
            // connection state.
            page.updateNetwork(!isInitNetStatus, connected);
        }
    }

    public void updatePermissionUI(boolean show, String type) {
        permissionView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public boolean isShowNews() {
        return false;
    }

    public void initTitleOperateConfig() {
    }

    public void updateAllAd() {
        for (WeatherFragment page : pages.values()) {
            page.updateVisibleItem();
        }
    }

    public void stopAllHomeTopBannerLoop() {
        for (WeatherFragment page : pages.values()) {
            page.stopHomeLoop();
        }
    }

    public void requestChangeHomeLoop(AttentionCityEntity city) {
        WeatherFragment page = currentPage();
        if (page != null) {
            page.requestStartHomeLoop();
        }
    }

    public void startPlayCurrentVoice() {
        WeatherFragment page = currentPage();
        if (page != null) {
            page.startPlayVoice();
        }
    }

    // ChildScrollListener: what a page tells the pager.

    @Override
    public int getFragmentPosition(WeatherFragment fragment) {
        // Compares by identity, so a fragment whose city is gone, or whose map entry was replaced,
        // gets -1.
        for (int i = 0; i < cities.size(); i++) {
            if (pages.get(cities.get(i).getAreaCode()) == fragment) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean isCurFragment(WeatherFragment fragment) {
        // A missing current page gives null, which matches no live fragment.
        return currentPage() == fragment;
    }

    @Override
    public void onScroll(float alpha) {
    }

    @Override
    public void onWeatherTitleChange(boolean isTitleChange) {
    }

    @Override
    public void onNewsTitleVisible(boolean visible) {
    }

    @Override
    public void scrollStateChanged(int newState) {
        if (callback != null) {
            callback.onScrollStateChanged(newState);
        }
    }

    @Override
    public void onAutoRefresh(int state) {
        if (callback != null) {
            // The callback gets true only for state 2; every other state gives false.
            callback.onRefreshData(state == 2);
        }
    }

    @Override
    public void onUpateTitleTips(boolean isNetData) {
    }

    @Override
    public void onWeatherRefresh(AttentionCityEntity city, boolean isNetData) {
        if (callback != null) {
            callback.onRefreshFinish(isNetData);
        }
    }

    @Override
    public void onUpdateBackgroundAnim(UpdateBgEntity entity) {
        if (callback != null) {
            callback.updateBackground(entity);
        }
    }

    @Override
    public void onUpdateRealTime(RealTimeWeatherBean realTimeBean) {
        addRealTimeBean(realTimeBean);
        if (callback != null) {
            callback.updateRealTimeBean(realTimeBean);
        }
    }

    @Override
    public void updateLocationSuccess(AttentionCityEntity location) {
        if (callback != null) {
            callback.onLocationSuccess(location);
        }
    }

    /** One weather page per city; a page no longer in the list is dropped. */
    private class CityAdapter extends FragmentStatePagerAdapter {
        /**
         * The index each live fragment had when it was instantiated, compared with its city's
         * index in getItemPosition.
         */
        private final Map<Object, Integer> positions = new HashMap<>();

        CityAdapter(FragmentManager fm) {
            // Under this behaviour only the shown fragment is resumed, and the others stay
            // started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            AttentionCityEntity city = cities.get(position);
            // Builds a new fragment on every call and replaces the map entry for the area code, so
            // pages always points at the latest one.
            WeatherFragment page = WeatherFragment.newInstance(city);
            page.setOnChildScrollLisener(MainView.this);
            pages.put(city.getAreaCode(), page);
            return page;
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            positions.put(item, position);
            return item;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            positions.remove(object);
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            Integer old = positions.get(object);
            int index = object instanceof WeatherFragment ? getFragmentPosition((WeatherFragment) object) : -1;
            // POSITION_UNCHANGED is returned only when the fragment's city still sits at the index
            // it was built for. For example, with B built at 1, inserting a located city at 0
            // moves B to 2; since 1 ≠ 2, the result is POSITION_NONE, and the pager destroys B's
            // page and gets a new one from getItem.
            return old != null && old == index ? PagerAdapter.POSITION_UNCHANGED : PagerAdapter.POSITION_NONE;
        }
    }
}
