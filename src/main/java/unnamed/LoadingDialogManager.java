/*
 * Keeps at most one loading dialog: show dismisses the current one before showing the new one, and
 * dismiss forgets it even when it was no longer showing.
 */
package unnamed;

import android.app.Dialog;

/** The one loading dialog shown at a time. */
public final class LoadingDialogManager {
    private static final LoadingDialogManager INSTANCE = new LoadingDialogManager();
    private Dialog dialog;

    public static LoadingDialogManager getInstance() {
        return INSTANCE;
    }

    public void show(Dialog newDialog) {
        dismiss();
        dialog = newDialog;
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
