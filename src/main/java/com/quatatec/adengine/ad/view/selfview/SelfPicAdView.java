package com.quatatec.adengine.ad.view.selfview;

import android.content.Context;
import android.widget.ImageView;

import com.quatatec.adengine.R;
import com.quatatec.adengine.helps.AdLogoHelper;

import java.util.List;

/**
 * An operation content shown as its first picture: a tap opens it, the close button (where the
 * layout has one) closes it.
 */
public abstract class SelfPicAdView extends BaseSelfAdView {
    public ImageView ivAdSrc;
    public ImageView ivClose;
    public ImageView ivAdLogo;

    public SelfPicAdView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        ivAdSrc = findViewById(R.id.iv_ad_src);
        ivClose = findViewById(R.id.iv_close);
        ivAdLogo = findViewById(R.id.iv_ad_logo);
    }

    @Override
    public void bindData(List<String> list, String title, String desc, String url, int type) {
        setOnAdCloseClickListener(ivClose);
        setAdClickListener(ivAdSrc, title, url, type);
        loadAdImage(ivAdSrc, list.get(0));
        if (ivAdLogo != null && AdLogoHelper.canshowYYLogo(mAdInfo)) {
            ivAdLogo.setImageResource(R.mipmap.ad_yy_dark_coner_1);
        }
    }
}
