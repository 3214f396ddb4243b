package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Counts down a number of seconds on the main thread, ticking every interval seconds, and tells
 * its listeners each tick and when it reaches zero. stop/pause keep the time left; reset starts
 * again from the full time.
 */
public class CountdownTimer {
    /** Hears the ticks and the end. */
    public interface TimerListener {
        void onTimeTick(long leftTime);

        void onTimeFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TimerListener> listeners = new CopyOnWriteArrayList<>();
    private final long totalSeconds;
    private final long intervalSeconds;
    private long leftSeconds;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            leftSeconds -= intervalSeconds;
            if (leftSeconds <= 0) {
                running = false;
                leftSeconds = totalSeconds;
                for (TimerListener listener : listeners) {
                    listener.onTimeFinish();
                }
                return;
            }
            for (TimerListener listener : listeners) {
                listener.onTimeTick(leftSeconds);
            }
            handler.postDelayed(this, intervalSeconds * 1000);
        }
    };

    public CountdownTimer(long totalSeconds) {
        this(totalSeconds, 1);
    }

    public CountdownTimer(long totalSeconds, long intervalSeconds) {
        this.totalSeconds = Math.max(totalSeconds, 0);
        this.intervalSeconds = Math.max(intervalSeconds, 1);
        this.leftSeconds = this.totalSeconds;
    }

    /** The third argument (repeat count) is always 1: the timer runs once per start. */
    public CountdownTimer(long totalSeconds, long intervalSeconds, int times) {
        this(totalSeconds, intervalSeconds);
    }

    public void addListener(TimerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void bindTimerListener(TimerListener listener) {
        addListener(listener);
    }

    public void setTimerListener(TimerListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(tick, Math.min(intervalSeconds, Math.max(leftSeconds, 0)) * 1000);
    }

    public void resume() {
        start();
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void stop() {
        pause();
    }

    public void reset() {
        pause();
        leftSeconds = totalSeconds;
        start();
    }
}
