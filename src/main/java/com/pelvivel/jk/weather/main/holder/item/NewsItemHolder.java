/*
 * Hosts a news section of tabbed channels. On construction it shows a loading status view and
 * requests the channel list through a signed ApiService call. On success it fills a
 * NewsPagerAdapter, links the SmartTabLayout to the NewsViewPager and installs page and window
 * listeners. Those listeners and bindData keep NewsTabHelper's current tab name and index, plus
 * the previous tab name stored in PreferenceStore, which feed the show, slide and end statistics.
 * bindData payloads refresh the visible InfosFragment or switch the card between expanded and
 * collapsed styling, while a full bind restores the current page and the tab listener.
 */
package com.pelvivel.jk.weather.main.holder.item;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.agile.frame.utils.DeviceUtils;
import com.agile.frame.utils.ToastUtils;
import com.comm.libary.smarttablayout.SmartTabLayout;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.constant.Constants;
import com.pelvivel.jk.weather.main.adapter.MultiTypeAdapter;
import com.pelvivel.jk.weather.main.adapter.NewsPagerAdapter;
import com.pelvivel.jk.weather.main.bean.item.CommItemBean;
import com.pelvivel.jk.weather.main.view.ChildRecyclerView;
import com.pelvivel.jk.weather.main.view.NewsViewPager;
import com.pelvivel.jk.weather.modules.news.mvp.ui.fragments.InfosFragment;
import com.pelvivel.jk.weather.modules.weatherdetail.mvp.ui.activity.Weather15DetailFragment;
import com.pelvivel.jk.weather.news.bean.ChannelListBean;
import com.pelvivel.jk.weather.statistics.PageIdInstance;
import com.pelvivel.webpage.utils.NetkUtils;
import com.quatatec.adengine.ad.admanager.NPStatisticHelper;
import com.quatatec.netlibrary.XNOkHttpWrapper;
import com.quatatec.statistic.ErrorPageStatisticUtil;
import com.quatatec.statistic.HomePageStatisticUtil;
import com.quatatec.statistic.xnplus.NPEventBean;
import com.quatatec.statistic.xnplus.NPStatistic;
import com.quatatec.statusview.StatusView;
import com.quatatec.statusview.StatusViewBuilder;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

import unnamed.ApiService;
import unnamed.ClickUtil;
import unnamed.LogUtils2;
import unnamed.NewsScrollListener;
import unnamed.NewsTabStatusListener;
import unnamed.NetworkUtils;
import unnamed.PreferenceStore;
import unnamed.RequestUtils;
import unnamed.RxSchedulers;
import unnamed.SignUtils;
import unnamed.AnimationUtils;
import unnamed.NewsTabHelper;
import unnamed.ViewStatusListener;

public class NewsItemHolder extends CommItemHolder<CommItemBean> implements NewsScrollListener {
    public SmartTabLayout mSmartTabLayout = null;
    public NewsPagerAdapter mNewsPagerAdapter;
    public StatusView noNetWork;
    public LinearLayout lineContainar = null;
    public FrameLayout relRootNews = null;
    public NewsViewPager mViewPager = null;
    public ChildRecyclerView mCurrentRecyclerView = null;
    public ChannelListBean channelListBean;
    /**
     * Defaults to the home page id; the constructor switches it for the 15-day detail screen and
     * passes it to both the statistic util and the adapter.
     */
    public String currentPageId = "home_page";
    /**
     * Signature of the most recent channel request; if signing throws, the previous value is sent
     * again.
     */
    public String secretKey = "";
    /**
     * Count of consecutive retries after responses with code 24; it is reset once any other
     * response arrives.
     */
    public int requestCount = 0;
    public View mShadowView;

