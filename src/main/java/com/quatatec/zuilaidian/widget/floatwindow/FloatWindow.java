package com.quatatec.zuilaidian.widget.floatwindow;

import android.view.View;
import android.view.WindowManager;

/**
 * A view shown above other apps (the incoming-call and call-ad windows).
 */
public interface FloatWindow {

    void setContentView(View view);

    View getContentView();

    WindowManager.LayoutParams getLayoutParams();

    void setLayoutParams(WindowManager.LayoutParams layoutParams);

    void show();

    void dismiss();

    boolean isShowing();
}
