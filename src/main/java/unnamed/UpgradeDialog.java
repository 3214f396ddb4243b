/*
 * Update dialog whose texts and buttons are set after construction. The constructor inflates
 * dialog_upgrade without a title bar. The setters fill the title, version and description views
 * and wire confirm, cancel and close to the caller's listeners. setCancelUpdate decides whether
 * the back key and the close icon can leave the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelvivel.jk.weather.R;

/** The app-update dialog: title, version, what changed, confirm and cancel buttons, close. */
public class UpgradeDialog extends Dialog {
    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnCloseListener {
        void onClick();
    }

    public UpgradeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_upgrade);
    }

    /**
     * Stretches the dialog window to the screen width and to the height of its content.
     */
    public void initWindow(Window activityWindow) {
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    public void setTitleText(String title) {
        setText(R.id.upgrade_title, title);
    }

    public void setVersionName(String versionName) {
        setText(R.id.upgrade_version, versionName);
    }

    public void setChangeDesc(String changeDesc) {
        setText(R.id.upgrade_desc, changeDesc);
    }

    /** Whether the user may leave the update for later (cancel and back). */
    public void setCancelUpdate(boolean cancelUpdate) {
        // With false, neither the back key nor a touch outside dismisses the dialog, and the close
        // icon is hidden.
        setCancelable(cancelUpdate);
        findViewById(R.id.upgrade_close).setVisibility(cancelUpdate ? View.VISIBLE : View.GONE);
    }

    public void setConfirmButton(String text, OnConfirmListener listener) {
        TextView button = findViewById(R.id.upgrade_confirm);
        button.setText(text);
        // Clicking does not dismiss the dialog; the listener decides whether it closes.
        button.setOnClickListener(v -> listener.onConfirm());
    }

    public void setCancelButton(String text, OnCancelListener listener) {
        TextView button = findViewById(R.id.upgrade_cancel);
        button.setText(text);
        // A null or empty text hides the cancel button, while its listener is still set.
        button.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        button.setOnClickListener(v -> listener.onCancel());
    }

    public void setOnCloseListener(OnCloseListener listener) {
        findViewById(R.id.upgrade_close).setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs.
            dismiss();
            listener.onClick();
        });
    }
}
