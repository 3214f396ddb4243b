/*
 * Carousel ad view that rotates text-chain ads in a ViewFlipper. initView must bind the child
 * views first; otherwise initInflateAdView returns false. initInflateAdView clears the flipper,
 * styles the layout by ad position and style, sets the flip interval and adds the first ad.
 * appendAdView adds later ads. Rotation starts only once a show request has set canDirectFlip and
 * the flipper holds more than one child.
 */
package com.quatatec.adengine.ad.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.utils.DisplayUtil;

/**
 * 描述:文本chain ad view
 */
public class NewTextChainAdView extends AbsCarouselAdView {
    public ViewFlipper textChainFlipper;
    public ImageView mCloseButton;
    public ImageView rightArrow;
    public LinearLayout mLayoutContainer; //整体容器
    public LinearLayout mLayoutParent; //最外层对齐方式容器
    public static final String TAG = "NewTextChainAdView";
    /**
     * initInflateAdView sets this to false and requestStartFlipping sets it to true, so a later
     * hidden request can still resume rotation.
     */
    public boolean canDirectFlip = false; //是否立刻开始轮播
    public boolean adIconResult = false;
    public AdInfo adInfo;

    @Override
    public int getLayoutId() {
        return R.layout.ad_item_new_text_chain_layout;
    }

    public NewTextChainAdView(Context context) {
        super(context);
    }

    @Override
    public void appendAdView(AdInfo adInfo, CommAdView commAdView) {
       // Nothing happens if either argument is null. Otherwise the ad is added and the flipper
       // advances by one child.
       if (commAdView != null && adInfo != null) {
            if (textChainFlipper != null) {
                textChainFlipper.addView(commAdView);
                textChainFlipper.showNext();
            }
        }
    }

    @Override
    public boolean initInflateAdView(AdInfo adInfo, CommAdView commAdView) {
        // This is reset before the checks, so even a failed init leaves no remembered show
        // request.
        canDirectFlip = false;
        this.adInfo = adInfo;
        if (textChainFlipper == null) return false;
        if (adInfo == null) return false;
        if (commAdView == null) return false;

        // Only this position and style combination gets the taller 53dp block, the rounded
        // translucent background, the alternate close icon and 8dp side margins around it.
        if ("zuidian_home_txtlink".equals(adInfo.getPosition()) && "icon_text_chain".equals(adInfo.getAdStyle())) {
            RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) mLayoutParent.getLayoutParams();
            LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) mLayoutContainer.getLayoutParams();
            if(parentParams != null){
                parentParams.height = DisplayUtil.dip2px(mContext, 53);
            }

            if(containerParams != null){
                containerParams.height = DisplayUtil.dip2px(mContext, 53);
                mLayoutContainer.setLayoutParams(containerParams);
            }
            mLayoutParent.setLayoutParams(parentParams);
            mLayoutContainer.setBackground(mContext.getResources().getDrawable(R.drawable.ads_rect_a20_black_corner_7_bg));
            mCloseButton.setImageResource(R.mipmap.ad_text_lint_close);
            LinearLayout.LayoutParams closeLayoutParams = (LinearLayout.LayoutParams) mCloseButton.getLayoutParams();
            if(closeLayoutParams != null){
                closeLayoutParams.rightMargin = DisplayUtil.dip2px(mContext, 8);
                closeLayoutParams.leftMargin = DisplayUtil.dip2px(mContext, 8);
                mCloseButton.setLayoutParams(closeLayoutParams);
            }

        }

        rightArrow.setVisibility(View.GONE);

        // Ads from the midas source hide the close button, and all other ads show it.
        if(adInfo!=null && TextUtils.equals(adInfo.getAdSource(),"midas") ){
            mCloseButton.setVisibility(View.GONE);
        }else{
            mCloseButton.setVisibility(View.VISIBLE);
        }


        // Both branches set padding and gravity, so a reused view never keeps the previous ad's
        // alignment. These three positions are centered with 10dp side padding, and the rest sit
        // at the end edge.
        if(TextUtils.equals(adInfo.getPosition(),"zuidian_home_txtlink") ||
                TextUtils.equals(adInfo.getPosition(),"zuidian_home_rlixiafang_txtlink")|| TextUtils.equals(adInfo.getPosition(),"zuidian_15detail_rlixiafang_txtlink")){

            int dp10 = DisplayUtil.dip2px(mContext, 10);
            mLayoutParent.setPadding(dp10,0,dp10,0);
            mLayoutParent.setGravity(Gravity.CENTER);
        }else{
            mLayoutParent.setPadding(0,0,0,0);
            mLayoutParent.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }

        // The listener captures the adInfo argument of this call and passes it to adClose.
        findViewById(R.id.ad_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adInfo != null) {
                    adClose(adInfo);
                }
            }
        });

        // Earlier ads are removed so the flipper starts with this ad alone.
        textChainFlipper.removeAllViews();
        // The interval defaults to 3 seconds and is replaced only by a positive extra value. For
        // example, 5 gives 5000 ms, while 0 or -1 keeps 3000 ms.
        int seconds = 3;
        if (null !=adInfo.getAdsenseExtra()) {
            int showSecondsExtra = adInfo.getAdsenseExtra().getShowTextChainSecond();
            if (showSecondsExtra > 0) {
                seconds = showSecondsExtra;
            }
        }

        int delayTime = seconds * 1000;

        textChainFlipper.setFlipInterval(delayTime);//动画切换间隔时间
        textChainFlipper.addView(commAdView);
        return true;
    }

    @Override
    public void initView() {
        textChainFlipper = findViewById(R.id.text_chain_flipper);
        rightArrow = (ImageView) findViewById(R.id.icon_right_arrow);
        mCloseButton = (ImageView) findViewById(R.id.ad_close_iv);
        mLayoutParent = (LinearLayout) findViewById(R.id.layout_text_chain_parent);
        mLayoutContainer = (LinearLayout) findViewById(R.id.layout_ad_container);
    }

    @Override
    public void requestStartFlipping(boolean bShow, boolean left) {
        // The superclass gets the remembered canDirectFlip, read before this call may set it, not
        // bShow.
        super.requestStartFlipping(canDirectFlip, left);
        Log.e("轮播", "requestStartFlipping = "+bShow);

        // A show request remembers itself. If left is false it advances one child before starting.
        // A hidden request resumes only if a show came earlier.
        if (bShow) {
            canDirectFlip = true;
            if (!left) {
                if (textChainFlipper != null) {
                    textChainFlipper.showNext();
                }
            }
            startFlipping();
        } else if (canDirectFlip) {
            startFlipping();
        }
    }

    @Override
    public void startFlipping() {
        if (textChainFlipper != null) {
            if (!textChainFlipper.isFlipping()) {
                // With a single ad nothing rotates. Rotation needs appendAdView to add more ads.
                if (textChainFlipper.getChildCount() > 1) {
                    textChainFlipper.startFlipping();
                }
            }
        }
    }

    @Override
    public void stopFlipping() {
        if (textChainFlipper != null) {
            // Stopping an idle flipper does nothing.
            if (textChainFlipper.isFlipping()) {
                textChainFlipper.stopFlipping();
            }

        }

    }
}
