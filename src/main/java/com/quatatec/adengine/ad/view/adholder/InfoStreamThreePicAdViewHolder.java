/*
 * Adds three picture slots to the shared news-feed holder and fills them in order from a list of
 * URLs, after setting the texts.
 */
package com.quatatec.adengine.ad.view.adholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;

import java.util.List;

/**
 * A news-feed ad with three pictures side by side; missing ones stay empty.
 */
public class InfoStreamThreePicAdViewHolder extends InfoStreamAdViewHolder {
    public final ImageView[] ivPictures;

    public InfoStreamThreePicAdViewHolder(Context context, View root, AdInfo adInfo) {
        super(context, root, adInfo);
        ivPictures = new ImageView[]{root.findViewById(R.id.iv_pic_1), root.findViewById(R.id.iv_pic_2),
                root.findViewById(R.id.iv_pic_3)};
    }

    public void bindData(List<String> pictureUrls, String message, String title) {
        bindTexts(message, title);
        // The loop stops at whichever runs out first, the three views or the list. With two URLs
        // the third slot is not loaded, with five the last two are ignored, and a null list loads
        // nothing while the texts are still set.
        for (int i = 0; i < ivPictures.length && pictureUrls != null && i < pictureUrls.size(); i++) {
            loadPicture(ivPictures[i], pictureUrls.get(i));
        }
    }
}
