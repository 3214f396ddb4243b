/*
 * Fragment that shows a ring list built in three chained presenter loads. loadData asks for
 * categories. onCatLoaded resets the list to one type-2 entry and requests more categories.
 * onCatLoadedMore appends a type-3 entry and requests recommendations. onRecommendLoaded appends a
 * type-4 entry. The list instance is shared with the adapter, so each step edits it and then calls
 * notifyDataSetChanged. PlayerManager playback is stopped on pause, on hide, on refresh and on
 * non-zero play-state events. EventBus handlers remember the chosen ring, start AuthHelper with or
 * without contacts, and on success ringCallback routes to the completion screen.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.injector.component.FragmentComponent;
import com.quatatec.zuilaidian.base.BaseFragment;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingBean;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingCatBean;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingRecommendBean;
import com.quatatec.zuilaidian.ui.main.bean.ConstactExtraBean;
import com.quatatec.zuilaidian.ui.main.fragment.index.adapter.ColorRingAdapter;
import com.quatatec.zuilaidian.ui.main.presenter.ColorRingPresenter;
import com.quatatec.zuilaidian.ui.main.view.ColorRingView;
import com.quatatec.zuilaidian.utils.ClickHelper;
import com.quatatec.zuilaidian.utils.DialerDialogUtils;
import com.quatatec.zuilaidian.utils.TrackingEvents;
import com.quatatec.zuilaidian.utils.auth.AuthHelper;
import com.quatatec.zuilaidian.utils.callhelper.CallHelper;
import com.quatatec.zuilaidian.utils.callhelper.CallPermissionListener;
import com.quatatec.zuilaidian.utils.event.AuthEvent;
import com.quatatec.zuilaidian.utils.event.PlayStateEvent;
import com.quatatec.zuilaidian.utils.event.RefreshClickEvent;
import com.quatatec.zuilaidian.utils.event.RingActionEvent;
import com.quatatec.zuilaidian.utils.player.PlayerManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ColorRingFragment extends BaseFragment<ColorRingPresenter> implements ColorRingView {
    /**
     * The same list object is handed to ColorRingAdapter, so it must be edited in place rather
     * than replaced.
     */
    private List<ColorRingBean> colorRingList = new ArrayList<>();
    @BindView(R.id.loading_page_ly)
    RelativeLayout loadingPageLy;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.ll_no_network)
    LinearLayout ll_no_network;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;

    /**
     * The handlers below ignore events whose from field does not match this tag.
     */
    String sourceTag = "";
    /**
     * Written by every RingActionEvent and read later by the contact, auth and success callbacks,
     * which all skip their work while it is null.
     */
    private ColorRingRecommendBean.DataBean.RowsBean selectedBean;

    @Override
    protected void injectComponent(FragmentComponent fragmentInjector) {
        fragmentInjector.inject(this);
    }

    @Override
    public void showNoNetwork() {
        ll_no_network.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new ColorRingAdapter(colorRingList,mContext));
        // Only pull-to-refresh is enabled; the list is never paged.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        // Tapping the no-network view reruns the whole load chain from the start.
        ll_no_network.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // When ClickHelper reports a repeat within its 1500 window, only the indicator is closed,
        // after 1000 ms, and no reload happens.
        if (ClickHelper.isFastClick(1500)) {
            mRefreshLayout.finishRefresh(1000);
            return;
        }
        // Playback is stopped before the reload because the list it belongs to is about to be
        // cleared and rebuilt.
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().stop();
        }

        loadData();
        // The indicator closes after 1000 ms whether or not the chained loads have finished.
        mRefreshLayout.finishRefresh(1000);

    }

    @Override
    protected void loadData() {
        // Only the first step is started here; each later request is issued from the previous
        // load's callback.
        mPresenter.loadCategories(0, 4);
    }

    @Override
    public void onCatLoaded(ColorRingCatBean colorRingCatBean) {
        ll_no_network.setVisibility(View.GONE);
        // Clearing first keeps a refresh from duplicating sections; after clear, add at index 0
        // places the categories entry first.
        colorRingList.clear();
        colorRingList.add(0, colorRingCatBean.setType(2));
        recyclerView.getAdapter().notifyDataSetChanged();
        // Requested only after the first section is in place, so the type-3 entry always lands
        // after the type-2 one.
        mPresenter.loadMoreCategories(10, 13);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment is hidden, playback stops and the list is redrawn so that no item
        // still shows as playing. The null check covers calls made before the views are bound.
        // Tracking receives 2 for hidden and 1 for visible.
        if (!isVisibleToUser) {
            if (PlayerManager.getInstance().isPlaying()) {
                PlayerManager.getInstance().stop();
                if (recyclerView != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
            TrackingEvents.trackRingListView(2);
        } else {
            TrackingEvents.trackRingListView(1);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onColorRingPlay(RingActionEvent event) {
        // A play is counted only when the event comes from this tag, is playing, and has action
        // 10.
        if (TextUtils.equals(event.from, sourceTag) && event.playing) {
            // action 10: a ring started playing
            if (event.action == 10) {
                mPresenter.addPlayCount(event.bean.getAudioNumber());
            }
        }
    }

    @Override
    public void onCatLoadedMore(ColorRingCatBean colorRingCatBean) {
        ll_no_network.setVisibility(View.GONE);
        colorRingList.add(colorRingCatBean.setType(3));
        recyclerView.getAdapter().notifyDataSetChanged();
        // Third and last step of the chain.
        mPresenter.loadRecommend("", 0, 30);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlike setUserVisibleHint, this path does not null-check recyclerView.
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().stop();
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onRecommendLoaded(ColorRingRecommendBean recommendBean) {
        // Adding at index size appends, so recommendations come after both category entries.
        colorRingList.add(colorRingList.size(), recommendBean.setType(4));
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayStateEvent event) {
        if (event != null) {
            // A state of 0 is ignored; any other state stops current playback.
            if (event.getState() == 0) {
                return;
            }
            if (PlayerManager.getInstance().isPlaying()) {
                PlayerManager.getInstance().stop();
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CallHelper.unlockAndWakeScreen(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration covers the span from onCreate to onDestroy, so these handlers also run
        // while the view is not shown.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RingActionEvent event) {
        // selectedBean is replaced before the tag and action checks, so an event from another
        // source also changes which ring the later callbacks use.
        selectedBean = event.bean;
        // action 1: set as ring, action 2: pick contacts first
        if (TextUtils.equals(event.from, sourceTag) && event.action == 1) {
            // Action 1 starts auth with no contact list; action 2 opens the contacts page tagged
            // "4", and its result comes back as the ConstactExtraBean handled below.
            if (selectedBean != null) {
                AuthHelper.startAuth(true, getActivity(), null, null, selectedBean.getAudioNumber(), selectedBean.getTitle(), selectedBean.getAudioAddress(), sourceTag, ringCallback);
            }
        } else if (TextUtils.equals(event.from, sourceTag) && event.action == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_contacts_from", "4");
            ARouter.getInstance().build("/main/ContactsActivity").with(bundle).navigation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConstactExtraBean bean) {
        // Acts only on a non-empty contact list that comes back from the contacts page with from
        // "4".
        if (bean != null && bean.contactsList != null && bean.contactsList.size() > 0) {
            if (TextUtils.equals("4", bean.from)) {
                if (selectedBean != null)
                    AuthHelper.startAuth(true, getActivity(), bean.contactsList, null, selectedBean.getAudioNumber(), selectedBean.getTitle(), selectedBean.getAudioAddress(), sourceTag, ringCallback);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AuthEvent authEvent) {
        // Only AuthEvents for this tag with no extra are handled. A confirmed event restarts auth
        // with its contacts. Otherwise a dialog asks whether to continue, and only its confirm
        // callback retries.
        if (authEvent != null && TextUtils.equals(sourceTag, authEvent.from) && authEvent.extra == null) {
            if (authEvent.confirmed) {
                if (selectedBean != null) {
                    AuthHelper.startAuth(true, getActivity(), authEvent.contacts, null, selectedBean.getAudioNumber(), selectedBean.getTitle(), selectedBean.getAudioAddress(), authEvent.from, ringCallback);
                }
            } else {
                DialerDialogUtils.showAskContinueDialog(getActivity(), () -> playFromEvent(authEvent));
            }
        }
    }

    private void playFromEvent(AuthEvent authEvent) {
        if (selectedBean != null) {
            // Unlike the other auth calls, the title and audio address come from the event rather
            // than from selectedBean; the audio number still comes from selectedBean.
            AuthHelper.startAuth(true, getActivity(), authEvent.contacts, null, selectedBean.getAudioNumber(), authEvent.title, authEvent.audioAddress, authEvent.from, ringCallback);
        }
    }


    /**
     * Builds five slots: the audio type as text, the number, the title, and two empty strings.
     * selectedBean must be non-null; the only caller checks this first.
     */
    private String[] buildExtraInfo() {
        String[] extraInfo = new String[5];
        extraInfo[0] = "" + selectedBean.getAudioType();
        extraInfo[1] = selectedBean.getAudioNumber();
        extraInfo[2] = selectedBean.getTitle();
        extraInfo[3] = "";
        extraInfo[4] = "";
        return extraInfo;
    }

    /**
     * On success it routes to the completion screen with the ring's number, this tag, the isOther
     * flag and the extra info array.
     */
    private CallPermissionListener ringCallback = new CallPermissionListener() {
        @Override
        public void success(boolean isOther) {
            if (selectedBean != null) {
                Bundle bundle = new Bundle();
                bundle.putString("extra_video_number", selectedBean.getAudioNumber());
                bundle.putString("extra_trans_from", sourceTag);
                bundle.putBoolean("extra_set_other", isOther);
                bundle.putBoolean("extra_set_ring", true);
                bundle.putStringArray("extra_info", buildExtraInfo());
                bundle.putString("extra_what","extra_what_ring");
                ARouter.getInstance().build("/fix/AutoFixCompleteActivity").with(bundle).navigation();
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dblclickRefresh(RefreshClickEvent refreshClickEvent) {
        // Reacts only to the empty tag and only while visible. It scrolls to the top, and
        // autoRefresh then triggers onRefresh, including its fast-click guard.
        if (refreshClickEvent.tag.equals("")) {
            if (getUserVisibleHint()) {
                recyclerView.scrollToPosition(0);
                mRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_color_ring;
    }
}
