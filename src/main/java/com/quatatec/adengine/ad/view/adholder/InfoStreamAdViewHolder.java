/*
 * Finds the views every news-feed ad layout shares in a given root view and fills them: bindTexts
 * sets the title and message, and loadPicture fetches a picture URL into an ImageView through
 * Glide. Subclasses look up their own picture views in the same root and call both from their
 * bindData.
 */
package com.quatatec.adengine.ad.view.adholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;

/**
 * What the news-feed ad layouts share: title, message, action button and close button, and
 * loading their pictures.
 */
public class InfoStreamAdViewHolder {
    /**
     * Shared by every holder: pictures are cropped to fill the view, and the default group picture
     * shows while loading and in place of a picture that fails.
     */
    public static final RequestOptions OPTIONS = new RequestOptions().transform(new CenterCrop())
            .placeholder(R.mipmap.img_engine_infostream_ad_default_group_pic)
            .error(R.mipmap.img_engine_infostream_ad_default_group_pic);

    public final Context context;
    public final AdInfo adInfo;
    public final TextView tvTitle;
    public final TextView tvMessage;
    public final TextView tvCreativeContent;
    public final ImageView ivClose;

    public InfoStreamAdViewHolder(Context context, View root, AdInfo adInfo) {
        this.context = context;
        this.adInfo = adInfo;
        // findViewById returns null when the layout lacks an id, so a layout without one of these
        // views leaves that field null for its callers.
        tvTitle = root.findViewById(R.id.tv_ad_title);
        tvMessage = root.findViewById(R.id.tv_ad_des);
        tvCreativeContent = root.findViewById(R.id.tv_creative_content);
        ivClose = root.findViewById(R.id.iv_close);
    }

    public View getCloseView() {
        return ivClose;
    }

    public TextView getTvCreativeContent() {
        return tvCreativeContent;
    }

    /**
     * The argument order is message first, then title.
     */
    public void bindTexts(String message, String title) {
        tvTitle.setText(title);
        tvMessage.setText(message);
    }

    public void loadPicture(ImageView view, String url) {
        // An empty or null URL skips Glide entirely, so the view keeps whatever it showed before
        // and gets no placeholder.
        if (!TextUtils.isEmpty(url)) {
            // Loads through the application context, so the request follows the app's lifetime
            // rather than an activity's.
            Glide.with(context.getApplicationContext()).load(url).apply(OPTIONS).into(view);
        }
    }
}
