/*
 * Feeds a RecyclerView with one list that mixes short-video rows and native ad items, choosing the
 * layout for each position by the runtime type of its entry. The ad loader set up in the
 * constructor fetches ads asynchronously into a pool. addVideos then places pooled ads among
 * incoming videos at the configured first slot and frequency, and notifies the inserted range.
 * Video rows share one progress manager, get a blurred cover background and post EventBus events
 * on like and share taps, while payload rebinds update only the counters. clearData empties the
 * list and, after data has been added, rewinds the ad cursor, replaces the pool and requests fresh
 * ads.
 */
package com.quatatec.zuilaidian.ui.main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppDictionaryData;
import com.quatatec.zuilaidian.commercial.AdIdConstants;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.shortvedio.ShortVideoController;
import com.quatatec.zuilaidian.ui.main.shortvedio.VideoView;
import com.quatatec.zuilaidian.ui.main.shortvedio.VideoViewManager2;
import com.quatatec.zuilaidian.utils.event.LikeEvent;
import com.quatatec.zuilaidian.utils.event.ShareVideoEvent;
import com.quatatec.zuilaidian.utils.TrackingEvents;
import com.quatatec.zuilaidian.utils.NumberFormatter;
import com.quatatec.zuilaidian.utils.progress.VideoProgressManager;
import com.quatatec.zuilaidian.utils.DensityUtils;
import com.quatatec.zuilaidian.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends the raw RecyclerView.Adapter, so the overrides receive the base holder type and cast it
 * to FeedViewHolder; every holder this adapter creates is a FeedViewHolder, so the casts hold.
 */
public class VideoFeedAdapter extends RecyclerView.Adapter {

    private static String TAG = "VideoRecyclerViewAdapter";
    /**
     * View type codes returned by getItemViewType: entries that are NativeUnifiedADData map to
     * AD_VIEW_TYPE, and everything else maps to VIDEO_VIEW_TYPE.
     */
    private static int VIDEO_VIEW_TYPE = 0, AD_VIEW_TYPE = 1;
    private Context context;
    /**
     * Adapter rows in display order. Each element is either a RowsBean video or a
     * NativeUnifiedADData ad, and the element's class alone decides its view type.
     */
    private List<Object>  dataList = new ArrayList<>();
    /**
     * Pool of ads delivered by the loader's onADLoaded, appended in arrival order. Entries are
     * consumed by index rather than removed, until clearData destroys them.
     */
    private List<NativeUnifiedADData> adDataList = new ArrayList<>();
    /**
     * Index of the next unused ad in adDataList; mergeWithAds advances it and clearData resets it
     * to 0.
     */
    private int adIndex = 0;
    /**
     * Stays true until the first addVideos call; while it is true, clearData only empties the list
     * and keeps the ad pool and cursor.
     */
    private boolean firstLoad = true;
    /**
     * Size of dataList right after the latest ad was appended, i.e. one past that ad's index; the
     * frequency check counts the entries added since then.
     */
    private int lastAdPosition = 0;
    private NativeUnifiedAD nativeAd;
    private NativeADUnifiedListener adListener;
    /**
     * Created lazily on the first video bind, then shared by every video row's player and
     * controller.
     */
    private VideoProgressManager progressManager;
    /**
     * Root-view tags set at inflation; FeedViewHolder reads them to decide which layout's views to
     * look up.
     */
    public  static String VIDEO_VIEW_TAG = "default", AD_VIEW_TAG = "ad_pyx";

    /**
     * One holder class serves both layouts. For an ad row only the ad fields are filled, for a
     * video row only the video fields, and the other group stays null, so each bind method must
     * match the row's view type.
     */
    public class FeedViewHolder extends RecyclerView.ViewHolder {
        private View rootView;

        //普通视频布局
        private TextView titleText, playCountView, likeCountView, shareCountView;
        private VideoView videoView;
        public ShortVideoController videoController;
        private ImageView likeIconView;
        private View placeholderView;

