package unnamed;

import android.content.Context;

import com.quatatec.statusview.StatusView;

/** The no-network view of a page: its retry button loads the page again. */
public class NetworkErrorHelper {
    private final Context context;
    private final StatusView statusView;

    public NetworkErrorHelper(Context context, StatusView statusView) {
        this.context = context;
        this.statusView = statusView;
    }

    public void bindRetry(RefreshableFragment fragment) {
        if (statusView != null) {
            statusView.setOnRetryListener(v -> {
                statusView.setCurViewGone();
                fragment.retry();
            });
        }
    }
}
