/*
 * Renders an in-house ad as a three-image info-stream item. The whole URL list is passed to a view
 * holder.
 */
package com.quatatec.adengine.ad.view.selfview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.view.adholder.InfoStreamThreePicAdViewHolder;

import java.util.List;

/**
 * 信息流三图广告页面
 */
public class SelfInfoStreamThreePicAdView extends BaseSelfAdView {


    public InfoStreamThreePicAdViewHolder mThreePicAdViewHolder;

    public SelfInfoStreamThreePicAdView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_item_comm_three_pic_infostream;
    }

    @Override
    public void initView() {
    }

    @Override
    public void bindData(List<String> list, String title,String desc, String contentUrl, int type) {
        // A new holder is created on each bind. The button text follows the content type, and an
        // empty description falls back to the title.
        mThreePicAdViewHolder = new InfoStreamThreePicAdViewHolder(getContext(), this, mAdInfo);
        View closeView = mThreePicAdViewHolder.getCloseView();
        this.setOnAdCloseClickListener(closeView);
        TextView buttonView = mThreePicAdViewHolder.getTvCreativeContent();
        setBtnStatus(buttonView,type);
        String Message = TextUtils.isEmpty(desc) ?  title: desc;
        mThreePicAdViewHolder.bindData(list, Message, title);

    }
}
