package com.quatatec.adengine.ad.lifecycle;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The lifecycle of the activity an ad request belongs to, as its AdRequestManagerFragment sees
 * it; once destroyed, the request's results are no longer handed to the activity.
 */
public class ActivityFragmentLifecycle {
    public enum State {CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED}

    private WeakReference<Activity> activity = new WeakReference<>(null);
    private State state = State.CREATED;

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activity.get();
    }

    public State getState() {
        return state;
    }

    public boolean isDestroyed() {
        return state == State.DESTROYED;
    }

    public void onStart() {
        state = State.STARTED;
    }

    public void onResume() {
        state = State.RESUMED;
    }

    public void onPause() {
        state = State.PAUSED;
    }

    public void onStop() {
        state = State.STOPPED;
    }

    public void onDestroy() {
        state = State.DESTROYED;
    }
}
