/*
 * Adds the one big picture view to the shared news-feed holder; bindData sets both texts and then
 * loads the single URL into it, leaving the view untouched when that URL is empty.
 */
package com.quatatec.adengine.ad.view.adholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;

/**
 * A news-feed ad with one big picture.
 */
public class InfoStreamBigPicAdViewHolder extends InfoStreamAdViewHolder {
    public final ImageView ivPicture;

    public InfoStreamBigPicAdViewHolder(Context context, View root, AdInfo adInfo) {
        super(context, root, adInfo);
        ivPicture = root.findViewById(R.id.iv_ad_src);
    }

    public void bindData(String pictureUrl, String message, String title) {
        bindTexts(message, title);
        loadPicture(ivPicture, pictureUrl);
    }
}
