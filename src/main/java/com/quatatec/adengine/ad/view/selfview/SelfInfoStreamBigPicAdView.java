/*
 * Renders an in-house ad as a single-image info-stream item through a view holder.
 */
package com.quatatec.adengine.ad.view.selfview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.view.adholder.InfoStreamBigPicAdViewHolder;
import com.quatatec.adengine.utils.AdsUtils;

import java.util.List;

/**
 * 信息流大图广告页面
 */
public class SelfInfoStreamBigPicAdView extends BaseSelfAdView {

    public InfoStreamBigPicAdViewHolder mInfoStreamBigPicAdViewHolder;

    public SelfInfoStreamBigPicAdView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_item_comm_big_pic_infostream;
    }

    @Override
    public void initView() {
    }

    @Override
    public void bindData(List<String> list, String title,String desc, String contentUrl, int type) {
        // A new holder is created on each bind. It supplies the close view and the button that are
        // wired below.
        mInfoStreamBigPicAdViewHolder = new InfoStreamBigPicAdViewHolder(getContext(), this, mAdInfo);
        View closeView = mInfoStreamBigPicAdViewHolder.getCloseView();
        this.setOnAdCloseClickListener(closeView);
        // The description is shown when present; otherwise the title is used in its place. For
        // example, an empty desc with title "A" shows "A" twice.
        String Message = TextUtils.isEmpty(desc) ?  title: desc;
        // Uses the first image, or an empty URL when the list is empty.
        String pic_url = !AdsUtils.isListNullOrEmpty(list) ? list.get(0) : "";
        mInfoStreamBigPicAdViewHolder.bindData(pic_url, Message, title);
        TextView buttonView = mInfoStreamBigPicAdViewHolder.getTvCreativeContent();
        setBtnStatus(buttonView,type);

    }

}
