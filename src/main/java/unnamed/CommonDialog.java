/*
 * Wraps a title-less Dialog around a layout resource, then lets callers fill and wire its views by
 * id. The helpers silently do nothing when an id is not found, or is not a TextView where text is
 * set. onWindowConfigured should run once the window exists, to stretch it to screen width.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A dialog on a layout, found and filled by view id. bottom puts it at the bottom of the screen;
 * autoDismiss closes it before any click listener runs.
 */
public class CommonDialog extends Dialog {
    /**
     * Read inside the click wrapper, so setAutoDismiss takes effect whether it is called before or
     * after setOnViewClickListener.
     */
    private boolean autoDismiss;
    private final boolean bottom;

    public CommonDialog(Context context, int layoutId) {
        this(context, layoutId, false);
    }

    /**
     * Chains to the four-argument form with cancelable true, so back presses close the dialog by
     * default.
     */
    public CommonDialog(Context context, int layoutId, boolean bottom) {
        this(context, layoutId, bottom, true);
    }

    /** With the given theme (style resource). */
    public CommonDialog(Context context, int layoutId, int themeRes) {
        // The themed form always centres the window and leaves cancelability at Dialog's default.
        super(context, themeRes);
        this.bottom = false;
        // Must precede setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
    }

    public CommonDialog(Context context, int layoutId, boolean bottom, boolean cancelable) {
        super(context);
        this.bottom = bottom;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        setCancelable(cancelable);
    }

    /** Sizes the dialog's window to the screen's width, at the bottom or centred. */
    public void onWindowConfigured(Window activityWindow) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Full screen width, with the height taken from the layout's content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(bottom ? Gravity.BOTTOM : Gravity.CENTER);
    }

    public View getContentViewById(int id) {
        return findViewById(id);
    }

    public void setOnViewClickListener(int id, View.OnClickListener listener) {
        View view = findViewById(id);
        if (view == null) {
            return;
        }
        view.setOnClickListener(v -> {
            // Dismissing first means the dialog is already closing when the caller's listener
            // runs.
            if (autoDismiss) {
                dismiss();
            }
            listener.onClick(v);
        });
    }

    public void setTextById(int id, String text) {
        View view = findViewById(id);
        // A non-TextView or missing id is ignored rather than failing the cast.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public void setHtmlText(int id, String html) {
        View view = findViewById(id);
        // A null html string leaves the current text unchanged instead of clearing it.
        if (view instanceof TextView && html != null) {
            ((TextView) view).setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        }
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setBackCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setTouchOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }
}
