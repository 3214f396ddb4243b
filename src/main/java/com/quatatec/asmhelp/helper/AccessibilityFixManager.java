package com.quatatec.asmhelp.helper;

import android.accessibilityservice.AccessibilityService;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.quatatec.asmhelp.bean.ASBase;
import com.quatatec.asmhelp.bean.ASStepBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs one fix at a time: asks the listeners to open the fix's system page, then, as the
 * accessibility service reports the page's windows, finds each step's text and clicks it (a
 * "system" step presses back). All steps done reports the fix completed; a step not done within
 * STEP_TIMEOUT_MS fails and ends the fix. runFix is the other name of startFix.
 */
public final class AccessibilityFixManager {

    static final long STEP_TIMEOUT_MS = 5000;
    private static final AccessibilityFixManager INSTANCE = new AccessibilityFixManager();

    private final List<AsmActionListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stepTimeout = this::failStep;
    private ASBase current;
    private int stepIndex;

    private AccessibilityFixManager() {
    }

    public static AccessibilityFixManager getInstance() {
        return INSTANCE;
    }

    public void addListener(AsmActionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AsmActionListener listener) {
        listeners.remove(listener);
    }

    public void startFix(ASBase base) {
        current = base;
        stepIndex = 0;
        handler.removeCallbacks(stepTimeout);
        if (base.intent != null) {
            for (AsmActionListener listener : listeners) {
                listener.jumpToTarget(base.intent);
            }
        }
        nextStepOrDone(null);
    }

    public void runFix(ASBase base) {
        startFix(base);
    }

    /** Drops the running fix (its page could not be opened). */
    public void cancel() {
        current = null;
        handler.removeCallbacks(stepTimeout);
    }

    /** The service's window changed: try the current step on it. */
    public void onWindowChanged(AccessibilityService service) {
        if (current == null || current.step == null || stepIndex >= current.step.size()) {
            return;
        }
        ASStepBean step = current.step.get(stepIndex);
        if (TextUtils.equals(step.getClick_type(), "system")) {
            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
        } else if (!clickText(service.getRootInActiveWindow(), step.find_text)) {
            return;
        }
        stepIndex++;
        nextStepOrDone(service);
    }

    private void nextStepOrDone(AccessibilityService service) {
        handler.removeCallbacks(stepTimeout);
        if (current.step != null && stepIndex < current.step.size()) {
            handler.postDelayed(stepTimeout, STEP_TIMEOUT_MS);
            if (service != null) {
                onWindowChanged(service);
            }
            return;
        }
        ASBase done = current;
        current = null;
        for (AsmActionListener listener : listeners) {
            listener.onFixCompleted(done);
        }
    }

    private static boolean clickText(AccessibilityNodeInfo root, String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (AccessibilityNodeInfo target = find(root, text); target != null; target = target.getParent()) {
            if (target.isClickable()) {
                return target.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            }
        }
        return false;
    }

    /** The first node of the window, depth first, whose text contains text. */
    private static AccessibilityNodeInfo find(AccessibilityNodeInfo node, String text) {
        if (node == null) {
            return null;
        }
        if (node.getText() != null && node.getText().toString().contains(text)) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo found = find(node.getChild(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void failStep() {
        if (current == null || current.step == null || stepIndex >= current.step.size()) {
            return;
        }
        ASStepBean step = current.step.get(stepIndex);
        current = null;
        for (AsmActionListener listener : listeners) {
            listener.onStepFailed(step);
        }
    }
}
