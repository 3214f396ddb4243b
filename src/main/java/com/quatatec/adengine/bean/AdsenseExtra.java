package com.quatatec.adengine.bean;

/**
 * Extra settings of an ad position in the server config ("adsenseExtra"): show delay, auto-off
 * time and text-chain show seconds, in seconds; the open-screen timeout in milliseconds.
 */
public class AdsenseExtra {
    public long delayShowTime = -1;
    public long autoOffTime;
    public int showTextChainSecond;
    public int openAdTimeOut;

    public long getDelayShowTime() {
        return delayShowTime;
    }

    public long getAutoOffTime() {
        return autoOffTime;
    }

    public int getShowTextChainSecond() {
        return showTextChainSecond;
    }

    public int getOpenAdTimeOut() {
        return openAdTimeOut;
    }
}
