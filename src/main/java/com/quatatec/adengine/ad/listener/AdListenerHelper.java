/*
 * Abstract AdListener base that logs errors with their code and message and ignores exposure and
 * clicks, so subclasses override only what they need.
 */
package com.quatatec.adengine.ad.listener;

import com.quatatec.adengine.ad.entity.AdInfo;

import unnamed.LogUtils2;

/**
 * 广告听回调的抽象实现类
 */
public abstract class AdListenerHelper implements AdListener {

    @Override
    public  void adError(AdInfo adInfo, int code, String msg){
        LogUtils2.e("AdListenerHelper", "====errorCode==="+code+"===errorMsg==="+msg);
    }

    @Override
    public void adExposed(AdInfo adInfo) {
    }

    @Override
    public void adClicked(AdInfo adInfo) {
    }

}
