/*
 * Shows an in-house interstitial: one rounded image, an optional logo and a close icon. bindData
 * builds the image options, loads the image and starts the close logic. On the home interstitial
 * position, the close icon stays hidden behind a three-second countdown; on other positions it
 * shows at once.
 */
package com.quatatec.adengine.ad.view.selfview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatatec.adengine.R;
import com.quatatec.adengine.helps.AdLogoHelper;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 非成单模块 单图插屏广告展示部分
 */

public class SelfSinglePicAdView extends BaseSelfAdView {
    public static final String TAG = "SelfSinglePicAdView";
    public ImageView ivYunying;
    public ImageView iv_zixunying_close;
    public ImageView adImageLogo;
    public ImageView ivClose;
    public TextView tvCountDown;
    public Activity mActivity;
    public int orientation = Configuration.ORIENTATION_PORTRAIT;//竖屏
    /**
     * Counts down the digits shown by startCountDown; it is reset to 3 each time the countdown
     * starts.
     */
    public int mCurCount = 3;
    /**
     * Built in bindData and read by loadSelfAdImage, so it must be set before any image load.
     */
    public RequestOptions selfRequestOptions;

    public SelfSinglePicAdView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_self_yunying_view;
    }


    @Override
    public void initView() {
        super.initView();
        Log.d(TAG, "SelfSinglePicAdView->initView()");
        ivYunying = findViewById(R.id.iv_yunying);
        iv_zixunying_close = findViewById(R.id.iv_zixunying_close);
        tvCountDown = findViewById(R.id.tv_count_down);
        adImageLogo = (ImageView) findViewById(R.id.ad_source_logo_iv);
        ivClose = findViewById(R.id.iv_close);
    }

    @Override
    public void bindData(List<String> list, String title, String desc, String url, int type) {
        Log.d(TAG, "SelfSinglePicAdView->parseAd()");
        selfRequestOptions = new RequestOptions()
                .transform(
                        new CenterCrop(),
                        new RoundedCorners(DensityUtils.dp2px(getContext(), 12))
                )
                .fallback(R.mipmap.img_default_ad_pure_big)
                .placeholder(R.mipmap.img_default_ad_pure_big)
                .error(R.mipmap.img_default_ad_pure_big);
        // Takes the first URL, relying on the base parseAd having rejected an empty list. An empty
        // first URL reports error 1000 and stops the bind.
        String imgUrl = list.get(0);
        if (TextUtils.isEmpty(imgUrl)) {
            adError(mAdInfo, 1000, "运营位图片数据异常");
            return;
        }
        loadSelfAdImage(ivYunying, imgUrl);
        if (AdLogoHelper.canshowYYLogo(mAdInfo)){
            adImageLogo.setImageResource(R.mipmap.ad_yy_dark_coner_4);
        }
        // Closing is done through iv_zixunying_close; ivClose is hidden and gets no listener here.
        setOnAdCloseClickListener(iv_zixunying_close);
        ivClose.setVisibility(View.GONE);   // 隐藏关闭按钮

        startCountDown();
    }




    /**
     * An empty URL reports error 1000. Otherwise the image loads with selfRequestOptions through
     * the application context, with no success or failure callback.
     */
    public void loadSelfAdImage(final ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            adError(mAdInfo, 1000, "运营位图片数据异常");
            return;
        }
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .apply(selfRequestOptions)
                .into(imageView);

    }

    /**
     * Does nothing if initView has not found the close icon.
     */
    public void startCountDown(){
        if(iv_zixunying_close == null)
            return;
        if(TextUtils.equals(mAdInfo.getPosition(), "zuidian_home_insert")){
            mCurCount = 3;
            tvCountDown.setVisibility(View.VISIBLE);
            iv_zixunying_close.setVisibility(View.GONE);
            // The 3300 ms span with 1000 ms ticks shows 3, 2 and 1 as mCurCount counts down. The
            // range check keeps any further tick from showing 0 or a negative value.
            new CountDownTimer(3300, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mCurCount >= 1 && mCurCount <= 3) {
                        tvCountDown.setText(mCurCount+"");
                    }
                    mCurCount --;
                }
                @Override
                public void onFinish() {
                    // When the countdown ends, it is hidden and the close icon is shown.
                    tvCountDown.setVisibility(View.GONE);
                    iv_zixunying_close.setVisibility(View.VISIBLE);
                }
            }.start();
        }else{
            // Positions other than the home interstitial show the close icon immediately.
            tvCountDown.setVisibility(View.GONE);
            iv_zixunying_close.setVisibility(View.VISIBLE);
        }
    }


}
