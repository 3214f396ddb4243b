package unnamed;

/** The news channel tab shown now (name and index), read by the feed's statistics. */
public class NewsTabHelper {
    private static String tabName = "";
    private static int tabIndex;

    public static String getTabName() {
        return tabName;
    }

    public static void setTabName(String name) {
        tabName = name;
    }

    public static void setTabIndex(int index) {
        tabIndex = index;
    }

    /** The index of the tab shown, as text. */
    public static String getTabPosition() {
        return String.valueOf(tabIndex);
    }
}
