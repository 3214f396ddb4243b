/*
 * Binds a video row (VideoListBean.DataBean.RowsBean) into a cover card and sends its tracking
 * events. The animated cover goes through a Fresco controller that stores the loaded URL in the
 * view's tag. isCoverChanged compares against that tag, so rebinding the same URL keeps the
 * running animation. Bind also sets the static cover, new badge, shortened title, counts, like
 * state and a debounced click, then builds a category string from the TagStore map. An exposure
 * event is sent only the first time a given bean is bound, while a cover or autoplay show event is
 * sent on every bind.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.TagStore;
import com.quatatec.zuilaidian.ui.main.listener.ItemClickListener;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.utils.ClickUtils;
import com.quatatec.zuilaidian.utils.NumberFormatUtils;
import com.quatatec.zuilaidian.utils.ImageUrlUtils;
import com.quatatec.zuilaidian.utils.TrackingEvents;

import java.util.Map;

public class VideoCoverHolder extends BaseVideoHolder {
    RelativeLayout rootLayout;
    SimpleDraweeView coverView;
    SimpleDraweeView staticCoverView;
    ImageView newVideoTap;
    ImageView likeIcon;
    TextView descText;
    TextView viewCountText;
    TextView likeCountText;

    RequestOptions requestOptions;

    /**
     * Copied from showCover on each bind; decides whether the animated cover view is visible.
     */
    private boolean coverVisible = true;

    int neLap = 0;

    Context context;

    public VideoCoverHolder(@NonNull View itemView) {
        super(itemView);
        rootLayout = itemView.findViewById(R.id.rl_root);
        coverView = itemView.findViewById(R.id.img_cover);
        staticCoverView = itemView.findViewById(R.id.img_static_cover);
        likeIcon = itemView.findViewById(R.id.img_likeState);
        descText = itemView.findViewById(R.id.tv_des);
        newVideoTap = itemView.findViewById(R.id.new_video_tap);
        viewCountText = itemView.findViewById(R.id.tv_view_number);
        likeCountText = itemView.findViewById(R.id.tv_like_number);

        if (requestOptions == null) {
            requestOptions = new RequestOptions();
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            requestOptions.priority(Priority.HIGH);
            requestOptions.placeholder(new ColorDrawable(Color.parseColor("#626379")));
        }


    }

    /**
     * 判断封面图是否发生改变
     *
     * @param coverView
     * @param url
     * @return
     */
    public boolean isCoverChanged(SimpleDraweeView coverView, String url) {
        // The tag is read through "" + tag, so an untagged view yields the string "null", which is
        // not empty. A fresh view bound with url "a.gif" compares "null" to "a.gif" and returns
        // true. A false result means either there is no URL or it equals the URL of the last
        // finished load.
        if (TextUtils.isEmpty(url)
                ||
                (TextUtils.isEmpty("" + coverView.getTag(R.id.img_cover)))) {
            return false;
        }
        return !("" + coverView.getTag(R.id.img_cover)).equals(url);
    }


    @Override
    public void bind(Context context, Object bean, final int position, ItemClickListener itemClickListener, boolean showCover, int pageType, boolean autoPlay) {
        this.context = context;
        // These are set before the type check, so a bean of another type still updates them;
        // nothing else changes for such a bean.
        coverVisible = showCover;
        if (bean instanceof VideoListBean.DataBean.RowsBean) {
            final VideoListBean.DataBean.RowsBean bean1 = (VideoListBean.DataBean.RowsBean) bean;
            // Margins in pixels match the ad card: 6, 6, 3, 0 for even positions and 3, 6, 6, 0
            // for odd ones.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rootLayout.getLayoutParams());
            if (position % 2 == 0) {
                params.setMargins(6, 6, 3, 0);
            } else {
                params.setMargins(3, 6, 6, 0);

            }
            rootLayout.setLayoutParams(params);
            // Failures while setting the covers are printed, and the badge, text, click and
            // tracking steps below still run.
            try {

                if (isCoverChanged(coverView, bean1.getGifAddress())) {
                    // A new controller is built only when the URL differs from the tagged one; the
                    // old controller is passed in so Fresco can reuse it.
                    AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                            .setUri(bean1.getGifAddress())// 需要播放的动图地址
                            .setAutoPlayAnimations(true)// 自动播放GIf动画
                            .setOldController(coverView.getController())
                            .setControllerListener(new BaseControllerListener() {
                        @Override
                        public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
                            setCoverTag(id, (ImageInfo) imageInfo, anim);
                        }

                        // 记录已加载的动图地址
                        public void setCoverTag(String id, ImageInfo imageInfo, Animatable anim) {
                            // The tag is written only once the final image is set, so if a load
                            // never finishes the old tag stays and the next bind builds a
                            // controller again.
                            coverView.setTag(R.id.img_cover, bean1.getGifAddress());
                        }
                    }).build();

                    coverView.setController(draweeController);
                } else if (TextUtils.isEmpty(bean1.getGifAddress())) {
                    coverView.setTag(R.id.img_cover, null);
                    coverView.setImageURI((String) null);
                }
                // Visibility follows showCover on every path, including when the existing
                // controller was kept.
                coverView.setVisibility(coverVisible ? View.VISIBLE : View.GONE);

                // 静态封面图
                staticCoverView.setImageURI(ImageUrlUtils.getResizedUrl(bean1.getVideoCover(), 250));


            } catch (Exception e) {
                e.printStackTrace();
            }


            // A value of 1 shows the new-video badge, and any other value hides it.
            neLap = bean1.getNeLap();
            if (neLap == 1) {
                newVideoTap.setVisibility(View.VISIBLE);
            } else {
                newVideoTap.setVisibility(View.GONE);
            }


            // String concatenation turns a null title into "null". Titles longer than 8 chars are
            // split into the first 8 chars and the rest, with the rest capped at 7 chars plus
            // "...". A 20-char title gives chars 0–7, then chars 8–14 followed by "...". Titles of
            // 8 chars or fewer are used as they are.
            String des = bean1.getTitle() + "";
            SpanUtils spanUtils = new SpanUtils();
            if (des.length() > 8) {
                spanUtils.b(des.substring(0, 8));
                if (des.length() > 15) {
                    spanUtils.a(des.substring(8, 15) + "...");
                } else {
                    spanUtils.a(des.substring(8));
                }
                des = spanUtils.i().toString();

            }

            descText.setText(des);
            viewCountText.setText(NumberFormatUtils.formatCount(bean1.getView()) + " 次播放");
            // The like count's color and the like icon both follow isLikeState, so they always
            // agree.
            likeCountText.setTextColor(bean1.isLikeState() ? Color.parseColor("#FF5DA9") : Color.parseColor("#FFFFFF"));
            likeCountText.setText(NumberFormatUtils.formatCount(bean1.getCollectionNumber()));
            likeIcon.setImageResource(bean1.isLikeState() ? R.mipmap.icon_cover_like : R.mipmap.icon_cover_unlike);
            // Taps go to handleClick, which drops fast repeats.
            rootLayout.setOnClickListener(v -> handleClick(itemClickListener, bean1, v));

            // The first tag becomes the category name sent with type 4 and 5 events; it stays
            // empty when the bean has no tags.
            String videoCateName = "";
            if (bean1.getTags() != null && bean1.getTags().size() > 0) {
                videoCateName = bean1.getTags().get(0);
            }

            // Appends "#" plus the map value for each bean tag that equals a map key, in the map's
            // key order. With map {k1: A, k2: B} and tags [k2, k1], the result is "#A#B" if k1
            // comes first in keySet. A tag listed twice adds its value twice.
            StringBuffer stringBuffer = new StringBuffer();
            Map<String, String> myCategoryList = TagStore.getInstance().getTagMap();
            if (myCategoryList != null && bean1.getTags() != null) {
                for (String key : myCategoryList.keySet()) {
                    String value = myCategoryList.get(key);
                    for (int i = 0; i < bean1.getTags().size(); i++) {
                        if (key.equals(bean1.getTags().get(i))) {
                            stringBuffer.append("#" + value);
                        }
                    }
                }
            }

            // The flag is stored on the bean, so each bean sends at most one exposure event
            // however often it is rebound. Types 1 and 2 still set the flag but send nothing.
            if (!bean1.isExposure()) {
                bean1.setExposure(true);

                if (pageType == 1) {
                    // 来电秀列表不上报曝光
                } else if (pageType == 2) {
                    // 壁纸列表不上报曝光
                } else if (pageType == 3) {
                    // 短视频曝光事件
                    TrackingEvents.videoExposure(bean1.getVideoNumber(), bean1.getTitle(), bean1.getVideoSource(), "小视频", bean1.getCategoryNumber(), "");

                } else if (pageType == 4 || pageType == 5) {
                    TrackingEvents.videoExposure(bean1.getVideoNumber(), bean1.getTitle(), bean1.getVideoSource(), "分类视频",videoCateName, stringBuffer.toString() );

                } else {
                    // 更多视频详情页
                    TrackingEvents.pageVideoExposure("call_or_wallpaper_video_more_cate_page",
                            bean1.getVideoNumber(), bean1.getTitle(), bean1.getVideoSource(), "更多", bean1.getCategoryNumber(), "");
                }

            }

            // Show events ignore the exposure flag and fire on every bind. The autoplay variant is
            // sent when autoPlay is set and the cover variant otherwise, each chosen by pageType;
            // types other than 1 to 5 use the more-videos page name.
            if (autoPlay) {
                if (pageType == 1) {
                    TrackingEvents.videoAutoPlayShow("call_video_list_page",bean1.getVideoNumber(), bean1.getTitle(), bean1.getVideoSource(), "来电", bean1.getCategoryNumber(), "");
                } else if (pageType == 2) {
                    TrackingEvents.videoAutoPlayShow("wallpaper_video_list_page", bean1.getVideoNumber(), bean1.getTitle(), bean1.getVideoSource(), "壁纸", bean1.getCategoryNumber(), "");
                } else if (pageType == 3) {
                    TrackingEvents.shortVideoAutoPlayShow(bean1.getVideoNumber(), bean1.getTitle());
                } else if (pageType == 4 || pageType == 5) {
                    TrackingEvents.videoAutoPlayShow("call_or_wallpaper_video_more_cate_page",bean1.getVideoNumber(), bean1.getTitle(), bean1.getVideoSource(), "分类视频", videoCateName,stringBuffer.toString());
                } else {
                    // 更多视频
                    TrackingEvents.videoAutoPlayShow("call_or_wallpaper_video_more_cate_page",bean1.getVideoNumber(), bean1.getTitle(), bean1.getVideoSource(), "更多", bean1.getCategoryNumber(), "");
                }
            } else {
                if (pageType == 1) {
                    TrackingEvents.videoCoverShow("call_video_list_page", bean1.getVideoNumber(), bean1.getTitle(), bean1.getVideoSource(), "来电", bean1.getCategoryNumber(), "");
                } else if (pageType == 2) {
                    TrackingEvents.videoCoverShow("wallpaper_video_list_page", bean1.getVideoNumber(), bean1.getTitle(), bean1.getVideoSource(), "壁纸", bean1.getCategoryNumber(), "");
                } else if (pageType == 3) {
                    TrackingEvents.shortVideoCoverShow(bean1.getVideoNumber(), bean1.getTitle());
                } else if (pageType == 4 || pageType == 5) {
                    TrackingEvents.categoryVideoCoverShow(bean1.getVideoNumber(), bean1.getTitle(), bean1.getVideoSource(), "分类视频", videoCateName,stringBuffer.toString());
                } else {
                    // 更多视频
                    TrackingEvents.videoCoverShow("call_or_wallpaper_video_more_cate_page",bean1.getVideoNumber(), bean1.getTitle(), bean1.getVideoSource(), "更多", bean1.getCategoryNumber(), "");
                }
            }


        }

    }

    /**
     * Returns without notifying when ClickUtils.isFastClick() is true; otherwise passes only the
     * video number to onVideoClick.
     */
    private static void handleClick(ItemClickListener itemClickListener, VideoListBean.DataBean.RowsBean bean1, View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        itemClickListener.onVideoClick(bean1.getVideoNumber());
    }
}
