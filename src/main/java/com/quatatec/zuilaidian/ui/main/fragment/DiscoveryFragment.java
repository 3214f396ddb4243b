/*
 * Shows a vertical, one-page-at-a-time feed of videos mixed with other items such as draw ads,
 * playing each selected video in one shared IjkVideoView that is moved into the visible page's
 * container. Pages come from the presenter in batches of pageSize; showVideoList appends them, and
 * onPageSelected asks for the next batch when fewer than five items remain. EventBus events,
 * registered in initView and unregistered in onDestroyView, bring back contact choices, call-setup
 * requests, share counts, like state and volume changes. The mute flag lives in
 * ApplicationDelegate and is reapplied to the player when a video starts, when the fragment is
 * shown and when a volume event arrives.
 */
package com.quatatec.zuilaidian.ui.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppDictionaryData;
import com.quatatec.zuilaidian.app.injector.component.FragmentComponent;
import com.quatatec.zuilaidian.base.BaseFragment;
import com.quatatec.zuilaidian.hotfix.ApplicationDelegate;
import com.quatatec.zuilaidian.ui.main.contract.VideoListView;
import com.quatatec.zuilaidian.ui.main.presenter.DiscoveryPresenter;
import com.quatatec.zuilaidian.ui.main.bean.ConstactExtraBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.fragment.index.SetShowMenuFragment;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoListAdapter;
import com.quatatec.zuilaidian.utils.NetWorkUtils;
import com.quatatec.zuilaidian.utils.NumberFormatter;
import com.quatatec.zuilaidian.utils.PlatformInstallChecker;
import com.quatatec.zuilaidian.utils.ProxyCacheManager;
import com.quatatec.zuilaidian.utils.DialogUtils;
import com.quatatec.zuilaidian.utils.ImageLoader;
import com.quatatec.zuilaidian.utils.ToastUtils;
import com.quatatec.zuilaidian.utils.VideoController;
import com.quatatec.zuilaidian.utils.VideoListMerger;
import com.quatatec.zuilaidian.utils.event.CallRequestEvent;
import com.quatatec.zuilaidian.utils.event.ForwardEvent;
import com.quatatec.zuilaidian.utils.callhelper.CallCallback;
import com.quatatec.zuilaidian.utils.callhelper.CallHelper2;
import com.quatatec.zuilaidian.utils.tikTok.PageChangeListener;
import com.quatatec.zuilaidian.utils.tikTok.ViewPagerLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现Fragment
 */
