/*
 * Full-screen vertical pager that plays a list of short videos one per page, mixed with non-video
 * entries that the code treats as ads. A caller opens it through start, which packs the tapped
 * list, position, page number, list type and tag into the intent. initView unpacks these and
 * builds one shared IjkVideoView, which is moved into whichever page becomes selected. Paging
 * callbacks drive playback, statistics and requests for more pages, and the presenter returns
 * results through onVideoListLoaded. EventBus events handle back blocking, contacts, calls,
 * forward counts and volume, and finish can show a full-screen ad instead of closing.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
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
import com.b.a.h;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.umeng.socialize.UMShareAPI;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppDictionaryData;
import com.quatatec.zuilaidian.app.injector.component.AppComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.hotfix.ApplicationDelegate;
import com.quatatec.zuilaidian.ui.main.bean.ConstactExtraBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoDetailBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.contract.VideoDetailsView;
import com.quatatec.zuilaidian.ui.main.presenter.VideoDetailsPresenter;
import com.quatatec.zuilaidian.ui.main.widget.FixPreferences;
import com.quatatec.zuilaidian.utils.NetWorkUtils;
import com.quatatec.zuilaidian.utils.PlatformInstallChecker;
import com.quatatec.zuilaidian.utils.VideoController;
import com.quatatec.zuilaidian.utils.ToastUtils;
import com.quatatec.zuilaidian.utils.DialogUtils;
import com.quatatec.zuilaidian.utils.ProxyCacheManager;
import com.quatatec.zuilaidian.utils.ImageLoader;
import com.quatatec.zuilaidian.utils.EventStatistics;
import com.quatatec.zuilaidian.utils.NumberFormatter;
import com.quatatec.zuilaidian.utils.VideoListMerger;
import com.quatatec.zuilaidian.utils.event.CallRequestEvent;
import com.quatatec.zuilaidian.utils.event.FixEvent;
import com.quatatec.zuilaidian.utils.event.ForwardEvent;
import com.quatatec.zuilaidian.utils.callhelper.CallCallback;
import com.quatatec.zuilaidian.utils.callhelper.CallHelper2;
import com.quatatec.zuilaidian.utils.tikTok.PageChangeListener;
import com.quatatec.zuilaidian.utils.tikTok.ViewPagerLayoutManager;
import com.quatatec.zuilaidian.widget.statusbar.StatusBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the VideoDetailsView for VideoDetailsPresenter: the presenter loads pages and sends
 * likes and play reports, and this class turns its callbacks into list and view updates.
 */
public class VideoDetailsActivity extends BaseActivity<VideoDetailsPresenter> implements VideoDetailsView {

    private static final String TAG = "DiscoveryFragment";


