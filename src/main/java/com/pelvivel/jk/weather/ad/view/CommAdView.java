/*
 * Base ad view that stores an ad id and one AdListener2. Subclasses turn ad events into listener
 * calls through the notify methods, and each call is skipped when no listener is set. requestAd,
 * getLayoutId and initView are empty here; LeftImageAdView overrides the first two.
 */
package com.pelvivel.jk.weather.ad.view;

import android.content.Context;

import unnamed.AdListener2;

public class CommAdView extends AbsAdView {
    /**
     * 广告id
     */
    public String adId = "";

    /** 广告加载相关监听，用于调用者请求广告后回调  */
    public AdListener2 adListener = null;

    public CommAdView(Context context, String adId) {
        super(context);
        this.adId = adId;
        // Called from the constructor, before any subclass field initializer or constructor body
        // has run. An override must not rely on subclass fields being set yet.
        initView();
    }

    /**
     * 通知广告加载失败
     */
    public void notifyAdError(int errorCode, String errorMessage){
        if(adListener != null){
            adListener.adError(errorCode, errorMessage);
        }
    }

    /**
     * 通知广告关闭
     */
    public void notifyAdClosed(){
        if(adListener != null){
            adListener.adClose();
        }
    }

    /**
     * 通知广告点击
     */
    public void notifyAdClicked(){
        if(adListener != null){
            adListener.adClicked();
        }
    }

    /**
     * 通知广告曝光/展示
     */
    public void notifyAdExposed(){
        if(adListener != null){
            adListener.adExposed();
        }
    }

    /**
     * 通知广告加载成功
     */
    public void notifyAdReady(){
        if(adListener != null){
            adListener.adSuccess();
        }
    }

    @Override
    public void requestAd() {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * 初始化布局
     */
    public void initView() {

    }

    /**
     * 接收一个广告加载的监听器，用于用户自己处理广告操作
     * @param adListener
     */
    public void setAdListener(AdListener2 adListener) {
        this.adListener = adListener;
    }
}
