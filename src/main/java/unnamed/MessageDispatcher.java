/*
 * Keeps a list of listeners and delivers each posted type and object to all of them on the main
 * thread, whatever thread called post.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands typed messages (msg_update_realtimebean, msg_update_notification, ...) to the registered screens on the main thread. */
public class MessageDispatcher {
    /** A screen that receives the messages. */
    public interface MessageListener {
        void onMessage(String type, Object o);
    }

    private static final MessageDispatcher INSTANCE = new MessageDispatcher();
    /**
     * The list is copy-on-write, so a listener can register or unregister inside onMessage without
     * breaking the loop that is running. That change does not alter the delivery already in
     * progress.
     */
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MessageDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(MessageListener listener) {
        // Registering the same listener twice is ignored, so each message reaches it once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(MessageListener listener) {
        listeners.remove(listener);
    }

    public void post(String type, Object o) {
        // Listeners are read when the task runs, not when post is called, so one that registers in
        // between still gets the message.
        handler.post(() -> {
            for (MessageListener listener : listeners) {
                listener.onMessage(type, o);
            }
        });
    }
}
