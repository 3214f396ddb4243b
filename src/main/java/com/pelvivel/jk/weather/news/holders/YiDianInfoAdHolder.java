/*
 * Hosts a ready-made ad view from an InfoStreamAd inside the row's frame container, replacing
 * whatever the container held before.
 */
package com.pelvivel.jk.weather.news.holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.agile.frame.utils.ThirdViewUtil;
import com.pelvivel.jk.weather.R2;
import com.quatatec.adengine.bean.InfoStreamAd;

public class YiDianInfoAdHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.frame_container)
    public FrameLayout frameContainer;

    public YiDianInfoAdHolder(Context context, @NonNull View itemView) {
        super(itemView);
        ThirdViewUtil.bindTarget(this, itemView);
    }
    public void setData(InfoStreamAd info){
        if(info == null){
            return;
        }
        // A null ad view leaves the container's previous child in place.
        if (info.getAdView() != null) {
            frameContainer.removeAllViews();
            // Android throws if a view that still has a parent is added, so the ad view is first
            // detached from any earlier container, such as another row.
            if (info.getAdView().getParent() != null) {
                ViewGroup adParent = (ViewGroup) info.getAdView().getParent();
                adParent.removeView(info.getAdView());
            }
            frameContainer.addView(info.getAdView());
        }
    }
}