        //广告布局
        public RelativeLayout adInfoLayout;
        public MediaView mediaView;
        public ImageView logoView, posterView, playButton;
        public TextView titleView, descView;
        public Button downloadButton, ctaButton;
        public NativeAdContainer adContainer;
        public AQuery aquery;

        FeedViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            // The tag must already be set when the holder is constructed; both inflation methods
            // set it right after inflating.
            String tag = (String) itemView.getTag();
            //广告
            if (TextUtils.equals(tag, AD_VIEW_TAG)) {
                rootView = itemView;
                mediaView = itemView.findViewById(R.id.gdt_media_view);
                adInfoLayout = itemView.findViewById(R.id.ad_info);
                logoView = itemView.findViewById(R.id.img_logo);
                posterView = itemView.findViewById(R.id.img_poster);
                titleView = itemView.findViewById(R.id.text_title);
                descView = itemView.findViewById(R.id.text_desc);
                downloadButton = itemView.findViewById(R.id.btn_download);
                ctaButton = itemView.findViewById(R.id.btn_cta);
                adContainer = itemView.findViewById(R.id.native_ad_container);
                playButton = itemView.findViewById(R.id.btn_play);
                //aquery
                aquery = new AQuery(itemView);
            } else {
                //播放器
                videoView = itemView.findViewById(R.id.video_player);
                // Starts the player at full screen width and a 16:9 height plus one pixel, e.g. a
                // width of 1080 gives 1080*9/16 + 1 = 608; bindVideoItem later replaces this
                // height using the video's own size.
                int width = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width * 9 / 16 + 1);
                videoView.setLayoutParams(layoutParams);
                // Each video row gets its own controller, which bindVideoItem attaches to the
                // player.
                videoController = new ShortVideoController(itemView.getContext());
                titleText = itemView.findViewById(R.id.tv_title);
                likeCountView = itemView.findViewById(R.id.like_num);
                playCountView = itemView.findViewById(R.id.view_times);
                shareCountView = itemView.findViewById(R.id.share_view);
                likeIconView = itemView.findViewById(R.id.shortvedio_like_img);
                rootView = itemView;
            }
        }
    }

    /**
     * Passes the holder on to the base adapter's detach handling; onViewDetachedFromWindow reaches
     * this after its cast.
     */
    public void onViewDetached(@NonNull FeedViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Only the videos given here are copied, with no ads between them. The ad request started
     * below completes asynchronously, and its ads are placed only by later addVideos calls.
     */
    public VideoFeedAdapter(Context context, List<VideoListBean.DataBean.RowsBean> dataList) {
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
        this.context = context;
        initAdLoader(context);
        loadAds();
    }

    /**
     * Inflates and tags a row the same way as onCreateViewHolder, but returns the narrower
     * FeedViewHolder type.
     */
    @NonNull
    public FeedViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        FeedViewHolder holder;
        View itemView;
        if (viewType == AD_VIEW_TYPE) {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ad_unified, viewGroup, false);
            itemView.setTag(AD_VIEW_TAG);
            holder = new FeedViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_auto_play, viewGroup, false);
            itemView.setTag(VIDEO_VIEW_TAG);
            holder = new FeedViewHolder(itemView);
        }
        return holder;
    }

    /**
     * Full bind that dispatches on the entry's type and casts to match, relying on getItemViewType
     * agreeing with dataList at this position.
     */
    public void bindItem(@NonNull FeedViewHolder holder, final int position) {
        if (getItemViewType(position) == AD_VIEW_TYPE) {
            //unified ad
            NativeUnifiedADData adData = (NativeUnifiedADData) dataList.get(position);
            bindAdItem(holder, position, adData);
        } else {
            //video
            VideoListBean.DataBean.RowsBean videoData = (VideoListBean.DataBean.RowsBean) dataList.get(position);
            bindVideoItem(holder, position,videoData);
        }
    }


    /**
     * Partial bind for change notifications that carry payloads. Ad rows are always fully rebound,
     * and so are video rows that arrive with no payloads.
     */
    public void bindItemWithPayloads(@NonNull FeedViewHolder holder, final int position, @NonNull List<Object> payloads) {
        if (getItemViewType(position) == AD_VIEW_TYPE) {
            //unified ad
            NativeUnifiedADData adData = (NativeUnifiedADData) dataList.get(position);
            bindAdItem(holder, position, adData);
        } else {
            VideoListBean.DataBean.RowsBean videoData = (VideoListBean.DataBean.RowsBean) dataList.get(position);
            if (payloads.isEmpty()) {
                bindVideoItem(holder, position, videoData);
            } else {
                // Each payload is read in its string form. 'like_add' and 'like_down' change the
                // bean's like count by one and set the like state; 'share' adds one to the share
                // count; any other value is ignored. For example, a count of 9 with 'like_add'
                // becomes 10 and the liked icon is shown. Only the affected views are touched, not
                // the player.
                for (Object payload : payloads) {
                    String flag = String.valueOf(payload);
                    switch (flag) {
                        case "like_add":
                            videoData.setCollectionNumber(videoData.getCollectionNumber() + 1);
                            videoData.setLikeState(true);
                            holder.likeIconView.setImageResource(videoData.isLikeState() ? R.drawable.shortvedio_favorite_liked : R.drawable.shortvedio_favorite_normal);
                            holder.likeCountView.setText(NumberFormatter.formatCount(videoData.getCollectionNumber()));
                            break;
                        case "like_down":
                            videoData.setCollectionNumber(videoData.getCollectionNumber() - 1);
                            videoData.setLikeState(false);
                            holder.likeIconView.setImageResource(videoData.isLikeState() ? R.drawable.shortvedio_favorite_liked : R.drawable.shortvedio_favorite_normal);
                            holder.likeCountView.setText(NumberFormatter.formatCount(videoData.getCollectionNumber()));
                            break;
                        case "share":
                            videoData.setForwardNumber(videoData.getForwardNumber() + 1);
                            holder.shareCountView.setText(NumberFormatter.formatCount(videoData.getForwardNumber()));
                            break;
                    }
                }
                // Hands the updated bean to the controller after the counters change, so the
                // controller works from the same values as the row.
                holder.videoController.bindVideo(videoData);

            }
        }

    }

    private void bindAdItem(FeedViewHolder holder, int position, NativeUnifiedADData adData) {
        //配置宽/高比例
        android.view.ViewGroup.LayoutParams lp = holder.mediaView.getLayoutParams();
        // This is integer division: width/height is above zero whenever the picture is at least as
        // wide as it is tall, and such ads get a fixed 200dp media height. Taller pictures take
        // the full screen width and scale their height, cut to two thirds once it reaches a third
        // of the screen height. For example, 720x1280 on a 1080x2340 screen gives 1920, which is
        // at least 780, so the height becomes 1280.
        if (adData.getPictureWidth() / adData.getPictureHeight() > 0) {
            lp.height = DensityUtils.dp2px(200.0F);
            holder.mediaView.setLayoutParams(lp);
        } else {
            int height = DensityUtils.getScreenWidth() * adData.getPictureHeight() / adData.getPictureWidth();
            if (height >= (DensityUtils.getScreenHeight() / 3)) {
                height = height * 2 / 3;
            }
            lp.height =height;
            holder.mediaView.setLayoutParams(lp);
        }
        //绑定广告信息
        AQuery aq = holder.aquery;
        // Uses the icon URL for the logo, falling back to the main image URL when the icon URL is
        // empty.
        aq.id(R.id.img_logo).image(TextUtils.isEmpty(adData.getIconUrl()) ? adData.getImgUrl() : adData.getIconUrl(), false, true);
        holder.titleView.setText(adData.getTitle());
        holder.descView.setText(adData.getDesc());
        // The download and CTA buttons are the click targets handed to the ad SDK below; only one
        // of them is made visible at the end of this method.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(holder.downloadButton);
        clickableViews.add(holder.ctaButton);

        // 视频广告（类型 2）显示 MediaView，否则显示封面图
        if (adData.getAdPatternType() == 2) {
            holder.posterView.setVisibility(View.INVISIBLE);
            holder.mediaView.setVisibility(View.VISIBLE);
        } else {
            holder.posterView.setVisibility(View.VISIBLE);
            holder.mediaView.setVisibility(View.INVISIBLE);
        }
        // 绑定广告数据与可点击视图
        adData.bindAdToView(context, holder.adContainer, null, clickableViews);
        //封面图
        aq.id(R.id.img_poster).image((adData.getImgUrl()), false, true, 0, 0, new BitmapAjaxCallback() {
            @Override
            protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                //仅在封面可见时设置图片
                if (iv.getVisibility() == View.VISIBLE) {
                    iv.setImageBitmap(bm);
                }
            }
        });
        //播放按钮
        adData.setVideoMute(false);
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adData.startVideo();
            }
        });

        //绑定广告点击事件(曝光以及行为)
        bindAdEventListeners(holder, adData, position);
        // The CTA button is also registered on its own as the CTA view. When the ad supplies CTA
        // text, that text goes on the CTA button and the download button is hidden; with no text,
        // the download button is shown instead.
        List<View> ctaViews = new ArrayList<>();
        //将 CTA Button 作为可点击区域进行添加
        ctaViews.add(holder.ctaButton);
        adData.bindCTAViews(ctaViews);
        String ctaTxt = adData.getCTAText();
        if (!TextUtils.isEmpty(ctaTxt)) {
            holder.ctaButton.setText(ctaTxt);
            holder.ctaButton.setVisibility(View.VISIBLE);
            holder.downloadButton.setVisibility(View.GONE);
        } else {
            holder.ctaButton.setVisibility(View.GONE);
            holder.downloadButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Attaches exposure and click tracking to the ad and, for video ads, binds the media view. The
     * position is captured at bind time, so tracking reports the row index as it was when the row
     * was bound.
     */
    private void bindAdEventListeners(final FeedViewHolder holder, final NativeUnifiedADData adData, final int position) {
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                Log.d(TAG, "onADExposed: " + adData.getTitle());
                // Exposures and clicks are both reported with the row position, the ad title and
                // the native ad id.
                TrackingEvents.trackAdShowByPosition(String.valueOf(position), adData.getTitle(), AdIdConstants.nativeAdId);
            }

            @Override
            public void onADStatusChanged() {
            }

            @Override
            public void onADError(AdError error) {
                Log.d(TAG, "onADError error code :"
                        + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
            }

            @Override
            public void onADClicked() {
                Log.d(TAG, "onADClicked: " + adData.getTitle());
                TrackingEvents.trackAdClick(String.valueOf(position), adData.getTitle(), AdIdConstants.nativeAdId);
            }
        });

        // Only video ads (pattern type 2, the same test used in bindAdItem) get a media view and
        // player callbacks.
        if (adData.getAdPatternType() == 2) {
            VideoOption.Builder videoBuilder = new VideoOption.Builder();
            videoBuilder.setAutoPlayPolicy(2);
            adData.bindMediaView(holder.mediaView, videoBuilder.build(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    Log.d(TAG, "onVideoInit: ");
                }

                @Override
                public void onVideoLoading() {
                    Log.d(TAG, "onVideoLoading: ");
                }

                @Override
                public void onVideoReady() {
                    Log.d(TAG, "onVideoReady: duration:" + adData.getVideoDuration());
                }

                @Override
                public void onVideoStart() {
                    // Starting the ad video pauses all feed videos, so they do not keep playing
                    // under the ad.
                    VideoViewManager2.getInstance().pauseAll();
                    Log.d(TAG, "onVideoStart: duration:" + adData.getVideoDuration());
                }

                @Override
                public void onVideoPause() {
                    Log.d(TAG, "onVideoPause: ");
                }

                @Override
                public void onVideoResume() {
                    // Resuming pauses them again, since a feed video may have started while the ad
                    // was paused.
                    VideoViewManager2.getInstance().pauseAll();
                    Log.d(TAG, "onVideoResume: ");
                }

                @Override
                public void onVideoCompleted() {
                    Log.d(TAG, "onVideoCompleted: ");
                }

                @Override
                public void onVideoError(AdError error) {
                    Log.d(TAG, "onVideoError: ");
                }

                @Override
                public void onVideoStop() {
                    Log.d(TAG, "onVideoStop");
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    Log.d(TAG, "onVideoLoaded: ");
                }

                @Override
                public void onVideoClicked() {
                    Log.d(TAG, "onVideoClicked");
                }
            });
        }
    }

    /**
     * Full bind of a video row. It also records the row index on the bean, so the bean holds the
     * position from its latest bind.
     */
    public void bindVideoItem(@NonNull FeedViewHolder holder, final int position, @NonNull VideoListBean.DataBean.RowsBean videoData) {
        videoData.position = position;
        //视频播放
        holder.videoView.setVideoController(holder.videoController);
        holder.videoController.showStartCover();
        holder.videoController.getThumb().setVideoSize(videoData.getWidth(), videoData.getHeight());
        ImageView thumb = holder.videoController.getThumb();
        // 加载封面图，并以模糊后的封面作为播放器背景
        Glide.with(thumb.getContext()).load(videoData.getVideoCover())
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            // Blurs a new drawable built from the loaded one's constant state,
                            // with radius 20, instead of the instance Glide displays. Any
                            // exception, such as a missing constant state, is printed and the
                            // background is left as it was.
                            Drawable dr = drawable.getConstantState().newDrawable();
                            Bitmap blurBitmap = ImageLoader.blurBitmap(thumb.getContext(), ImageLoader.drawableToBitmap(dr), 20);
                            holder.videoView.playerContainer.setBackground(ImageLoader.bitmapToDrawable(blurBitmap));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returning false from both callbacks lets Glide carry on with its normal
                        // handling, so the cover still reaches the thumbnail.
                        return false;
                    }
                })
                .into(thumb);

        holder.videoView.setUrl(videoData.getVideoAddress());
        holder.videoController.setTitle(videoData.getTitle());
        // The bean is stored as the player's tag, so code holding the VideoView can get back to
        // its data.
        holder.videoView.setTag(videoData);

        //播放/点赞/分享
        holder.titleText.setText(videoData.getTitle());
        holder.playCountView.setText(NumberFormatter.formatCount(videoData.getView()) + " 次播放");
        holder.likeCountView.setText(NumberFormatter.formatCount(videoData.getCollectionNumber()));
        holder.shareCountView.setText(NumberFormatter.formatCount(videoData.getForwardNumber()));
        // Taps post EventBus events carrying the bean and the bind-time position; this adapter
        // changes the counters itself only in the payload bind.
        holder.shareCountView.setOnClickListener(v -> onShareClick(videoData, position, v));
        holder.likeIconView.setImageResource(videoData.isLikeState() ? R.drawable.shortvedio_favorite_liked : R.drawable.shortvedio_favorite_normal);
        holder.likeIconView.setOnClickListener(v -> onLikeIconClick(videoData, position, v));
        holder.likeCountView.setOnClickListener(v -> onLikeCountClick(videoData, position, v));
        // 播放进度管理器由所有条目共用
        if (progressManager == null)
            progressManager = new VideoProgressManager();
        holder.videoView.setProgressManager(progressManager);
        holder.videoController.setProgressManager(progressManager);

        holder.videoController.bindVideo(videoData);
        // Same sizing as the ad media: full screen width scaled by the video's height/width, cut
        // to two thirds once it reaches a third of the screen height. For example, 1920x1080 on a
        // 1080x2340 screen gives 607, under 780, so it stays. This overrides the 16:9 height set
        // in bindViews.
        int height = DensityUtils.getScreenWidth() * videoData.getHeight() / videoData.getWidth();
        if (height >= (DensityUtils.getScreenHeight() / 3)) {
            height = height * 2 / 3;
        }
        ViewGroup.LayoutParams lp = holder.videoView.getLayoutParams();
        lp.height = height;
        holder.videoView.setLayoutParams(lp);
    }

    /**
     * Posts a share event with the bean, the share type, the position and the video type for
     * EventBus subscribers.
     */
    private static void onShareClick(VideoListBean.DataBean.RowsBean videoData, int position, View view) {
        EventBus.getDefault().post(new ShareVideoEvent(videoData, ShareVideoEvent.SHARE_TYPE, position, videoData.getVideoType()));
    }

    /**
     * Posts a LikeEvent with flag 0 (remove the like) when the bean is already liked, and flag 1
     * (add it) otherwise.
     */
    private static void onLikeIconClick(VideoListBean.DataBean.RowsBean videoData, int position, View v) {
        if (videoData.isLikeState()) {   //取消收藏
            EventBus.getDefault().post(new LikeEvent(videoData.getVideoNumber(), "", 0,position));

        } else {//添加收藏
            EventBus.getDefault().post(new LikeEvent(videoData.getVideoNumber(), "", 1,position));
        }

    }

    /**
     * Tapping the count posts the same event as tapping the icon.
     */
    private static void onLikeCountClick(VideoListBean.DataBean.RowsBean videoData, int position, View v) {
        if (videoData.isLikeState()) {
            EventBus.getDefault().post(new LikeEvent(videoData.getVideoNumber(), "", 0,position));
        } else EventBus.getDefault().post(new LikeEvent(videoData.getVideoNumber(), "", 1,position));
    }

    @Override
    public int getItemViewType(int position) {
        try {
            if (dataList != null && dataList.size() > position) {
                return dataList.get(position) instanceof NativeUnifiedADData ? AD_VIEW_TYPE : VIDEO_VIEW_TYPE;
            } else return VIDEO_VIEW_TYPE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return VIDEO_VIEW_TYPE;

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FeedViewHolder viewHolder = (FeedViewHolder) holder;
        bindItem(viewHolder, position);
    }

    /**
     * Appends a page of videos with ads placed per the app config's first slot and frequency, then
     * notifies only the appended range. For example, 20 rows before plus 10 videos and 2 ads
     * inserts 12 items at index 20. Clearing firstLoad makes later clearData calls reset the ad
     * state.
     */
    public void addVideos(List<VideoListBean.DataBean.RowsBean> videosBeans) {
        firstLoad = false;
        int oldSize = this.dataList.size();
        int first = AppDictionaryData.getConfig().adConfig.first;
        int frequency = AppDictionaryData.getConfig().adConfig.frequency;
        System.out.println("debug: first=" + first + " frequency" + frequency);
        mergeWithAds(videosBeans, first, frequency);
        notifyItemRangeInserted(oldSize, this.dataList.size() - oldSize);
    }

    /**
     * Appends each video, placing a pooled ad before it when its slot comes up, and returns the
     * updated ad cursor. With first = 3 and frequency = 4 on an empty list, videos go to 0 and 1,
     * an ad to 2, videos to 3, 4 and 5, the next ad to 6, and so on.
     */
    public int mergeWithAds(List<VideoListBean.DataBean.RowsBean> videosBeans, int first, int frequency) {
        if (videosBeans != null) {
            for (int i = 0; i < videosBeans.size(); i++) {
                // Before the first ad slot is reached, an ad is placed only when the list holds
                // exactly first-1 entries and the pool holds at least one ad.
                if (this.dataList.size() <= first - 1) {  //小于起始固定位置的时候
                    if (this.dataList.size() == first - 1) { //只等于第一个固定位置的时候上广告
                        if (this.adDataList.size() > 0) {
                            this.dataList.add(this.adDataList.get(adIndex));
                            // Records the size after the ad, so the count toward the next ad
                            // starts again at zero.
                            lastAdPosition = this.dataList.size();
                            adIndex++;
                        }
                    }
                } else {
                    //大于等于起始固定位置的时候
                    if (this.dataList.size() - lastAdPosition >= frequency - 1) {
                        if (this.adDataList.size() > 0 && adIndex < this.adDataList.size() - 1) {
                            this.dataList.add(this.adDataList.get(adIndex));
                            adIndex++;
                            lastAdPosition = this.dataList.size();
                        }
                    }
                }
                this.dataList.add(videosBeans.get(i));
            }
        }
        // Requests another batch when ads have been loaded before and fewer than four unused ones
        // remain; the new ads arrive asynchronously and are appended to the pool.
        if (this.adDataList.size() > 0 && adIndex + 4 > adDataList.size()) {
            loadAds();
        }
        return adIndex;
    }

    /**
     * Builds the ad loader. Its listener appends each delivered batch to adDataList without
     * notifying the adapter, since ads enter the list only through mergeWithAds; a failure is only
     * logged.
     */
    private void initAdLoader(final Context context) {
        adListener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError error) {
                Log.d(TAG, "onNoAd error code: " + error.getErrorCode() + ", error msg: " + error.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                if (ads != null) {
                    adDataList.addAll(ads);
                    Log.d(TAG, "ad list= " + ads.size());
                }
            }
        };
        nativeAd = new NativeUnifiedAD(context, AdIdConstants.bannerAdId, AdIdConstants.nativeAdId, adListener);
        nativeAd.setMaxVideoDuration(30);
        nativeAd.setVideoPlayPolicy(1);
        nativeAd.setVideoADContainerRender(1);
    }

    /**
     * Asks the loader for 30 ads. It does nothing if the loader was never created, and prints any
     * exception from the request instead of passing it on.
     */
    private void loadAds() {
        if (nativeAd != null) {
            try {
                nativeAd.loadData(30);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the live list, not a copy, so any change made through it must be followed by the
     * matching notify call.
     */
    public List<Object> getDataList() {
        return dataList;
    }

    /**
     * Empties the list and refreshes the view at once. After at least one addVideos call, it also
     * rewinds the ad cursor and spacing, clears the shared progress, destroys and drops every
     * pooled ad, requests a new batch and stops all feed videos, so the next addVideos starts its
     * spacing with a fresh pool.
     */
    public void clearData() {
        this.dataList.clear();
        notifyDataSetChanged();
        if (!firstLoad) {
            //reset ad config
            adIndex = 0;
            if (progressManager != null) {
                progressManager.clearAll();
            }
            lastAdPosition = 0;
            //destroy old ad data
            for (NativeUnifiedADData data: this.adDataList) {
                data.destroy();
            }
            this.adDataList.clear();
            //reload ad
            loadAds();
            VideoViewManager2.getInstance().stopAll();
        }

    }


    /**
     * Returns the live ad pool, which the loader callback and mergeWithAds also use.
     */
    public List<NativeUnifiedADData> getAdDataList() {
        return adDataList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        FeedViewHolder viewHolder = (FeedViewHolder) holder;
        bindItemWithPayloads(viewHolder, position, payloads);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        FeedViewHolder holder = null;
        if (viewType == AD_VIEW_TYPE) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_unified, parent, false);
            itemView.setTag(AD_VIEW_TAG);
            holder = new FeedViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_auto_play, parent, false);
            itemView.setTag(VIDEO_VIEW_TAG);
            holder = new FeedViewHolder(itemView);
        }
        return holder;

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        FeedViewHolder viewHolder = (FeedViewHolder) holder;
        onViewDetached(viewHolder);
    }
}
