package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/** The home interstitial: an ad view in a dialog. */
public class InsertAdDialog extends Dialog {
    public InsertAdDialog(Context context, View adView) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(adView);
    }
}
