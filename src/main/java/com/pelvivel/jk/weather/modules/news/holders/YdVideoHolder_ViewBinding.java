/*
 * Fills the seven view fields of a YdVideoHolder from the row's root view when constructed, and
 * sets them back to null on unbind. Each field is looked up by its id and checked against its
 * type. One binding serves one holder and can be unbound once.
 */
package com.pelvivel.jk.weather.modules.news.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivel.jk.weather.R;

/**
 * Binds the video row's views from the row's root.
 */
public class YdVideoHolder_ViewBinding implements Unbinder {

    /**
     * Non-null while the views are bound; unbind uses it to tell a first call from a repeated one.
     */
    public YdVideoHolder target;

    @UiThread
    public YdVideoHolder_ViewBinding(YdVideoHolder target, View source) {
        this.target = target;

        // Throws when the layout lacks the id or the view has another type, naming the field in
        // the message; the row layout must hold all seven ids.
        target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
        target.tvGtime = Utils.findRequiredViewAsType(source, R.id.tv_gtime, "field 'tvGtime'", TextView.class);
        target.videoRlyt = Utils.findRequiredViewAsType(source, R.id.info_video_rlyt, "field 'videoRlyt'", RelativeLayout.class);
        target.videoTitle = Utils.findRequiredViewAsType(source, R.id.info_video_title, "field 'videoTitle'", TextView.class);
        target.videoAuthor = Utils.findRequiredViewAsType(source, R.id.info_video_btom_author, "field 'videoAuthor'", TextView.class);
        target.videoImage = Utils.findRequiredViewAsType(source, R.id.info_video_image, "field 'videoImage'", ImageView.class);
        // Uses the same iv_delete id as the article row's delete cross in YdInfoStreamAdapter.
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YdVideoHolder target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The views are dropped so the holder no longer references them after unbinding.
        target.tvTimes = null;
        target.tvGtime = null;
        target.videoRlyt = null;
        target.videoTitle = null;
        target.videoAuthor = null;
        target.videoImage = null;
        target.ivDelete = null;
    }
}
