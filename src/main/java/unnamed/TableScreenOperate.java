package unnamed;

import android.app.Dialog;
import android.content.Context;

/** The full-screen operate dialog of the home tab. */
public class TableScreenOperate extends Dialog {
    public TableScreenOperate(Context context) {
        super(context);
    }
}
