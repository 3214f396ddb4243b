package com.pelvivel.jk.weather.config.listener;

/** Answer of ConfigRequest.requestConfigData; a failure gives the server's code, or -1 for no answer. */
public interface ConfigRequestListener {
    void onConfigSuccess();

    void onConfigFailed(int status);
}
