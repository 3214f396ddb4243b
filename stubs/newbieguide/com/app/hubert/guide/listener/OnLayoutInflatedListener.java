// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves (JitPack only):
// shows each guide page as a dimmed overlay over the activity with its target views left clear
// and the page layout inflated on top, and remembers the label so a guide shows once.
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
