package com.quatatec.adengine.bean;

/**
 * Extra settings of an ad position in the server config ("adsenseExtra"): show delay, auto-off
 * time and text-chain show seconds, in seconds; the open-screen timeout in milliseconds.
 */
public class AdsenseExtra {
    public int delayShowTime;
    public int autoOffTime;
    public int showTextChainSecond;
    public int openAdTimeOut;

    public int getDelayShowTime() {
        return delayShowTime;
    }

    public int getAutoOffTime() {
        return autoOffTime;
    }

    public int getShowTextChainSecond() {
        return showTextChainSecond;
    }

    public int getOpenAdTimeOut() {
        return openAdTimeOut;
    }
}
