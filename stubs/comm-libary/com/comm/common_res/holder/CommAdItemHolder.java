// Stand-in for the maker's com.comm.common_res library (no file of it in the first commit): an ad
// row of a list. It asks the ad engine for the row's position and shows the ad in its container;
// when the ad is closed, or none comes, it tells the list through onAdClosed.
package com.comm.common_res.holder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.comm.common_res.entity.CommItemADBean;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.listener.AdListener;

import java.util.List;

import unnamed.AdManager;

public abstract class CommAdItemHolder extends CommItemHolder<CommItemADBean> {
    public final ViewGroup adContainer;

    public CommAdItemHolder(@NonNull View itemView, ViewGroup adContainer) {
        super(itemView);
        this.adContainer = adContainer;
    }

    /** The list drops the row. */
    protected abstract void onAdClosed(CommItemADBean bean);

    @Override
    public void bindData(CommItemADBean bean, List<Object> payloads) {
        Context context = itemView.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return;
        }
        AdManager.getInstance().loadAd((Activity) context, bean.adPosition, new AdListener() {
            @Override
            public void adSuccess(AdInfo adInfo) {
                adContainer.removeAllViews();
                if (adInfo.getAdView() != null) {
                    adContainer.addView(adInfo.getAdView());
                }
            }

            @Override
            public void adError(AdInfo adInfo, int errorCode, String errorMsg) {
                onAdClosed(bean);
            }

            @Override
            public void adExposed(AdInfo adInfo) {
            }

            @Override
            public void adClicked(AdInfo adInfo) {
            }

            @Override
            public void adClose(AdInfo adInfo) {
                onAdClosed(bean);
            }
        });
    }
}
