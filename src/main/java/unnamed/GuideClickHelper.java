package unnamed;

import android.view.View;

/** The tip under a guide's highlight: a tap on it goes on; dismiss removes it from the screen. */
public class GuideClickHelper {
    private View.OnClickListener listener;
    private View view;

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /** The tip's view, created in the guide's window. */
    View createView(android.content.Context context) {
        android.widget.TextView tip = new android.widget.TextView(context);
        tip.setText(com.pelvivel.jk.weather.R.string.guide_tip);
        tip.setTextColor(android.graphics.Color.WHITE);
        tip.setPadding(32, 32, 32, 32);
        tip.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        });
        view = tip;
        return tip;
    }

    public void dismiss() {
        if (view != null && view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
