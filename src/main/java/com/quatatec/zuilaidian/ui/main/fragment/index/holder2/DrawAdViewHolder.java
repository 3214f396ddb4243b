/*
 * Shows a TTDrawFeedAd inside a RecyclerView row and reports its events. The constructor looks up
 * the child views once. bind then puts the SDK's ad view in rootView, fills the title, button and
 * description text, sets the detail block's bottom margin, and registers the views with the ad so
 * it can receive clicks. Each holder keeps one Handler for a delayed reveal of the button, and
 * every bind clears it first. Show and click callbacks send tracking events, with extra slot
 * events when inpos is 5.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index.holder2;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.fragment.index.IndexAdapter;
import com.quatatec.zuilaidian.ui.main.model.AdItem;
import com.quatatec.zuilaidian.utils.DensityUtils;
import com.quatatec.zuilaidian.utils.TrackingEvents;

import java.util.ArrayList;
import java.util.List;

public class DrawAdViewHolder extends AdViewHolder {
    /**
     * These views are looked up in the constructor, and bind fills, moves or hides them.
     */
    RelativeLayout rootView;
    TextView titleView;
    TextView buttonView;
    TextView descView;
    RelativeLayout detailLayout;
    LinearLayout downloadLayout;

    /**
     * Passed as the first argument to trackAdShow; the constructor always replaces this initial
     * value.
     */
    String source = "defalut";
    /**
     * Sent as the code argument of every trackAdShow call from this holder.
     */
    String defaultCode = "000000";
    /**
     * Stays empty until setAdPosition is called; it is read only by the slot events, which fire
     * only when inpos is 5.
     */
    String adPosition = "";
    /**
     * Created with the looper of the thread that builds the holder, so the delayed reveal runs on
     * that thread.
     */
    Handler revealHandler = new Handler();
    public void setAdPosition(String adPosition){
        this.adPosition = adPosition;
    }
    public DrawAdViewHolder(View view, String source){
        super(view);
        this.source = source;
        rootView = view.findViewById(R.id.root_view);
        titleView = view.findViewById(R.id.tv_title);
        buttonView = view.findViewById(R.id.tv_detail);
        descView = view.findViewById(R.id.tv_des);
        detailLayout = view.findViewById(R.id.rl_detail);
        downloadLayout = view.findViewById(R.id.tt_rl_download);

    }
    @Override
    public void bind(Context context, Object ad, AdItem adItem, final boolean refresh, final int inpos, final IndexAdapter.OnItemListener listener, final int index) {
        // Cancels any reveal still pending from an earlier bind of this reused holder; otherwise
        // the old timer would animate the button for the new ad.
        revealHandler.removeCallbacksAndMessages(null);
        if (ad instanceof TTDrawFeedAd) {
            TTDrawFeedAd drawFeedAd = (TTDrawFeedAd) ad;
            // Copies the current params and replaces the bottom margin: 56dp when inpos is 0, and
            // 26dp for every other value.
            RelativeLayout.LayoutParams detailLayoutParams = new RelativeLayout.LayoutParams(detailLayout.getLayoutParams());
            if (inpos == 0){
                detailLayoutParams.setMargins(0,0,0,DensityUtils.dp2px(56.0F));
            }else{
                detailLayoutParams.setMargins(0,0,0,DensityUtils.dp2px(26.0F));
            }
            detailLayout.setLayoutParams(detailLayoutParams);
            // INVISIBLE keeps the button's space, so the layout does not shift when the button
            // fades in later.
            buttonView.setVisibility(View.INVISIBLE);
            // After 5 seconds slide the download bar up and fade the button in
            revealHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float)-100);
                        translateAnimation.setDuration(1000L);
                        translateAnimation.setFillAfter(true);
                        translateAnimation.setRepeatCount(0);
                        translateAnimation.setRepeatMode(0xFFFFFFFF);
                        downloadLayout.startAnimation(translateAnimation);
                        buttonView.setVisibility(View.VISIBLE);
                        AlphaAnimation aa2 = new AlphaAnimation(0.0F, 1.0F);
                        aa2.setDuration(3000L);
                        aa2.setFillAfter(true);
                        aa2.setRepeatCount(0);
                        aa2.setRepeatMode(0xFFFFFFFF);
                        buttonView.startAnimation(aa2);
                    }
            },5000);
            // Drops the ad view left by an earlier bind before adding the new one, so a reused row
            // holds only one ad view.
            rootView.removeAllViews();
            rootView.addView(drawFeedAd.getAdView());
            titleView.setText(drawFeedAd.getTitle());
            buttonView.setText(drawFeedAd.getButtonText());
            descView.setText(drawFeedAd.getDescription());
            // Both lists hold the button and the detail block; only clickViews also holds the
            // title.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(titleView);
            clickViews.add(buttonView);
            clickViews.add(detailLayout);
            List<View> creativeViews = new ArrayList<>();
            creativeViews.add(buttonView);
            creativeViews.add(detailLayout);

            // The SDK sends show and click callbacks through this listener, which uses the index
            // and inpos values from this bind.
            drawFeedAd.registerViewForInteraction(rootView, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    if (view instanceof TextView) {
                        TextView tv = (TextView) view;
                        tv.getText().toString();
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    // Each of the three ids sends a draw-ad click event with index as a string.
                    // When inpos is 5, it also sends a slot click event with adPosition and "1".
                    switch (view.getId()) {
                        case R.id.rl_detail:
                        case R.id.tv_detail:
                        case R.id.tv_title:
                            TrackingEvents.trackDrawAdClick(index + "", drawFeedAd.getTitle(), inpos);
                            if (inpos == 5){
                                TrackingEvents.trackSlotAdClick(adPosition,"1",drawFeedAd.getTitle());
                            }
                            break;
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    TrackingEvents.trackAdShow(source, index + "", defaultCode, drawFeedAd.getTitle(), "");
                    TrackingEvents.trackDrawAdShow(index + "", drawFeedAd.getTitle(), inpos);
                    if (inpos == 5){
                        TrackingEvents.trackSlotAdShow(adPosition,"1",drawFeedAd.getTitle());
                    }
                }
            });
        } else {
            // An ad that is not a TTDrawFeedAd fills no views and takes the button out of the
            // layout; the other views keep whatever the last bind set.
            buttonView.setVisibility(View.GONE);
        }

    }


}
