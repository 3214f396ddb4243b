package com.quatatec.zuilaidian.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its receiver weakly, so a pending message does not keep a
 * finished screen alive; messages for a collected receiver are dropped.
 */
public class WeakHandler extends Handler {

    private final WeakReference<MessageHandler> receiver;

    public WeakHandler(MessageHandler receiver) {
        super(Looper.getMainLooper());
        this.receiver = new WeakReference<>(receiver);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageHandler handler = receiver.get();
        if (handler != null) {
            handler.handleMsg(msg);
        }
    }

    public interface MessageHandler {
        void handleMsg(Message msg);
    }
}
