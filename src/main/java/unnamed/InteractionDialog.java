package unnamed;

import android.app.Dialog;
import android.content.Context;

/** The home interaction (operate) dialog. */
public class InteractionDialog extends Dialog {
    public InteractionDialog(Context context) {
        super(context);
    }
}
