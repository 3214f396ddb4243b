/*
 * Sets nine view fields of YLHAdView from one root and clears them on unbind. Every id must be
 * present with a compatible view class, or construction throws, and a binding is unbound at most
 * once.
 */
package com.pelvivel.jk.weather.ad.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelvivel.jk.weather.R;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/** Binds YLHAdView's views from the given root; unbind nulls them again. */
public class YLHAdView_ViewBinding implements Unbinder {
    public YLHAdView target;

    /**
     * There is only this root-taking constructor, so the caller picks the view tree in which every
     * id is looked up.
     */
    @UiThread
    public YLHAdView_ViewBinding(YLHAdView target, View source) {
        this.target = target;

        // Here iv_img only has to be an ImageView or a subclass of it.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
        target.ivAdClose = Utils.findRequiredViewAsType(source, R.id.iv_ad_close, "field 'ivAdClose'", ImageView.class);
        // fl_native_ad_container must be the ad SDK's NativeAdContainer; another frame under that
        // id fails binding.
        target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_native_ad_container, "field 'nativeAdContainer'", NativeAdContainer.class);
        target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
        target.rlAdItemRoot = Utils.findRequiredViewAsType(source, R.id.rl_ad_item_root, "field 'rlAdItemRoot'", RelativeLayout.class);
        target.tvAdBrowseCount = Utils.findRequiredViewAsType(source, R.id.tv_ad_browse_count, "field 'tvAdBrowseCount'", TextView.class);
        // This list has no ad container or logo views, so layouts for this view need none of those
        // ids.
        target.llNativeAdLayout = Utils.findRequiredViewAsType(source, R.id.ll_native_ad_layout, "field 'llNativeAdLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YLHAdView target = this.target;
        // A cleared binding throws on a second unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before the fields are nulled, so the binding no longer holds the
        // view.
        this.target = null;
        target.ivImg = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.ivAdClose = null;
        target.nativeAdContainer = null;
        target.tvDownload = null;
        target.rlAdItemRoot = null;
        target.tvAdBrowseCount = null;
        target.llNativeAdLayout = null;
    }
}
