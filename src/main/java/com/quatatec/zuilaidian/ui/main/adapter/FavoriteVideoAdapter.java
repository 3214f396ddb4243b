/*
 * Binds a list of video rows into fixed-size cover cells. Each cell shows an animated cover loaded
 * through Fresco, a formatted collection count and a like icon, and tapping it passes the video
 * number to the ItemClickListener. Cell size is computed once in the constructor from the screen
 * width. To avoid restarting the same animation when a holder is rebound, the loaded URL is stored
 * as a tag on the cover view. needsGifReload compares that tag with the row's URL before a new
 * controller is built.
 */
package com.quatatec.zuilaidian.ui.main.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.listener.ItemClickListener;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.utils.ClickHelper;
import com.quatatec.zuilaidian.utils.DensityUtils;
import com.quatatec.zuilaidian.utils.DeviceTypeUtils;
import com.quatatec.zuilaidian.utils.NumberFormatter;

import java.util.List;

public class FavoriteVideoAdapter extends RecyclerView.Adapter<FavoriteVideoAdapter.CoverViewHolder> {
    private List<VideoListBean.DataBean.RowsBean> videos;
    private Context context;
    private ItemClickListener actionManager;

    /**
     * Computed once in the constructor, so every bound cell gets the same size.
     */
    int itemWidth;
    int itemHeight;

    public FavoriteVideoAdapter(List<VideoListBean.DataBean.RowsBean> videos,
                                Context context,
                                ItemClickListener actionManager) {
        this.videos = videos;
        this.context = context;
        this.actionManager = actionManager;

        // Three cells per row after subtracting 20 from the screen width, in whatever unit
        // getScreenWidth returns. For example, 1080 gives (1080 - 20) / 3 = 353 wide and (int)(353
        // * 1.77) = 624 high.
        itemWidth = (DensityUtils.getScreenWidth() - 12 - 8) / 3;
        itemHeight = (int) (itemWidth * 1.77);

    }

    @Override
    public CoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_favorite_video_cover_item, parent, false);
        return new CoverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CoverViewHolder holder, final int position) {
        final VideoListBean.DataBean.RowsBean video = videos.get(position);
        // A fresh params object on every bind, whose width, height and top margin are then
        // overwritten.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(holder.rootLayout.getLayoutParams());
        params.width = itemWidth;
        params.height = itemHeight;
        params.setMargins(0, 6, 0, 0);
        holder.rootLayout.setLayoutParams(params);
        //封面
        try {
            // Skipped when the tag already equals the URL, so a rebound cell keeps its running
            // animation.
            if (needsGifReload(holder.coverView, video.getGifAddress())) {
                PipelineDraweeControllerBuilder draweeControllerBuilder = Fresco.newDraweeControllerBuilder();
                AbstractDraweeController controller = draweeControllerBuilder
                        .setUri(video.getGifAddress())
                        .setAutoPlayAnimations(true)
                        .setOldController(holder.coverView.getController())
                        .setControllerListener(new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                                // The tag is written only once a final image is set; after a
                                // failed load the tag is unchanged and the next bind tries again.
                                holder.coverView.setTag(R.id.img_cover, video.getGifAddress());
                            }
                        }).build();
                holder.coverView.setController(controller);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //点赞次数
        holder.likeCount.setText(NumberFormatter.formatCount(video.getCollectionNumber()));
        // Device type 2 shows the count in color_FF5DA9; every other value shows white.
        if (DeviceTypeUtils.getDeviceType()==2) {
            holder.likeCount.setTextColor(context.getResources().getColor(R.color.color_FF5DA9));
        }else {
            holder.likeCount.setTextColor(context.getResources().getColor(R.color.white));
        }

        holder.likeIcon.setImageResource(R.mipmap.icon_cover_like);
        // Rebinding replaces the listener, so a recycled holder always reports the row it
        // currently shows.
        holder.rootLayout.setOnClickListener(view -> {
            onLikeClick(video,view);
        });


    }

    private void onLikeClick(VideoListBean.DataBean.RowsBean data,View view){
        // Taps that ClickHelper counts as too fast are dropped without notifying the listener.
        if (ClickHelper.isFastClick()){
            return;
        }
        actionManager.onItemClick(data.getVideoNumber());
    }

    /**
     * An empty URL clears the tag and returns true. Otherwise the tag is turned into a string, so
     * a null tag becomes "null", not empty. Example: tag null and URL "a.gif" gives "null" against
     * "a.gif", which is a reload, and only an empty-string tag returns false early.
     */
    public boolean needsGifReload(SimpleDraweeView holder, String url) {
        if (TextUtils.isEmpty(url)) {
            holder.setTag(R.id.img_cover, null);
            return true;
        } else if (TextUtils.isEmpty("" + holder.getTag(R.id.img_cover))) {
            return false;
        } else if (!("" + holder.getTag(R.id.img_cover)).equals(url)) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class CoverViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        SimpleDraweeView coverView;
        ImageView likeIcon;
        TextView likeCount;

        public CoverViewHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.rl_root);
            coverView = itemView.findViewById(R.id.img_cover);
            likeIcon = itemView.findViewById(R.id.img_likeState);
            likeCount = itemView.findViewById(R.id.tv_like_number);
        }
    }

}
