package unnamed;

import android.content.Context;

/** A CommonDialog, optionally with a theme (style resource). */
public class AppDialogWithView extends CommonDialog {
    public AppDialogWithView(Context context, int layoutId) {
        super(context, layoutId);
    }

    public AppDialogWithView(Context context, int layoutId, int themeRes) {
        super(context, layoutId, themeRes);
    }
}
