/*
 * Called on the main thread; onFailed covers both server refusals and request errors.
 */
package com.pelvivel.jk.weather.config.listener;

/** Answer of ConfigRequest.requestLogout. */
public interface NewPartConfigRequestCallback {
    void onSuccess();

    void onFailed();
}
