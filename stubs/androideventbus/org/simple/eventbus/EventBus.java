// Stand-in for AndroidEventBus (org.simple.eventbus), which no registry serves: only the members
// the app calls, written from its callers.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A bus that delivers each posted event to the @Subscriber methods of the registered objects
 * whose parameter type takes it, on the thread their mode names.
 */
public final class EventBus {
    private static final EventBus sDefault = new EventBus();

    private final List<Subscription> mSubscriptions = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mAsyncExecutor = Executors.newSingleThreadExecutor();

    public static EventBus getDefault() {
        return sDefault;
    }

    /** Registers each @Subscriber method of the object and of its superclasses, once. */
    public synchronized void register(Object subscriber) {
        if (subscriber == null || isRegistered(subscriber)) {
            return;
        }
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation != null && method.getParameterTypes().length == 1) {
                    method.setAccessible(true);
                    mSubscriptions.add(new Subscription(subscriber, method, annotation.mode()));
                }
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = mSubscriptions.size() - 1; i >= 0; i--) {
            if (mSubscriptions.get(i).subscriber == subscriber) {
                mSubscriptions.remove(i);
            }
        }
    }

    public void post(Object event) {
        if (event == null) {
            return;
        }
        List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            for (Subscription subscription : mSubscriptions) {
                if (subscription.method.getParameterTypes()[0].isInstance(event)) {
                    targets.add(subscription);
                }
            }
        }
        for (Subscription subscription : targets) {
            switch (subscription.mode) {
                case MAIN:
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        subscription.deliver(event);
                    } else {
                        mMainHandler.post(() -> subscription.deliver(event));
                    }
                    break;
                case ASYNC:
                    mAsyncExecutor.execute(() -> subscription.deliver(event));
                    break;
                default:
                    subscription.deliver(event);
            }
        }
    }

    private boolean isRegistered(Object subscriber) {
        for (Subscription subscription : mSubscriptions) {
            if (subscription.subscriber == subscriber) {
                return true;
            }
        }
        return false;
    }

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final ThreadMode mode;

        Subscription(Object subscriber, Method method, ThreadMode mode) {
            this.subscriber = subscriber;
            this.method = method;
            this.mode = mode;
        }

        void deliver(Object event) {
            try {
                method.invoke(subscriber, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new IllegalStateException(cause);
            }
        }
    }
}
