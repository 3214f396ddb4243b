package com.quatatec.adengine.ad.view.selfview;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

/**
 * The app's own content as one line of a text-chain ad: its title; a tap opens it.
 */
public class SelfTextChainChildAdView extends BaseSelfAdView {
    public TextView tvTitle;

    public SelfTextChainChildAdView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        tvTitle = new TextView(getContext());
        addView(tvTitle);
    }

    @Override
    public void bindData(List<String> list, String title, String desc, String url, int type) {
        tvTitle.setText(title);
    }
}
