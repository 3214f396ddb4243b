/*
 * A title-less dialog the user cannot cancel, showing download progress in percent on the
 * download_progress bar of its layout.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.pelvivel.jk.weather.R;

/** Progress of a foreground update download, in percent. */
public class DownloadDialog extends Dialog {
    public DownloadDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download);
        setCancelable(false);
    }

    /**
     * Stretches the dialog's own window to full width and content height; getWindow can be null,
     * hence the check.
     */
    public void initWindow(Window activityWindow) {
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Looks the bar up on each call, so it relies on the layout set in the constructor;
     * ProgressBar keeps the value within its range.
     */
    public void setProgress(int progress) {
        ((ProgressBar) findViewById(R.id.download_progress)).setProgress(progress);
    }
}