    /**
     * Mixed list backing the adapter: VideoListBean rows plus any other entries VideoListMerger
     * places in it. Reads check instanceof RowsBean before casting, except reads at
     * playingPosition, which is only ever assigned the index of a row or left at 0.
     */
    private List<Object> videoList = new ArrayList<>();
    private VideoListAdapter adapter;
    @BindView(R.id.discoveryList)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_network)
    LinearLayout ll_no_network;
    @BindView(R.id.img_close_voice)
    ImageView imgCloseVoice;
    @BindView(R.id.rl_close_voice)
    RelativeLayout rlCloseVoice;

    /**
     * Page number of the last request. It is incremented before each loadNextPage call, so the
     * first extra request asks for one more than the page passed in; each request asks for
     * pageSize rows.
     */
    private int pageNum;
    private int pageSize = 20;

    private IjkVideoView videoView;// 播放器
    private VideoController videoController;

    private ViewPagerLayoutManager layoutManager;
    private int listType;
    /**
     * Index of the page on screen, whether video or ad. It is static, so every instance of this
     * activity shares it. It is set from the intent and then remapped in initView to the tapped
     * video's index inside the merged list.
     */
    public static int currentPosition;
    private String tagNumber;

    /**
     * Set by FixEvent and read only by onBackPressed, so the rl_back button, which calls finish
     * directly, still closes the page.
     */
    boolean backEnabled = true;
    /**
     * Index of the last video row given to the player. Unlike currentPosition, it stays on that
     * row while an ad page is shown, so play reports, voice and back statistics and forward
     * updates always name a video.
     */
    private int playingPosition;
    private com.app.hubert.guide.core.Controller guideHelper;

    /**
     * firstPage and frequency are read once from drawAdConfig and passed unchanged to every
     * VideoListMerger.merge call; firstPage is one less than drawAdConfig.first.
     */
    public int firstPage;
    public int frequency;

    public static void start(Context mContext, List<VideoListBean.DataBean.RowsBean> videoList, int position, int pageNum, int listType) {
        // Opens the page without a tag; tagNumber becomes the empty string.
        mContext.startActivity(buildIntent(mContext, videoList, position, pageNum, listType, ""));
    }

    /**
     * Tag and search lists (listType 4 and 5) need tagNumber, because loadNextPage passes it to
     * the presenter for those types.
     */
    public static void start(Context mContext, List<VideoListBean.DataBean.RowsBean> videoList, int position, int pageNum, int listType, String tagNumber) {
        mContext.startActivity(buildIntent(mContext, videoList, position, pageNum, listType, tagNumber));
    }

    private static Intent buildIntent(Context mContext, List<VideoListBean.DataBean.RowsBean> videoList, int position, int pageNum, int listType, String tagNumber) {
        // The extra keys here must match the ones read in initView. The list is stored as
        // Serializable and read back there as an ArrayList.
        Intent intent = new Intent(mContext, VideoDetailsActivity.class);
        intent.putExtra("videoList", (Serializable) videoList);
        intent.putExtra("pageNum", pageNum);
        intent.putExtra("listType", listType);
        intent.putExtra("position", position);
        intent.putExtra("tagNumber", tagNumber);
        return intent;
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setImmersive(this, true, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_details;
    }

    @Override
    protected void initView() {
        // Registers for EventBus first so the @Subscribe handlers below receive events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // Defaults when an extra is absent: pageNum 0, listType 1 (the recommend loader), position
        // 0.
        pageNum = intent.getIntExtra("pageNum", 0);
        listType = intent.getIntExtra("listType", 1);
        currentPosition = intent.getIntExtra("position", 0);
        tagNumber = intent.getStringExtra("tagNumber");

        ArrayList<VideoListBean.DataBean.RowsBean> requestedList = (ArrayList<VideoListBean.DataBean.RowsBean>) getIntent().getSerializableExtra("videoList");
        // The tapped rows go into videoList, then merge receives the same rows together with the
        // ad offset and frequency.
        videoList.addAll(requestedList);

        firstPage = AppDictionaryData.getInstance().drawAdConfig.first - 1;
        frequency = AppDictionaryData.getInstance().drawAdConfig.frequency;

        VideoListMerger.merge(videoList, requestedList, firstPage, frequency);

        // Finds the tapped video in the merged list by videoNumber, since merging can shift
        // indexes. The search starts at index 1; if no row matches, currentPosition keeps the
        // intent value and playingPosition stays 0. Example: tapped position 3 whose row sits at
        // index 4 after merging gives currentPosition = playingPosition = 4.
        for (int i = 1; i < videoList.size(); i++) {
            if (videoList.get(i) instanceof VideoListBean.DataBean.RowsBean) {
                if (((VideoListBean.DataBean.RowsBean) videoList.get(i)).getVideoNumber().equals(requestedList.get(currentPosition).getVideoNumber())) {
                    currentPosition = i;
                    playingPosition = i;
                    break;
                }
            }
        }

        // Posted, not called directly: videoView is still null at this point, and the posted
        // runnable runs on the main thread only after initView returns and the player exists.
        updateVolumeLater();

        videoView = new IjkVideoView(mContext);
        // Looping keeps the current clip repeating until the user swipes, and playback on mobile
        // data is allowed.
        videoView.setLooping(true);
        videoController = new VideoController(mContext);
        videoView.setVideoController(videoController);
        videoView.setPlayOnMobileNetwork(true);
        // The controller calls back when playback actually starts, which sends the play report for
        // playingPosition.
        videoController.setStartPlayCallback(() -> VideoDetailsActivity.this.onStartPlay());
        adapter = new VideoListAdapter(mContext, videoList, this, listType);
        layoutManager = new ViewPagerLayoutManager(mContext, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Jumps straight to the tapped item; playback waits for onInitComplete.
        recyclerView.scrollToPosition(currentPosition);

        layoutManager.setOnViewPagerListener(new PageChangeListener() {

            @Override
            public void onInitComplete() {
                // After the first layout, this either shows the no-network panel or plays the row
                // at playingPosition.
                if (!NetWorkUtils.isConnected()) {//网络不可用
                    VideoDetailsActivity.this.ll_no_network.setVisibility(View.VISIBLE);
                } else {
                    VideoDetailsActivity.this.ll_no_network.setVisibility(View.GONE);
                    playVideo((VideoListBean.DataBean.RowsBean) videoList.get(playingPosition));
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // The shared player is released only when the page leaving is the current one. The
                // thumbnail is hidden in either case, so the next page does not show the old
                // cover.
                if (currentPosition == position) {
                    videoView.release();
                }
                videoController.getThumb().setVisibility(View.GONE);

                // Slide statistics here use the released page's own row and direction; ad pages
                // send nothing.
                if (videoList.get(position) instanceof VideoListBean.DataBean.RowsBean) {
                    VideoListBean.DataBean.RowsBean rowsBean = (VideoListBean.DataBean.RowsBean) videoList.get(position);
                    if (isNext) {
                        EventStatistics.slideNext(rowsBean.getVideoNumber(), rowsBean.getTitle());
                    } else {
                        EventStatistics.slidePrevious(rowsBean.getVideoNumber(), rowsBean.getTitle());
                    }
                }

            }

            @Override
            public void onPageSelected(int position, boolean isNext) {
                // The controller is reset even when the same page is reselected; in that case
                // nothing else happens.
                videoController.reset();
                if (currentPosition == position) {
                    return;
                }
                if (!NetWorkUtils.isConnected()) {//网络不可用
                    VideoDetailsActivity.this.ll_no_network.setVisibility(View.VISIBLE);
                } else {
                    VideoDetailsActivity.this.ll_no_network.setVisibility(View.GONE);
                    Object obj = videoList.get(position);

                    if (videoList.get(position) instanceof VideoListBean.DataBean.RowsBean) {

                        VideoListBean.DataBean.RowsBean rowsBean = (VideoListBean.DataBean.RowsBean) obj;

                        rlCloseVoice.setVisibility(View.VISIBLE);

                        // Must run before currentPosition is updated, because it compares the new
                        // position with the old one to decide between next and previous.
                        reportPlaySwitch(position, rowsBean);

                        currentPosition = position;
                        playVideo(rowsBean);
                        playingPosition = position;

                        // Prefetch rule: fewer than 5 entries from this page to the end starts the
                        // next request. Example: size 20 at position 16 gives 4, so pageNum goes
                        // up and loadNextPage runs; position 15 gives 5 and does not.
                        if (videoList.size() - position < 5) {
                            pageNum++;
                            loadNextPage();
                        }

                    } else {
                        // Ad page: currentPosition follows the pager, playingPosition stays on the
                        // last video, and the mute button is hidden.
                        currentPosition = position;
                        rlCloseVoice.setVisibility(View.GONE);
                    }
                }

            }
        });

        // Tag lists request their next page at once rather than waiting for the prefetch rule.
        if (listType == 4) {
            pageNum++;
            loadNextPage();
        }

        // Show statistics for the opening video; collect lists (type 3) also send collectShow.
        VideoListBean.DataBean.RowsBean rowsBean = (VideoListBean.DataBean.RowsBean) videoList.get(playingPosition);
        if (listType == 3) {
            EventStatistics.collectShow(rowsBean.getVideoNumber(), rowsBean.getTitle());
        }
        EventStatistics.videoShow(rowsBean.getVideoType() + "", rowsBean.getVideoNumber(), rowsBean.getTitle(),
                rowsBean.getCategoryNumber(), rowsBean.getCategoryNumber());
    }

    private void onStartPlay() {
        // Reports the row at playingPosition, which is the video the player was last given.
        Object obj = videoList.get(playingPosition);
        mPresenter.reportPlay((VideoListBean.DataBean.RowsBean) obj);
    }

    private void reportPlaySwitch(int position, VideoListBean.DataBean.RowsBean rowsBean) {
        // The event name depends on list type: 4 and 5 use tag events, 3 uses collect events, and
        // any other type uses the plain ones. Equal positions send nothing.
        if (position > currentPosition) {
            if (listType == 5 || listType == 4) {
                EventStatistics.tagSlideNext(rowsBean.getVideoNumber(), rowsBean.getTitle());
            } else if (listType == 3) {
                EventStatistics.collectSlideNext(rowsBean.getVideoNumber(), rowsBean.getTitle());
            } else {
                EventStatistics.slideNext(rowsBean.getVideoNumber(), rowsBean.getTitle());
            }
        }
        if (position < currentPosition) {
            if (listType == 5 || listType == 4) {
                EventStatistics.tagSlidePrevious(rowsBean.getVideoNumber(), rowsBean.getTitle());
            } else if (listType == 3) {
                EventStatistics.collectSlidePrevious(rowsBean.getVideoNumber(), rowsBean.getTitle());
            } else {
                EventStatistics.slidePrevious(rowsBean.getVideoNumber(), rowsBean.getTitle());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FixEvent event) {
        // Type 4 events are ignored; any other type sets whether the back key works.
        if (event.type == 4) {
        } else {
            this.backEnabled = event.enabled;
        }
    }

    @Override
    public void onBackPressed() {
        if (this.backEnabled) {
            super.onBackPressed();
        }
    }


    /**
     * 播放
     *
     * @param videoListBean
     */
    private void playVideo(VideoListBean.DataBean.RowsBean videoListBean) {
        // Child 0 is taken as the current page. The single player view moves into that page's
        // container, and a page without R.id.container plays nothing.
        View itemView = recyclerView.getChildAt(0);

        FrameLayout container = itemView.findViewById(R.id.container);
        if (null != container) {
            videoController.getThumb().setVisibility(View.VISIBLE);
            ImageLoader.loadImage(videoListBean.getVideoCover(), videoController.getThumb(), 0);
            adapter.setCallUpView(itemView.findViewById(R.id.img_call_up));

            // A View can have only one parent, so the player is detached from its previous page
            // first; addView would throw otherwise.
            ViewParent parent = videoView.getParent();
            if (parent != null && parent instanceof FrameLayout) {
                FrameLayout parentView = (FrameLayout) parent;
                parentView.removeView(videoView);
            }
            container.addView(videoView);

            String oldUrl = videoListBean.getVideoAddress();
            String newUrl = ProxyCacheManager.getInstance().getProxy().getProxyUrl(oldUrl);
            videoView.setUrl(newUrl);
            videoView.setScreenScale(5);
            videoView.start();

            // Volume is reapplied after each start, so a new clip follows the current sound
            // setting.
            updateVolumeLater();
        }

    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Maps listType to a presenter loader: 1 recommend, 2 city, 3 collect, 4 tag and 5 search
        // (both by tagNumber), 6 city recommend. Any other value requests nothing. Results return
        // through onVideoListLoaded.
        if (listType == 1) {
            mPresenter.loadRecommendVideos(pageNum, pageSize);
        } else if (listType == 2) {
            mPresenter.loadCityVideos(pageNum, pageSize);
        } else if (listType == 3) {
            mPresenter.loadCollectVideos(pageNum, pageSize);
        } else if (listType == 4) {
            mPresenter.loadTagVideos(tagNumber, pageNum, pageSize);
        } else if (listType == 5) {
            mPresenter.loadSearchVideos(tagNumber, pageNum, pageSize);
        } else if (listType == 6) {
            mPresenter.loadCityRecommendVideos(pageNum, pageSize);
        }
    }

    @OnClick({R.id.ll_no_network, R.id.rl_back, R.id.rl_close_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_no_network:
                // Retry tap: while still offline, the panel stays visible and nothing else runs.
                if (!NetWorkUtils.isConnected()) {//网络不可用
                    ll_no_network.setVisibility(View.VISIBLE);
                    break;
                } else {
                    ll_no_network.setVisibility(View.GONE);
                }
                // Online again: a video entry is played and the same fewer-than-5 prefetch rule
                // applies, while an ad entry is rebound with notifyItemChanged instead.
                if (videoList.get(currentPosition) instanceof VideoListBean.DataBean.RowsBean) {//判断视频不是广告
                    rlCloseVoice.setVisibility(View.VISIBLE);
                    VideoListBean.DataBean.RowsBean videoListBean = (VideoListBean.DataBean.RowsBean) videoList.get(currentPosition);

                    playVideo(videoListBean);
                    playingPosition = currentPosition;

                    if (videoList.size() - currentPosition < 5) {
                        pageNum++;
                        loadNextPage();
                    }
                } else {
                    rlCloseVoice.setVisibility(View.GONE);
                    adapter.notifyItemChanged(currentPosition);
                }

                break;
            case R.id.rl_close_voice:
                // Flips the app-wide sound flag and the player volume together. The icon shows the
                // new state, so after muting it shows icon_close_voice. The click is recorded
                // against the playing video.
                boolean isOpenVoice = ApplicationDelegate
                        .getInstance().getVideoVolTag();
                if (isOpenVoice) {
                    ApplicationDelegate
                            .getInstance().setVideoVolTag(false);
                    videoView.setVolume(0.0f, 0.0f);
                    ToastUtils.showShort("已静音");
                } else {
                    ApplicationDelegate
                            .getInstance().setVideoVolTag(true);
                    videoView.setVolume(1.0f, 1.0f);
                }
                imgCloseVoice.setBackgroundResource(isOpenVoice ? R.mipmap.icon_close_voice : R.mipmap.icon_open_voice);

                VideoListBean.DataBean.RowsBean jsBean = (VideoListBean.DataBean.RowsBean) videoList.get(playingPosition);
                EventStatistics.voiceClick(jsBean.getVideoType() + "", jsBean.getVideoNumber(), jsBean.getTitle(),
                        jsBean.getCategoryNumber(), jsBean.getCategoryNumber());
                break;
        }
    }

    private void updateVolumeLater() {
        // The Handler is created on the main thread, as every caller runs there, so updateVolume
        // runs after the current main-thread work finishes.
        new Handler().post(() -> updateVolume());
    }

    private void updateVolume() {
        // Applies the shared sound flag to the player and icon; icon_open_voice means sound on.
        boolean isOpenVoice = ApplicationDelegate
                .getInstance().getVideoVolTag();
        if (isOpenVoice) {
            videoView.setVolume(1.0f, 1.0f);
        } else {
            videoView.setVolume(0.0f, 0.0f);
        }
        imgCloseVoice.setBackgroundResource(isOpenVoice ? R.mipmap.icon_open_voice : R.mipmap.icon_close_voice);
    }

    @Override
    public void onSetShowClick(VideoListBean.DataBean.RowsBean rowsBean) {
        // Passes the row and this activity's name as arguments; showDialogFragment replaces any
        // earlier dialog with the same tag.
        SetShowMenuFragment dialog = new SetShowMenuFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_video_bean", rowsBean);
        args.putString("extra_trans_from", "VideoDetailsActivity");
        dialog.setArguments(args);
        showDialogFragment(dialog, "SetShowMenuFragment");
    }

    @Override
    public void onContactsClick(VideoListBean.DataBean.RowsBean rowsBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_video_bean", rowsBean);
        // Source "2" matches the filter in onEvent(ConstactExtraBean), which only reacts to beans
        // whose from is "2".
        bundle.putString("extra_contacts_from", "2");
        navigateTo("/main/ContactsActivity", bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConstactExtraBean bean) {
        // Ignores incomplete beans, empty contact lists and other sources, then reopens the menu
        // with the chosen contacts.
        if (bean == null || bean.videoBean == null || bean.contactsList == null
                || bean.contactsList.size() <= 0 || !TextUtils.equals("2", bean.from)) {
            return;
        }
        showDialogFragment(SetShowMenuFragment.newInstance(bean.contactsList, bean.videoBean, "VideoDetailsActivity"), "SetShowMenuFragment");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallRequestEvent callEvent) {
        if (callEvent == null)
            return;
        // Only call requests whose from names this activity are handled; all others return early.
        if (!TextUtils.equals("VideoDetailsActivity", callEvent.from)
        )
            return;

        // On either path, the callback's isSetOther flag ends up in showCallOrFix.
        CallCallback callCallback = isSetOther -> showCallOrFix(callEvent, isSetOther);

        // A confirmed request goes straight to CallHelper2. Otherwise, the same call runs through
        // makeCall from the confirm dialog's action.
        if (callEvent.confirmed) {
            CallHelper2.setCallShow(this, callEvent.from, callEvent.setMode,
                    callEvent.contactsList, callEvent.videoBean, callCallback);
        } else {
            DialogUtils.showConfirmDialog(this, () -> {
                makeCall(callEvent, callCallback);
            });

        }

    }

    private void showCallOrFix(CallRequestEvent callEvent, boolean isSetOther) {
        // With the service enabled, the auto-fix completion screen opens with the video number,
        // source and isSetOther. Without it, the change-tools dialog appears.
        if (CallHelper2.isServiceEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_video_number", callEvent.videoBean.getVideoNumber());
            bundle.putString("extra_trans_from", callEvent.from);
            bundle.putBoolean("extra_set_other", isSetOther);
            ARouter.getInstance().build("/fix/AutoFixCompleteActivity").with(bundle).navigation();
        } else {
            DialogUtils.showChangeToolsDialog(getHostActivity(), null);
        }


    }

    private void makeCall(CallRequestEvent callEvent, CallCallback callback) {

        CallHelper2.setCallShow(this, callEvent.from, callEvent.setMode,
                callEvent.contactsList, callEvent.videoBean, callback);

    }

    @Override
    public void onShareClick(VideoListBean.DataBean.RowsBean rowsBean) {
        // Sharing and its statistics use the same row.
        PlatformInstallChecker.share(mContext, rowsBean.getVideoNumber(), "VideoDetailsActivity", "分享到", rowsBean);
        EventStatistics.shareClick(rowsBean.getVideoType() + "", rowsBean.getVideoNumber(), rowsBean.getTitle(),
                rowsBean.getCategoryNumber(), rowsBean.getCategoryNumber());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ForwardEvent event) {
        // Raises the forward count of every row whose videoNumber matches, then updates the share
        // count on child 0. The text view is null-checked because child 0 may not contain
        // tv_share_number.
        if (event.from.equals("VideoDetailsActivity")) {
            for (int i = 0; i < videoList.size(); i++) {
                if (!(videoList.get(i) instanceof VideoListBean.DataBean.RowsBean)) {
                    continue;
                }
                VideoListBean.DataBean.RowsBean bean = (VideoListBean.DataBean.RowsBean) videoList.get(i);
                if (bean.getVideoNumber().equals(event.videoNumber)) {
                    bean.setForwardNumber(bean.getForwardNumber() + 1);
                    View view = recyclerView.getChildAt(0);
                    TextView tvShareNumber = view.findViewById(R.id.tv_share_number);
                    if (tvShareNumber != null) {
                        tvShareNumber.setText(NumberFormatter.format(bean.getForwardNumber()) + "");
                    }
                }
            }
        }
    }

    @Override
    public void onVideoListLoaded(VideoListBean videosEntity) {
        // New rows are appended, then merge gets the list with the same ad offset and frequency
        // used in initView.
        videoList.addAll(videosEntity.data.getRows());
        VideoListMerger.merge(videoList, videosEntity.data.getRows(), firstPage, frequency);

    }

    @Override
    public void onLikeClick(VideoListBean.DataBean.RowsBean rowsBean) {
        // The row's like state chooses the call: true sends like, false sends cancelLike.
        if (rowsBean.isLikeState()) {
            mPresenter.like(rowsBean);
        } else {
            mPresenter.cancelLike(rowsBean);
        }
        EventStatistics.likeClick(rowsBean.getVideoType() + "", rowsBean.getVideoNumber(), rowsBean.getTitle(),
                rowsBean.getCategoryNumber(), rowsBean.getCategoryNumber());
    }

    @Override
    public void onForwardNumberChanged(VideoListBean.DataBean.RowsBean rowsBean) {
        // Refreshes the visible count only when the changed row is the playing one; the row is
        // reposted on EventBus in every case.
        if (rowsBean.getVideoNumber().equals(((VideoListBean.DataBean.RowsBean) videoList.get(playingPosition)).getVideoNumber())) {
            View view = recyclerView.getChildAt(0);
            TextView tvShareNumber = view.findViewById(R.id.tv_share_number);
            if (tvShareNumber != null) {
                tvShareNumber.setText(NumberFormatter.format(rowsBean.getForwardNumber()));
            }
        }
        EventBus.getDefault().post(rowsBean);
    }


    public void showDialogFragment(DialogFragment newFragment, String tag) {
        try {
            // A fragment with the same tag is removed in the same transaction, so a repeat call
            // replaces the dialog instead of stacking a second one. commitAllowingStateLoss lets
            // this run after state is saved, and any exception is swallowed. The guide check runs
            // afterwards in both cases.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment prev = getSupportFragmentManager().findFragmentByTag(tag);
            if (prev != null) {
                ft.remove(prev);
            }
            ft.add(newFragment, tag).commitAllowingStateLoss();
        } catch (Exception e) {
        }
        showGuideIfNeeded();
    }

    private void showGuideIfNeeded() {
        // One-time guide: the flag is written before the delayed start, so later calls return
        // early even if the guide never opened. The guide page starts 300 ms later.
        final String KEY = "NOVICE_GUIDE_4";
        if (FixPreferences.getBoolean(this, KEY, false)) {
            return;
        }
        FixPreferences.putBoolean(mContext, KEY, true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startPage("/main/NGuideActivity", new boolean[0]);
            }
        }, 300);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // VOLUME_CHANGED_ACTION reapplies the sound flag, the other string opens the change-tools
        // dialog, and all other strings are ignored.
        if (event.equals("VOLUME_CHANGED_ACTION")) {
            updateVolumeLater();
        } else if (event.equals("VideoDetailsActivityshowChangeToolsDialog")) {
            DialogUtils.showChangeToolsDialog(getHostActivity(), null);
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The size check guards the index. A video page resumes the player, and an ad page is
        // rebound so its view comes back after onPause emptied it.
        if (videoList.size() > 0) {
            Object obj = videoList.get(currentPosition);
            if (obj instanceof VideoListBean.DataBean.RowsBean) {
                videoView.resume();
            } else if (obj instanceof TTDrawFeedAd) {
                adapter.notifyItemChanged(currentPosition);
            }
        }
        CallHelper2.checkState(getHostActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the player and, on an ad page, empties that page's root_view.
        videoView.pause();
        handleDrawAd(true);
    }

    @Override
    protected void onDestroy() {
        // Releases the player and unregisters before super, so no EventBus event reaches a
        // destroyed activity.
        videoView.release();
        videoController.reset();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Acts only when the current entry is a TTDrawFeedAd: true removes every view from root_view
     * in child 0, and false rebinds the ad item.
     */
    private void handleDrawAd(boolean isPaused) {
        if (videoList.size() > 0) {
            Object obj = videoList.get(currentPosition);
            if (obj instanceof TTDrawFeedAd) {
                if (isPaused) {
                    RelativeLayout container = recyclerView.getChildAt(0)
                            .findViewById(R.id.root_view);
                    container.removeAllViews();
                } else {
                    adapter.notifyItemChanged(currentPosition);
                }
            }
        }
    }

    @Override
    public void finish() {
        // With ads enabled, each exit records backClick and reads num from h.b for key
        // videoDetailsBack with default 0. When num reaches backAdConfig.frequency, a full-screen
        // ad loads, h.a gets 0 and the activity stays open. Otherwise, h.a gets num + 1 and the
        // activity closes. Example: with frequency 2, num 2 shows the ad, while num 1 stores 2 and
        // closes.
        if (AppDictionaryData.getInstance().adEnabled) {
            VideoListBean.DataBean.RowsBean rowsBean = (VideoListBean.DataBean.RowsBean) videoList.get(playingPosition);
            EventStatistics.backClick(rowsBean.getVideoType() + "", rowsBean.getVideoNumber(), rowsBean.getTitle(),
                    rowsBean.getCategoryNumber(), rowsBean.getCategoryNumber());

            int num = h.b("videoDetailsBack", 0);
            if (num >= AppDictionaryData.getInstance().backAdConfig.frequency) {
                showFullScreenAd(rowsBean);
                h.a("videoDetailsBack", 0);
                return;
            } else {
                h.a("videoDetailsBack", ++num);
                super.finish();
            }
        } else {
            super.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the share flow started in onShareClick receives them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Collect and report taps need no handling on this screen.
     */
    @Override
    public void onCollectClick(VideoListBean.DataBean.RowsBean rowsBean) {

    }

    @Override
    public void onReportClick(VideoListBean.DataBean.RowsBean rowsBean) {

    }

    /**
     * Both accessors return this activity, which serves as the context for dialogs and
     * CallHelper2.
     */
    @Override
    public Activity getViewActivity()
    {
        return this;
    }

    @Override
    public Activity getHostActivity()
    {
        return this;
    }

    @Override
    public void onLoadComplete()
    {

    }

    @Override
    public void onVideoDetailLoaded(VideoDetailBean data)
    {

    }

    private void showFullScreenAd(VideoListBean.DataBean.RowsBean rowsBean) {

        // Requests one ad with its image size set to the screen size and deep links allowed.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_FULL_SCREEN_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(StatusBarUtils.getScreenWidth(), StatusBarUtils.getScreenHeight())
                .setAdCount(1)
                .setOrientation(1)
                .build();

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                System.out.println("ssssssssssssssss " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // A null ad leaves the activity open. Show statistics are sent only when the slot
                // has both a user ID and a reward name.
                if (ad == null) {
                    return;
                }
                if (adSlot.getUserID() != null && adSlot.getRewardName() != null) {
                    EventStatistics.fullScreenAdShow(rowsBean.getCategoryNumber(), rowsBean.getCategoryNumber(), "1", adSlot.getUserID(), adSlot.getRewardName());
                }
                //加载成功，播放视频
                ad.showFullScreenVideoAd(VideoDetailsActivity.this);
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {
                        // Skipping is the only callback here that acts. It lowers the value for
                        // videoDetailsBack by one, not below 0, and calls finish again, which
                        // repeats the check above. Example: after the ad path stored 0, this
                        // stores 0, and finish then closes whenever frequency is above 0.
                        int num = h.b("videoDetailsBack", 0) - 1;
                        num = num < 0 ? 0 : num;
                        h.a("videoDetailsBack", num);
                        VideoDetailsActivity.this.finish();
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }
}
