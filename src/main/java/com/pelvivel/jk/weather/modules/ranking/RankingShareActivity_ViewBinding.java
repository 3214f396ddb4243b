/*
 * Connects RankingShareActivity to its layout. It finds the share image and the four button views
 * under a root view, stores them in the activity's fields, and sends every button click to the
 * activity's click(View). unbind() undoes all of this and may run only once.
 */
package com.pelvivel.jk.weather.modules.ranking;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvivel.jk.weather.R;

/**
 * 天气分享页面
 */
public class RankingShareActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind(); null means the bindings are already cleared.
     */
    public RankingShareActivity activity;
    /**
     * The button views are kept here as well as in the activity fields, so unbind() can still
     * remove their listeners after it nulls those fields.
     */
    public View viewQq;
    public View viewPyy;
    public View viewWeiXin;
    public View viewClose;

    @UiThread
    public RankingShareActivity_ViewBinding(RankingShareActivity target) {
        // Uses the window's decor view as the root, so the content layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RankingShareActivity_ViewBinding(final RankingShareActivity target, View source) {
        this.activity = target;

        View view;
        // 分享图片
        target.ivSharePic = Utils.findRequiredViewAsType(source, R.id.iv_share_pic, "field 'ivSharePic'", ImageView.class);
        // QQ
        view = Utils.findRequiredView(source, R.id.iv_qq, "field 'qq' and method 'click'");
        target.qq = Utils.castView(view, R.id.iv_qq, "field 'qq'", ImageView.class);
        viewQq = view;
        // The debouncing listener drops a second click that arrives right after the first, so a
        // fast double tap does not start two shares.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // 微信
        view = Utils.findRequiredView(source, R.id.iv_wei_xin, "field 'wx' and method 'click'");
        target.wx = Utils.castView(view, R.id.iv_wei_xin, "field 'wx'", ImageView.class);
        viewWeiXin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // 朋友圈
        view = Utils.findRequiredView(source, R.id.iv_pyy, "field 'pyy' and method 'click'");
        target.pyy = Utils.castView(view, R.id.iv_pyy, "field 'pyy'", ImageView.class);
        viewPyy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // 关闭
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'click'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RankingShareActivity target = activity;
        // A second unbind() fails here instead of calling setOnClickListener on views it has
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.ivSharePic = null;
        target.qq = null;
        target.wx = null;
        target.pyy = null;
        target.iv_close = null;

        viewQq.setOnClickListener(null);
        viewQq = null;
        viewWeiXin.setOnClickListener(null);
        viewWeiXin = null;
        viewPyy.setOnClickListener(null);
        viewPyy = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
