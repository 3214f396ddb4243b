package com.quatatec.adengine.listener;

/**
 * Whether an ad image loaded.
 */
public interface OnImageLoadListener {

    void onLoadSuccess();

    void onLoadFailed();
}
