package com.quatatec.asmhelp.helper;

import com.quatatec.asmhelp.bean.ASBase;
import com.quatatec.asmhelp.bean.ASIntentBean;
import com.quatatec.asmhelp.bean.ASStepBean;

/**
 * Hears a running fix: the system page to open, a step that failed, the fix done. onFixDone and
 * startFixIntent are the other names of onFixCompleted and jumpToTarget; a screen overrides one
 * of each pair.
 */
public interface AsmActionListener {

    default void jumpToTarget(ASIntentBean intentBean) {
        startFixIntent(intentBean);
    }

    default void startFixIntent(ASIntentBean intentBean) {
    }

    void onStepFailed(ASStepBean step);

    default void onFixCompleted(ASBase base) {
        onFixDone(base);
    }

    default void onFixDone(ASBase base) {
    }
}
