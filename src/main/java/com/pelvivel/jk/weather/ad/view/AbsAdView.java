package com.pelvivel.jk.weather.ad.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.agile.frame.utils.ThirdViewUtil;

/**
 * Base of the app's ad views: a frame that inflates the subclass's layout (getLayoutId, 0 for
 * none) and binds its views, and that loads its ad on requestAd.
 */
public abstract class AbsAdView extends FrameLayout {
    public final Context mContext;

    public AbsAdView(Context context) {
        super(context);
        mContext = context;
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
            ThirdViewUtil.bindTarget(this, this);
        }
    }

    public abstract void requestAd();

    public abstract int getLayoutId();
}
