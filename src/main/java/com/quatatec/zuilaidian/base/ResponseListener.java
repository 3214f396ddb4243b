package com.quatatec.zuilaidian.base;

/**
 * Raw answer of a request: the body text, or a transport error.
 */
public interface ResponseListener {

    void onResponse(String response);

    void onError();
}