    public NewsItemHolder(@NonNull View itemView, Fragment fragment) {
        super(itemView, fragment);
        mSmartTabLayout = (SmartTabLayout) itemView.findViewById(R.id.weather_news_tablayout);
        lineContainar = (LinearLayout) itemView.findViewById(R.id.line_containar);
        relRootNews = (FrameLayout) itemView.findViewById(R.id.rel_root_news);
        mViewPager = (NewsViewPager) itemView.findViewById(R.id.weather_news_viewpager);
        mShadowView = itemView.findViewById(R.id.view_shadow);
        noNetWork = (StatusView) itemView.findViewById(R.id.comm_loading_statusview);
        LogUtils2.info("dkk", "info--->>> 初始化信息流数据");
        // Pages are hosted in the owning fragment's child fragment manager, so mFragment must
        // already be set by the super constructor.
        mNewsPagerAdapter = new NewsPagerAdapter(mFragment.getChildFragmentManager());
        mNewsPagerAdapter.setOnNewsScrollListener(this);
        if (fragment instanceof Weather15DetailFragment) {
            currentPageId = "15day_page";
        }

        HomePageStatisticUtil.setCurrentPageId(currentPageId);
        mNewsPagerAdapter.setCurrentPageId(currentPageId);
        // Both retry buttons ignore rapid repeated taps, record which error page was retried, and
        // request the list again with the device time in seconds.
        noNetWork.config(new StatusViewBuilder.Builder()
                .setOnEmptyRetryClickListener(v -> {
                    if (ClickUtil.isFastClick()) return;
                    ErrorPageStatisticUtil.errorRetry("home_page", "nodata");
                    getTabList(System.currentTimeMillis() / 1000 + "");

                })
                .setOnErrorRetryClickListener(v -> {
                    if (ClickUtil.isFastClick()) return;
                    ErrorPageStatisticUtil.errorRetry("home_page", "neterror");
                    getTabList(System.currentTimeMillis() / 1000 + "");
                })
                .build());
        //判断网络和刷新数据
        noNetWork.showLoadingView();
        // Loading is shown first; if the device is offline it is replaced by the error view
        // straight away, and getTabList then returns early after a toast.
        isNetworkAvailable();
        getTabList(System.currentTimeMillis() / 1000 + "");

    }

