package unnamed;

/** One row of the floating-window dialog: icon, text and its colour (resource ids). */
public class SuspendItem {
    public int textColor;
    public int iconRes;
    public String text;
}
