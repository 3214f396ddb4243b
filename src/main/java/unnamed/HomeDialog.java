package unnamed;

import android.app.Dialog;
import android.content.Context;

/** A dialog the home tab opens over its page. */
public class HomeDialog extends Dialog {
    public HomeDialog(Context context) {
        super(context);
    }
}
