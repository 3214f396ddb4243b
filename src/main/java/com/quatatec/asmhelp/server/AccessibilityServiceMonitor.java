package com.quatatec.asmhelp.server;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import com.quatatec.asmhelp.helper.AccessibilityFixManager;

/**
 * The app's accessibility service (declared in the manifest): while the person has it switched
 * on, each window change of a system page goes to the running fix.
 */
public class AccessibilityServiceMonitor extends AccessibilityService {

    private static AccessibilityServiceMonitor service;

    /** The running service, or null when it is off. */
    public static AccessibilityServiceMonitor getService() {
        return service;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        service = this;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        int type = event.getEventType();
        if (type == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
                || type == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {
            AccessibilityFixManager.getInstance().onWindowChanged(this);
        }
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        service = null;
        super.onDestroy();
    }
}
