/*
 * Receives the outcome of an asynchronous ad load: the ad, an error message, or a timeout.
 */
package com.quatatec.zuilaidian.commercial;

public interface AdLoadListener {
    public void onLoaded(Object ad);

    public void onError(String message);

    public void onTimeout();

}