public class DiscoveryFragment extends BaseFragment<DiscoveryPresenter> implements VideoListView {
    @BindView(R.id.discoveryList)
    RecyclerView recyclerView;
    //显示网络异常View
    @BindView(R.id.ll_no_network)
    LinearLayout ll_no_network;
    @BindView(R.id.rl_close_voice)
    RelativeLayout rlCloseVoice;
    @BindView(R.id.img_close_voice)
    ImageView imgCloseVoice;
    /**
     * Spacing between inserted items, read from the ad configuration and handed to VideoListMerger
     * together with firstPosition.
     */
    public int frequency;
    /**
     * Zero-based index of the first inserted item: the configured value is one-based, so a
     * configured 3 becomes index 2.
     */
    public int firstPosition;
    private static final String TAG = "DiscoveryFragment";
    private VideoListAdapter adapter;
    /**
     * Index of the page the layout manager last reported as selected; it can point at a non-video
     * item.
     */
    private int currentPosition;
    private IjkVideoView videoView;
    private VideoController videoController;
    private boolean firstShow = true;
    /**
     * Index of the page whose video was last started; onStartPlay and refreshForwardCount read the
     * bean at this index.
     */
    private int playPosition;
    /**
     * Shared with the adapter and holding video rows alongside other objects such as TTDrawFeedAd,
     * so reads check the type before casting.
     */
    private List<Object> dataList = new ArrayList<>();
    private ViewPagerLayoutManager layoutManager;
    /**
     * Zero-based page number sent to the presenter; incremented before each load-more and rolled
     * back by showNetworkError.
     */
    private int pageIndex;
    private int pageSize = 20;
    /**
     * List size at which the last load-more was requested, or -1 when none is pending; it stops a
     * second request for the same page while the user keeps scrolling near the end.
     */
    private int requestedSize = -1;

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroyView, so the @Subscribe methods below
        // receive events only while the view exists.
        EventBus.getDefault().register(this);
        firstPosition = AppDictionaryData.getInstance().adConfig.first - 1;
        frequency = AppDictionaryData.getInstance().adConfig.frequency;
        // Posted rather than run directly, because videoView is only created on the next line; the
        // Handler runs applyVolume after initView returns.
        postVolumeUpdate();
        // One player instance serves every page; playVideoAt moves it between item containers
        // instead of creating a player per item.
        videoView = new IjkVideoView(mContext);
        videoView.setLooping(true);
        videoController = new VideoController(mContext);
        videoView.setVideoController(videoController);
        videoView.setPlayOnMobileNetwork(true);
        videoController.setStartPlayCallback(this::onStartPlay);
        adapter = new VideoListAdapter(mActivity, dataList, this, 0);
        layoutManager = new ViewPagerLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        layoutManager.setOnViewPagerListener(new PageChangeListener() {
            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only the page that owns the player releases it; releasing any other page leaves
                // playback untouched.
                if (currentPosition == position) {
                    videoView.release();
                }
                videoController.getThumb().setVisibility(View.GONE);
            }

            @Override
            public void onInitComplete() {
                // Since currentPosition starts at 0, onPageSelected ignores position 0, so the
                // first video is started here once the initial layout completes.
                if (!NetWorkUtils.isConnected()) {
                    ll_no_network.setVisibility(View.VISIBLE);
                    return;
                } else {
                    ll_no_network.setVisibility(View.GONE);
                }
                playVideoAt(playPosition);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // The controller is reset even when the same page is reported again, before the
                // duplicate check returns.
                videoController.reset();
                if (currentPosition == position) return;
                currentPosition = position;
                if (!NetWorkUtils.isConnected()) {
                    ll_no_network.setVisibility(View.VISIBLE);
                    return;
                } else {
                    ll_no_network.setVisibility(View.GONE);
                }
                // Only video rows are played; for any other item nothing starts and the mute
                // button is hidden.
                if (dataList.get(position) instanceof VideoListBean.DataBean.RowsBean) {
                    rlCloseVoice.setVisibility(View.VISIBLE);
                    playVideoAt(position);
                    playPosition = position;
                    // Prefetches when fewer than five items remain. Example: with 20 items,
                    // selecting index 16 leaves 4, so requestedSize becomes 20, pageIndex goes to
                    // 1 and page 1 is requested; at index 17 the size still equals requestedSize,
                    // so no second request is sent.
                    if ((dataList.size() - position) < 5 && requestedSize != dataList.size()) {
                        requestedSize = dataList.size();
                        pageIndex++;
                        loadMoreData();
                    }
                } else {
                    rlCloseVoice.setVisibility(View.GONE);
                }
            }
        });
        delayLoad(1000);
    }

    private void onStartPlay() {
        // Relies on the item at playPosition being a video row; playPosition is only reassigned
        // right after an instanceof check.
        mPresenter.addPlayCount((VideoListBean.DataBean.RowsBean) dataList.get(playPosition));
    }


    @Override
    protected void loadData() {
        // The first load uses pageIndex 0 unless a load-more has already advanced it.
        loadMoreData();
    }

    private void loadMoreData() {
        mPresenter.getVideoList(pageIndex, pageSize);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }


    // 播放列表视频指定位置的视频
    private void playVideoAt(int position) {
        // Requires a video row at position.
        VideoListBean.DataBean.RowsBean rowsBean = (VideoListBean.DataBean.RowsBean) dataList.get(position);
        // With the paging layout manager the visible page is taken to be child 0 of the
        // RecyclerView; every view update in this class makes the same assumption.
        View itemView = recyclerView.getChildAt(0);
        FrameLayout container = itemView.findViewById(R.id.container);
        // If the visible child has no container, nothing is played.
        if (container != null) {
            // The cover image sits over the container until the video renders; onPageRelease hides
            // it again.
            videoController.getThumb().setVisibility(View.VISIBLE);
            ImageLoader.loadImage(rowsBean.getVideoCover(), videoController.getThumb(), 0);
            adapter.setCallUpView(itemView.findViewById(R.id.img_call_up));
            // A View can have only one parent, so the player is detached from the previous page
            // first; addView would otherwise throw IllegalStateException.
            ViewParent parent = videoView.getParent();
            if (parent instanceof FrameLayout) {
                ((FrameLayout) parent).removeView(videoView);
            }
            container.addView(videoView);
            String playUrl = rowsBean.getVideoAddress();
            // Playback goes through the local caching proxy, which turns the remote address into a
            // proxy URL.
            String proxyUrl = ProxyCacheManager.getInstance().getProxyServer().getProxyUrl(playUrl);
            videoView.setUrl(proxyUrl);
            videoView.setScreenScale(5);
            videoView.start();
            // Reapplies the global mute flag to the freshly started player.
            postVolumeUpdate();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // String events are matched by exact text; any other string is ignored.
        if (event.equals("VOLUME_CHANGED_ACTION")) {
            //声音改变
            postVolumeUpdate();
        } else if (event.equals("DiscoveryFragmentshowChangeToolsDialog")) {
            DialogUtils.showChangeToolsDialog(getActivity(), null);
        }
    }

    private void postVolumeUpdate() {
        // new Handler() binds to the calling thread's Looper, so applyVolume runs after the
        // current message finishes.
        new Handler().post(() -> applyVolume());
    }

    private void applyVolume() {
        // true plays at full volume, false mutes, and the icon follows the same flag.
        boolean videoVolTag = ApplicationDelegate.getInstance().getVideoVolTag();
        if (videoVolTag) {
            videoView.setVolume(1, 1);
        } else {
            videoView.setVolume(0, 0);
        }
        imgCloseVoice.setBackgroundResource(videoVolTag ? R.mipmap.icon_open_voice : R.mipmap.icon_close_voice);
    }


    @Override
    public void showVideoList(VideoListBean videoListBean) {
        ll_no_network.setVisibility(View.GONE);
        rlCloseVoice.setVisibility(View.VISIBLE);
        // The inserted range runs from the size before appending to the size after merging, so
        // anything VideoListMerger adds on top of the rows is included. Example: 20 items plus 20
        // new rows, with 4 more added by the merger, gives notifyItemRangeInserted(20, 24).
        int start = dataList.size();
        dataList.addAll(videoListBean.data.getRows());
        // Receives the list with the new rows already appended, plus the zero-based first position
        // and the frequency from the ad configuration.
        VideoListMerger.merge(dataList, videoListBean.data.getRows(), firstPosition, frequency);
        // Page 0 refreshes everything; later pages only announce the appended range, so the
        // current page is not rebound.
        if (pageIndex == 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemRangeInserted(start, dataList.size() - start);
        }
    }


    @Override
    public void showSetShowMenu(VideoListBean.DataBean.RowsBean dataBean) {
        SetShowMenuFragment setShowMenuFragment = new SetShowMenuFragment();
        Bundle args = new Bundle();
        // The origin TAG travels with the dialog; the CallRequestEvent and ForwardEvent handlers
        // here act only on events whose from equals TAG.
        args.putSerializable("extra_video_bean", dataBean);
        args.putString("extra_trans_from", TAG);
        setShowMenuFragment.setArguments(args);
        showFragment(setShowMenuFragment, "SetShowMenuFragment");
    }

    @Override
    public void openContacts(VideoListBean.DataBean.RowsBean dataBean) {
        Bundle args = new Bundle();
        args.putSerializable("extra_video_bean", dataBean);
        // Origin "1" is the marker onEvent(ConstactExtraBean) requires before it reopens the menu
        // with the chosen contacts.
        args.putString("extra_contacts_from", "1");
        navigateTo("/main/ContactsActivity", args);
    }

    //选择联系人回传信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConstactExtraBean bean) {
        // Ignores results without a video, with no contacts, or from an origin other than "1".
        if (bean != null && bean.videoBean != null && bean.contactsList != null && bean.contactsList.size() > 0 && TextUtils.equals("1", bean.from)) {
            showFragment(SetShowMenuFragment.newInstance(bean.contactsList, bean.videoBean, TAG), "SetShowMenuFragment");
        }
    }

    //设置视频来电
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallRequestEvent callRequestEvent) {
        if (callRequestEvent == null) return;
        if (!TextUtils.equals(TAG, callRequestEvent.from)) return;
        // Runs after the call setup: with all permissions granted it opens the completion screen
        // with the video number, the origin and the success flag; otherwise it shows the tools
        // dialog, whatever isSuccess was.
        CallCallback callback = isSuccess -> {
            if (CallHelper2.isAllPermissionGranted()) {
                Bundle args = new Bundle();
                args.putString("extra_video_number", callRequestEvent.videoBean.getVideoNumber());
                args.putString("extra_trans_from", callRequestEvent.from);
                args.putBoolean("extra_set_other", isSuccess);
                ARouter.getInstance().build("/fix/AutoFixCompleteActivity").with(args).navigation();
            } else {
                DialogUtils.showChangeToolsDialog(getActivity(), null);
            }
        };
        // Already confirmed requests set the call at once; the rest go through a confirmation
        // dialog that runs the same setup with the same callback.
        if (callRequestEvent.confirmed) {
            CallHelper2.setVideoCall(getActivity(), callRequestEvent.from, callRequestEvent.setMode, callRequestEvent.contactsList, callRequestEvent.videoBean, callback);
        } else {
            DialogUtils.showConfirmDialog(getActivity(), new DialogUtils.ConfirmListener() {
                @Override
                public void confirm() {
                    CallHelper2.setVideoCall(getActivity(), callRequestEvent.from, callRequestEvent.setMode, callRequestEvent.contactsList, callRequestEvent.videoBean, callback);
                }
            });
        }
    }

    @Override
    public void share(VideoListBean.DataBean.RowsBean dataBean) {
        PlatformInstallChecker.showShareDialog(getActivity(), dataBean.getVideoNumber(), TAG, "分享到", dataBean);
    }

    @Override
    public void toggleLike(VideoListBean.DataBean.RowsBean dataBean) {
        // The current like state decides the direction: liked items are uncollected, all others
        // collected.
        if (dataBean.isLikeState()) {
            //取消收藏
            mPresenter.cancelCollect(dataBean);
        } else {
            mPresenter.collect(dataBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ForwardEvent event) {
        if (event.from.equals(TAG)) {
            // Every matching row is incremented, not just the first, and the count shown on the
            // visible page is overwritten with the new value.
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i) instanceof VideoListBean.DataBean.RowsBean) {
                    VideoListBean.DataBean.RowsBean rowsBean = (VideoListBean.DataBean.RowsBean) dataList.get(i);
                    if (rowsBean.getVideoNumber().equals(event.videoNumber)) {
                        rowsBean.setForwardNumber(rowsBean.getForwardNumber() + 1);
                        View itemView = recyclerView.getChildAt(0);
                        TextView tv_share_number = itemView.findViewById(R.id.tv_share_number);
                        if (tv_share_number != null) {
                            tv_share_number.setText(NumberFormatter.format(rowsBean.getForwardNumber()) + "");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void refreshForwardCount(VideoListBean.DataBean.RowsBean dataBean) {
        // Updates the on-screen count only when the bean belongs to the video last played.
        if (dataList.get(playPosition) instanceof VideoListBean.DataBean.RowsBean) {
            VideoListBean.DataBean.RowsBean currentBean = (VideoListBean.DataBean.RowsBean) dataList.get(playPosition);
            if (dataBean.getVideoNumber().equals(currentBean.getVideoNumber())) {
                View itemView = recyclerView.getChildAt(0);
                TextView tv_share_number = itemView.findViewById(R.id.tv_share_number);
                if (tv_share_number != null) {
                    tv_share_number.setText(NumberFormatter.format(dataBean.getForwardNumber()) + "");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVideoData2(VideoListBean.DataBean.RowsBean rowsBean) {
        // Copies like state and collection count into the first row with the same video number,
        // then redraws those two views on the visible page.
        for (int i = 0; i < dataList.size(); i++) {
            Object data = dataList.get(i);
            if (data instanceof VideoListBean.DataBean.RowsBean) {
                VideoListBean.DataBean.RowsBean bean = (VideoListBean.DataBean.RowsBean) data;
                if (rowsBean.getVideoNumber().equals(bean.getVideoNumber())) {
                    bean.setLikeState(rowsBean.isLikeState());
                    bean.setCollectionNumber(rowsBean.getCollectionNumber());
                    View itemView = recyclerView.getChildAt(0);
                    TextView tv_like_number = itemView.findViewById(R.id.tv_like_number);
                    if (tv_like_number != null) {
                        tv_like_number.setText(NumberFormatter.format(rowsBean.getCollectionNumber()) + "");
                    }
                    ImageView imgLikeState = itemView.findViewById(R.id.img_likeState);
                    if (imgLikeState != null) {
                        imgLikeState.setBackgroundResource(rowsBean.isLikeState() ? R.mipmap.icon_like : R.mipmap.icon_unlike);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onVideoStart(VideoListBean.DataBean.RowsBean rowsBean) {

    }

    @Override
    public void onVideoStop(VideoListBean.DataBean.RowsBean rowsBean) {

    }

    @OnClick({R.id.rl_close_voice, R.id.ll_no_network})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_close_voice:
                // The flag before toggling decides the result: on becomes muted with a toast, off
                // becomes full volume; the icon is chosen from the old value, so it shows the new
                // state.
                boolean videoVolTag = ApplicationDelegate.getInstance().getVideoVolTag();
                if (videoVolTag) {
                    ApplicationDelegate.getInstance().setVideoVolTag(false);
                    videoView.setVolume(0, 0);
                    ToastUtils.showShort("已静音");
                } else {
                    ApplicationDelegate.getInstance().setVideoVolTag(true);
                    videoView.setVolume(1, 1);
                }
                imgCloseVoice.setBackgroundResource(videoVolTag ? R.mipmap.icon_close_voice : R.mipmap.icon_open_voice);
                break;
            case R.id.ll_no_network:
                // With nothing loaded yet, a tap retries the first request instead of replaying.
                if (dataList.size() == 0) {
                    loadMoreData();
                    return;
                }
                if (!NetWorkUtils.isConnected()) {
                    ll_no_network.setVisibility(View.VISIBLE);
                } else {
                    ll_no_network.setVisibility(View.GONE);
                }
                // Replays the current video, or rebinds a non-video item so the adapter redraws
                // it.
                if (dataList.get(currentPosition) instanceof VideoListBean.DataBean.RowsBean) {
                    rlCloseVoice.setVisibility(View.VISIBLE);
                    playVideoAt(currentPosition);
                    playPosition = currentPosition;
                } else {
                    rlCloseVoice.setVisibility(View.GONE);
                    adapter.notifyItemChanged(currentPosition);
                }
                break;
        }
    }

    public void showFragment(DialogFragment fragment, String tag) {
        try {
            // Any child fragment under the same tag is removed in the same transaction before the
            // new one is added, so this method keeps at most one per tag.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            Fragment mFragment = getChildFragmentManager().findFragmentByTag(tag);
            if (mFragment != null) {
                transaction.remove(mFragment);
            }
            // commitAllowingStateLoss lets the dialog be added even after the state has been
            // saved, and any exception is only logged.
            transaction.add(fragment, tag).commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e("444", e.getMessage());
        }
    }

    @Override
    public void showNetworkError() {
        // A failed load-more undoes its page increment, so the next attempt asks for the same
        // page. Example: pageIndex 1 with requestedSize 20 goes back to 0 and -1, and reaching the
        // threshold again requests page 1. A failed first load leaves pageIndex at 0.
        if (requestedSize != -1) {
            pageIndex--;
        }
        requestedSize = -1;
        ll_no_network.setVisibility(View.VISIBLE);
        rlCloseVoice.setVisibility(View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Being shown reapplies the volume, because the mute flag is global and can change while
        // this fragment is hidden.
        if (!hidden) {
            postVolumeUpdate();
            if (firstShow) {
                firstShow = false;
            }
        }
        if (dataList.size() > 0) {
            // The item at currentPosition decides the handling: a video's controller gets the
            // hidden state and is reset, while an ad's views are removed when hidden and rebound
            // when shown.
            Object object = dataList.get(currentPosition);
            if (object instanceof VideoListBean.DataBean.RowsBean) {
                if (videoController != null) {
                    videoController.setHidden(hidden);
                    videoController.reset();
                }
            } else if (object instanceof TTDrawFeedAd) {
                updateDrawAd(hidden);
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when visible and loaded; an ad page is rebound instead, because onPause
        // removed its views.
        if (!isHidden() && dataList.size() > 0) {
            Object object = dataList.get(currentPosition);
            if (object instanceof VideoListBean.DataBean.RowsBean) {
                videoView.resume();
            } else if (object instanceof TTDrawFeedAd) {
                adapter.notifyItemChanged(currentPosition);
            }
        }
        CallHelper2.checkFixState(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
        // Pausing strips the current ad's views, the counterpart of the rebind in onResume.
        updateDrawAd(true);
    }

    private void updateDrawAd(boolean hidden) {
        if (dataList.size() > 0 && dataList.get(currentPosition) instanceof TTDrawFeedAd) {
            if (hidden) {
                View itemView = recyclerView.getChildAt(0);
                // The ad root is looked up on the visible child and emptied directly.
                RelativeLayout adContainer = itemView.findViewById(R.id.root_view);
                adContainer.removeAllViews();
            } else {
                adapter.notifyItemChanged(currentPosition);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the shared player and unregisters from EventBus, the counterpart of the
        // register call in initView.
        videoView.release();
        videoController.reset();
        EventBus.getDefault().unregister(this);
    }

}