    private void getTabList(String server_time) {
        // When offline, the method only shows a toast and returns, leaving the status view in
        // whatever state it already shows.
        if (!NetworkUtils.isConnected(MainApp.getContext())) {
            ToastUtils.setToastStrShort(MainApp.getContext().getResources().getString(R.string.comm_network_error_tips));
            return;
        }

        // Each request signs a fresh 12-character random string together with the encoded app
        // secret and the server time; the random string, time and signature are sent together with
        // the client id.
        String secret_key_str = RequestUtils.getInstance().randomString(12);

        try {
            String key1 = SignUtils.encode("YOUR_APP_SECRET");
            String str = key1 + secret_key_str + server_time;
            secretKey = SignUtils.sign(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        XNOkHttpWrapper.getInstance().getRetrofit()
                .create(ApiService.class).getChannelList("YOUR_CLIENT_ID", server_time, secret_key_str, secretKey)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResourceSubscriber<ChannelListBean>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ChannelListBean channelListBean) {
                        // Any response hides the status view, even a null one or one without
                        // channels.
                        noNetWork.setVisibility(View.GONE);

                        if (channelListBean == null) return;
                        ChannelListBean.ChannelsBean channelsBean;
                        // A response code of 24 triggers a retry using Constants.SERVER_TIME in
                        // seconds instead of the device clock. As requestCount goes from 0 to 4
                        // there are at most four retries, and a fifth such response falls through
                        // to the normal path.
                        if (channelListBean.getCode() == 24 && requestCount < 4) {
                            requestCount++;
                            getTabList(Constants.SERVER_TIME / 1000 + "");
                            return;

                        } else {
                            requestCount = 0;
                            // A response without channels shrinks the section to a 50 dp tall root
                            // instead of showing empty tabs.
                            if (channelListBean.getChannels() == null || channelListBean.getChannels().isEmpty()) {
                                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) relRootNews.getLayoutParams();
                                params.height = (int) DeviceUtils.dpToPixel(MainApp.getContext(), 50);
                                relRootNews.setLayoutParams(params);
                                return;
                            }
                            NewsItemHolder.this.channelListBean = channelListBean;
                            mViewPager.setAdapter(mNewsPagerAdapter);
                            mNewsPagerAdapter.replace(channelListBean.getChannels());
                            channelsBean = channelListBean.getChannels().get(0);
                            if (channelsBean != null) {
                                // The previously selected tab name, or the first channel's name
                                // when none was saved, is stored as the previous type before
                                // NewsTabHelper is reset to the first channel. onDetachFromWindow
                                // later reads this pair for the end statistic.
                                String lastTabName = NewsTabHelper.getTabName();
                                if (TextUtils.isEmpty(lastTabName)) {
                                    lastTabName = channelListBean.getChannels().get(0).getChannel_name();
                                }
                                PreferenceStore.getInstance().put("INFO_TAB_PRE_STATISTIC_TYPE", lastTabName);
                                NewsTabHelper.setTabIndex(0);
                                NewsTabHelper.setTabName(channelsBean.getChannel_name());
                            }
                            // Linking happens after replace, so the tab strip is built from the
                            // new channel list.
                            mSmartTabLayout.setViewPager(mViewPager);
                            initListener();
                        }

                    }

                    @Override
                    public void onError(Throwable t) {

                        Log.e("ZSYS", "Throwable" + t.getMessage());
                        // A failure while connected shows the empty view, and a failure without a
                        // connection shows the network error view; the retry button on either view
                        // calls getTabList again.
                        if (NetkUtils.isConnected(MainApp.getContext())) {
                            noNetWork.showEmptyView();
                        } else {
                            noNetWork.showErrorView();
                        }
                        noNetWork.setVisibility(View.VISIBLE);
                    }
                });

    }

    private void isNetworkAvailable() {
        // Shows the error view up front when offline; when online it leaves the loading view in
        // place.
        if (!NetkUtils.isConnected(MainApp.getContext())) {
            noNetWork.showErrorView();
            noNetWork.setVisibility(View.VISIBLE);
        }
    }


    public ChildRecyclerView getCurrentChildRecyclerView() {

        // Looks up the list of the page now selected, and returns null when the pager or adapter
        // is missing.
        if (mViewPager != null && mNewsPagerAdapter != null) {
            int currentItem = mViewPager.getCurrentItem();
            return mNewsPagerAdapter.getChildRecyclerView(currentItem);
        }
        return null;
    }

    public NewsTabStatusListener getCurrentTabStatus() {
        // The returned listener shows the shadow view while the tab strip is shown and hides it
        // otherwise; a null shadow view is ignored.
        return newsTabShow -> {
            if (mShadowView != null) {
                mShadowView.setVisibility(newsTabShow ? View.VISIBLE : View.GONE);
            }
        };
    }

    public ViewPager getCurrentViewPager() {
        return mViewPager;
    }

    public void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // On every page change the current list is recaptured, and a slide event is sent
                // with NewsTabHelper's tab name and position.
                if (mNewsPagerAdapter != null) {
                    mCurrentRecyclerView = mNewsPagerAdapter.getChildRecyclerView(position);
                }
                String type = NewsTabHelper.getTabName();
                String position_str = NewsTabHelper.getTabPosition();
                NPStatisticHelper.infoSlide(PageIdInstance.getInstance().getPageId(), type, position_str);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        mViewPager.setViewStatusListener(new ViewStatusListener() {
            @Override
            public void onWindowVisibilityChanged(int visibility) {

            }

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {

            }

            @Override
            public void onAttachToWindow() {
                // Attaching the pager counts as the news feed being shown: duration tracking
                // starts, and an info_show event with the current tab name and position is sent.
                HomePageStatisticUtil.infoShowPageStart();//信息流的show事件
                String type = NewsTabHelper.getTabName();
                String position_str = NewsTabHelper.getTabPosition();
                NPEventBean eventBean = new NPEventBean();
                eventBean.eventCode = "info_show";
                eventBean.pageId = PageIdInstance.getInstance().getPageId();
                eventBean.pageTitle = "";
                eventBean.elementContent = "" + type;
                eventBean.elementPosition = position_str;
                eventBean.elementType = "1";
                NPStatistic.onShow(eventBean);
            }

            @Override
            public void onDetachFromWindow() {
                // Detaching closes the duration tracking, passing the stored previous tab name and
                // the current one.
                String typename = NewsTabHelper.getTabName();
                //信息流消失事件
                HomePageStatisticUtil.infoShowPageEnd(PreferenceStore.getInstance().get("INFO_TAB_PRE_STATISTIC_TYPE", ""), typename);

            }

            @Override
            public void onDispatchTouchEvent(MotionEvent ev) {

            }
        });
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Scroll state from the child lists is forwarded only when a callback is set.
        if (mCallback != null) {
            mCallback.onScrollStateChanged(newState);
        }
    }

    public void setTabTopMargin(float pixel) {
        // Assumes the tab layout sits in a LinearLayout, otherwise the cast throws
        // ClassCastException. The float is truncated, e.g. 15.75 px gives a 15 px margin.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSmartTabLayout.getLayoutParams();
        params.topMargin = (int) pixel;
        mSmartTabLayout.setLayoutParams(params);
    }

    @Override
    public void bindData(CommItemBean itemData, List<Object> payloads) {
        super.bindData(itemData, payloads);
        // Nothing is bound if the pager, the adapter or the tab layout is missing.
        if (mViewPager == null || mNewsPagerAdapter == null || mSmartTabLayout == null) return;
        int currentItem = mViewPager.getCurrentItem();
        if (payloads != null && !payloads.isEmpty()) {
            // Only the first payload is read; any later ones in the same bind are ignored.
            MultiTypeAdapter.ItemType itemType = (MultiTypeAdapter.ItemType) payloads.get(0);
            if (itemType == null) return;

            switch (itemType) {

                case News://更新数据
                    // News reloads only the fragment of the selected page; the cast assumes the
                    // adapter holds InfosFragment pages.
                    InfosFragment fragment = (InfosFragment) mNewsPagerAdapter.getCurFragment(currentItem);
                    if (fragment != null) {
                        fragment.refreshData();
                    }
                    break;
                case NewsExpanded:
                    LogUtils2.debug("dkk", "NewsExpanded");
                    // Expanded uses a rounded background and a 15 dp gap above the tabs, while
                    // collapsed uses square corners and no gap.
                    lineContainar.setBackgroundResource(R.drawable.ads_rect_corner_12_white_bg);
                    setTabTopMargin(DeviceUtils.dpToPixel(MainApp.getContext(), 15));
                    break;
                case NewsCollapsed:
                    LogUtils2.debug("dkk", "NewsCollapsed");
                    lineContainar.setBackgroundResource(R.drawable.ads_rect_nocorner_white_bg);
                    setTabTopMargin(DeviceUtils.dpToPixel(MainApp.getContext(), 0));
                    break;
                default:
                    break;
            }
        } else {
            // A full bind keeps the page already selected and recaptures its list, so a rebind
            // does not jump back to the first tab.
            mViewPager.setCurrentItem(currentItem);
            mCurrentRecyclerView = mNewsPagerAdapter.getChildRecyclerView(currentItem);
            mSmartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Selecting a tab animates its background layer. The previous tab name, or a
                    // fixed default when none is set, is saved before NewsTabHelper takes the new
                    // title, and a page with an empty title leaves the tab name and index
                    // unchanged.
                    View tabView = mSmartTabLayout.getTabAt(position);
                    AnimationUtils.startAnimation(tabView.findViewById(R.id.layout_bg_animation));
                    CharSequence pageTitle = mNewsPagerAdapter.getPageTitle(position);
                    String lastTabName = NewsTabHelper.getTabName();
                    if (TextUtils.isEmpty(lastTabName)) {
                        lastTabName = "推荐";
                    }

                    PreferenceStore.getInstance().put("INFO_TAB_PRE_STATISTIC_TYPE", lastTabName);

                    if (!TextUtils.isEmpty(pageTitle)) {
                        NewsTabHelper.setTabName(pageTitle.toString());
                        NewsTabHelper.setTabIndex(position);
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

    }

}
