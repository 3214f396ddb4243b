/*
 * A headless fragment is added by tag to a FragmentManager and passes its host's lifecycle
 * callbacks (create, start, resume, pause, stop, destroy) to the ActivityFragmentLifecycle it
 * owns, so ad code can follow the activity. fragmentGet finds or creates one fragment per manager.
 * A static map holds fragments whose add may not be visible by tag yet, so repeat calls in that
 * window reuse the same instance. A message on the main looper later drops the map entry.
 */
package com.quatatec.adengine.ad.lifecycle;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import unnamed.LogUtils2;

public class AdRequestManagerFragment extends Fragment {
    public static final String TAG = "AdRequestFragment";
    public static final String FRAGMENT_TAG = "com.quatatec.quickAds";
    public static final int ID_REMOVE_FRAGMENT_MANAGER = 1;

    /**
     * Shared across all managers: fragmentGet puts entries here and the main-thread handler
     * removes them.
     */
    public static final Map<FragmentManager, AdRequestManagerFragment> pendingRequestManagerFragments =
            new HashMap<FragmentManager, AdRequestManagerFragment>();

    /**
     * Bound to the main looper, so removals run on a later main-loop pass, never inside the
     * fragmentGet call.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ID_REMOVE_FRAGMENT_MANAGER) {
                FragmentManager manager = (FragmentManager) msg.obj;
                pendingRequestManagerFragments.remove(manager);
            }
        }
    };

    public final ActivityFragmentLifecycle lifecycle;

    public static AdRequestManagerFragment fragmentGet(FragmentManager fm) {
        // A fragment whose add has already been applied is found here by its fixed tag.
        AdRequestManagerFragment current = (AdRequestManagerFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (current == null) {
            // This second lookup covers the window where a fragment was added but the manager
            // cannot find it by tag yet.
            current = pendingRequestManagerFragments.get(fm);
            if (current == null) {
                current = new AdRequestManagerFragment();
                pendingRequestManagerFragments.put(fm, current);
                // From N onward the add runs at once. Older versions queue it. Both forms allow
                // state loss, so adding after the activity saved its state does not throw.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fm.beginTransaction().add(current, FRAGMENT_TAG).commitNowAllowingStateLoss();
                } else {
                    fm.beginTransaction().add(current, FRAGMENT_TAG).commitAllowingStateLoss();
                }
                // This is queued after the add, so the pending entry is cleared on a later pass,
                // after which the tag lookup is expected to find the fragment.
                handler.obtainMessage(ID_REMOVE_FRAGMENT_MANAGER, fm).sendToTarget();
            }
        }

        return current;
    }

    public AdRequestManagerFragment() {
        lifecycle = new ActivityFragmentLifecycle();
    }

    /**
     * 获取生命周期的接口
     */
    public ActivityFragmentLifecycle getAdLifecycle() {
        return lifecycle;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils2.d(TAG, "onCreate()");
        // The activity is attached by onCreate, so it is handed to the lifecycle here rather than
        // in the constructor.
        this.lifecycle.setActivity(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils2.d(TAG, "onDestroy()");
        this.lifecycle.onDestroy();
    }

    @Override
    public void onPause() {
        LogUtils2.d(TAG, "onPause()");
        super.onPause();
        this.lifecycle.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils2.d(TAG, "onResume()");
        this.lifecycle.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.lifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.lifecycle.onStop();
    }

}
