// Stand-in for RxErrorHandler (me.jessyan:rxerrorhandler), which no registry serves: only the
// members the app calls, written from its callers.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

/** The app's handling of an error that reached an ErrorHandleSubscriber. */
public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
