package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** A main-thread handler that hands messages to its owner without keeping the owner (an activity) alive. */
public class WeakHandler extends Handler {
    private final WeakReference<MessageHandler> owner;

    public interface MessageHandler {
        void handleMsg(Message msg);
    }

    public WeakHandler(MessageHandler owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageHandler handler = owner.get();
        if (handler != null) {
            handler.handleMsg(msg);
        }
    }
}
