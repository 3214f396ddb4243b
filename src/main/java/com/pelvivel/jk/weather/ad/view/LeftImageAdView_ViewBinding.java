/*
 * All thirteen lookups must succeed before construction finishes, so the layout under the root has
 * to contain every id with the matching view class. unbind may run once, and it leaves the view
 * holding no bound views.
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
import com.pelvivel.jk.weather.modules.widget.radius.RadiusImageView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/** Binds LeftImageAdView's views from the given root; unbind nulls them again. */
public class LeftImageAdView_ViewBinding implements Unbinder {
    public LeftImageAdView target;

    /**
     * Only this root-taking constructor exists, so the caller decides which view tree is searched.
     */
    @UiThread
    public LeftImageAdView_ViewBinding(LeftImageAdView target, View source) {
        this.target = target;

        // view_ad_container must be this package's AdContainer, not just any frame; the cast is
        // checked here rather than at first use.
        target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.view_ad_container, "field 'mAdContainer'", AdContainer.class);
        target.mLayoutAdLogoContainer = Utils.findRequiredViewAsType(source, R.id.layout_ad_logo_container, "field 'mLayoutAdLogoContainer'", RelativeLayout.class);
        target.rlAdItemRoot = Utils.findRequiredViewAsType(source, R.id.rl_ad_item_root, "field 'rlAdItemRoot'", RelativeLayout.class);
        target.tvAdBrowseCount = Utils.findRequiredViewAsType(source, R.id.tv_ad_browse_count, "field 'tvAdBrowseCount'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
        // The image view must be the app's RadiusImageView; a plain ImageView under iv_img fails
        // binding.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", RadiusImageView.class);
        target.ivAdClose = Utils.findRequiredViewAsType(source, R.id.iv_ad_close, "field 'ivAdClose'", ImageView.class);
        target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
        // Both logo ids are required, so a layout lacking either one cannot be bound.
        target.baiduLogo = Utils.findRequiredViewAsType(source, R.id.comm_baidu_logo, "field 'baiduLogo'", ImageView.class);
        target.adLogo = Utils.findRequiredViewAsType(source, R.id.comm_ad_logo, "field 'adLogo'", ImageView.class);
        // The native container comes from the ad SDK's widget package, so the layout must declare
        // that class under fl_native_ad_container.
        target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_native_ad_container, "field 'nativeAdContainer'", NativeAdContainer.class);
        target.llNativeAdLayout = Utils.findRequiredViewAsType(source, R.id.ll_native_ad_layout, "field 'llNativeAdLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeftImageAdView target = this.target;
        // Unbinding twice throws rather than nulling the fields a second time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind hit the check above and lets the view be
        // collected.
        this.target = null;
        target.mAdContainer = null;
        target.mLayoutAdLogoContainer = null;
        target.rlAdItemRoot = null;
        target.tvAdBrowseCount = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.ivImg = null;
        target.ivAdClose = null;
        target.tvDownload = null;
        target.baiduLogo = null;
        target.adLogo = null;
        target.nativeAdContainer = null;
        target.llNativeAdLayout = null;
    }
}
