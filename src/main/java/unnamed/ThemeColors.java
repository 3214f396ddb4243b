package unnamed;

import android.graphics.Color;

/** Colours of the home title bar. */
public class ThemeColors {
    public static final int DEFAULT_TITLE_COLOR = Color.WHITE;
}
