/*
 * Binds one video news item into a list row. The constructor sizes the video frame from the screen
 * width, and setData fills in the title, source, formatted date, cover picture and an mm:ss
 * duration label. setData also installs two click handlers. One records click statistics and opens
 * the item's URL in WebpageActivity as a video page. The other passes the item and its position
 * back to the owning adapter's requestYdInfo. Views are bound through ThirdViewUtil before the
 * constructor touches videoRlyt, so that binding must come first.
 */
package com.pelvivel.jk.weather.modules.news.holders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.agile.frame.utils.DeviceUtils;
import com.agile.frame.utils.ThirdViewUtil;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.news.adapters.YdInfoStreamAdapter;
import com.pelvivel.jk.weather.news.bean.ResultBean;
import com.pelvivel.jk.weather.statistics.PageIdInstance;
import com.pelvivel.jk.weather.webPage.activity.WebpageActivity;
import com.pelvivel.webpage.entity.WebPageEntity;
import com.quatatec.adengine.ad.admanager.NPStatisticHelper;
import com.quatatec.statistic.HomePageStatisticUtil;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.DateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import unnamed.RoundedCornersTransform;
import unnamed.DensityUtils;
import unnamed.StatisticParams;

/**
 * 一点资讯视频类型
 */
public class YdVideoHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.tv_times)
    public TextView tvTimes;
    @BindView(R.id.tv_gtime)
    public TextView tvGtime;
    @BindView(R.id.info_video_rlyt)
    public RelativeLayout videoRlyt;
    @BindView(R.id.info_video_title)
    public TextView videoTitle;
    @BindView(R.id.info_video_btom_author)
    public TextView videoAuthor;
    @BindView(R.id.info_video_image)
    public ImageView videoImage;
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;

    /**
     * The owning adapter, used only by the delete button to hand the bound item back.
     */
    public YdInfoStreamAdapter adapter;
    /**
     * Rebuilt on every setData call: center-crop plus corners rounded by 3 dp, with the default
     * big picture used for placeholder, null address and load failure.
     */
    public RequestOptions requestOptions;

    public static final String TAG = "dkk";

    public YdVideoHolder(Context context, @NonNull View itemView, YdInfoStreamAdapter adapter) {
        super(itemView);
        ThirdViewUtil.bindTarget(this, itemView);
        this.adapter = adapter;


        //宽高比例16：9
        int screenWidth = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
        // Frame width is the screen width minus 16 dp, and height is 9/16 of that plus one pixel.
        // On a 1080-pixel screen at 3 pixels per dp, w = 1080 - 48 = 1032 and h = 1032 * 9 / 16 +
        // 1 = 581.
        int w = screenWidth - (int) DeviceUtils.dpToPixel(context, 16f);
        int h = w * 9 / 16 + 1;
        videoRlyt.setLayoutParams(new LinearLayout.LayoutParams(w, h));
    }

    public void setData(ResultBean result, int position) {
        // A null item returns early, so the recycled row keeps whatever it showed before.
        if (result == null) return;

        requestOptions = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCornersTransform(DensityUtils.dp2px(itemView.getContext(), 3)))
                .placeholder(R.mipmap.img_infostream_ad_default_big_pic)
                .fallback(R.mipmap.img_infostream_ad_default_big_pic)
                .error(R.mipmap.img_infostream_ad_default_big_pic);

        videoTitle.setText(result.getTitle());
        videoAuthor.setText(result.getSource());
        // The raw date must match the pattern yyyy-MM-dd HH:mm:ss before DateUtils.format rewrites
        // it for display.
        tvGtime.setText(DateUtils.format(DateUtils.parse(result.getDate(), "yyyy-MM-dd HH:mm:ss")));
        String image = result.getImage();
        if (image != null && !image.isEmpty()) {
            //896x504的图片替换为448x252尺寸
            if (image.contains("896x504")) {
                image = image.replace("896x504", "448x252");//16:9
            }
            // thumbnail(0.1f) shows a 10%-size version before the full image arrives. With a null
            // or empty address the default picture is shown instead.
            Glide.with(itemView.getContext()).load(image)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .apply(requestOptions)
                    .thumbnail(0.1f)
                    .into(this.videoImage);
        } else {
            // Clearing first stops an earlier Glide load for this recycled view from landing after
            // the default picture is set.
            Glide.with(itemView.getContext()).clear(videoImage);
            videoImage.setImageResource(R.mipmap.img_infostream_ad_default_big_pic);
        }


        // Resizes the cover itself to the screen width minus 16 dp at a 680:386 ratio, separately
        // from the 16:9 frame set in the constructor.
        setOneImageLayoutParams178(videoImage, (int) DeviceUtils.dpToPixel(itemView.getContext(), 16f));

        //时长
        int duration = result.getDuration();
        // Duration is whole seconds split into minutes and seconds, each padded to two digits. 125
        // gives 02:05, and minutes are not capped at an hour, so 3725 gives 62:05.
        int ss = duration % 60;
        int mm = (duration - ss) / 60;
        String m = mm < 10 ? "0" + mm : mm + "";
        String s = ss < 10 ? "0" + ss : ss + "";
        tvTimes.setText(m + ":" + s);


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sceneId = StatisticParams.getSceneId();
                String currentTab = StatisticParams.getPageTag();
                HomePageStatisticUtil.infoClick(sceneId);
                NPStatisticHelper.infoClick(PageIdInstance.getInstance().getPageId(), result.getTitle(), currentTab);

                WebPageEntity entity = new WebPageEntity();
                entity.url = result.getUrl();
                entity.title = result.getTitle();
                entity.isDarkFont = false;
                entity.isBlueStyle = true;
                entity.isShowCloseButton = true;
                entity.isVideo = true;
                Intent intent = new Intent(itemView.getContext(), WebpageActivity.class);
                // NEW_TASK allows starting from a context that is not an activity. CLEAR_TOP
                // closes any activities above an existing WebpageActivity in the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("webpage_entity", entity);
                itemView.getContext().startActivity(intent);
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed here is the one captured at bind time; it is not re-read
                // when the button is tapped.
                adapter.requestYdInfo(result,position);
            }
        });
    }

    /**
     * 单图按 680:386 的比例设置宽高
     */
    public void setOneImageLayoutParams178(View cardView, int px) {
        if (cardView == null) {
            return;
        }
        // The cast requires the view's layout params to extend MarginLayoutParams; any other kind
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
        // Width is the screen width minus px, and height keeps the 680:386 ratio. With a
        // 1080-pixel screen and px = 48, width is 1032 and height is 1032 * 386 / 680 = 585.
        lp.width = (int) (DeviceUtils.getScreenWidth(itemView.getContext()) - px);
        lp.height = lp.width * 386 / 680;
        cardView.setLayoutParams(lp);
    }

}
