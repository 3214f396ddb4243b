package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** A main-thread handler that hands messages to its owner while the owner is still referenced. */
public class WeakHandler extends Handler {
    public interface MessageHandler {
        void handleMsg(Message msg);
    }

    private final WeakReference<MessageHandler> owner;

    public WeakHandler(MessageHandler handler) {
        super(Looper.getMainLooper());
        owner = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageHandler handler = owner.get();
        if (handler != null) {
            handler.handleMsg(msg);
        }
    }
}
