/*
 * Callers set these public fields before handing the object to RegularDialogFactory. Only
 * cancelable has an explicit default, so the ints start at 0, which the factory treats as unset
 * for icon, mask and background.
 */
package unnamed;

import java.util.List;

/** What a permission or protocol dialog shows; colours and backgrounds are resource ids. */
public class RegularDialogParams {
    public String title;
    public String content;
    public String positiveText;
    public String negativeText;
    public String settingTips;
    public String[] highlights;
    public String[] permissions;
    public List<SuspendItem> items;
    public boolean showCloseButton;
    public boolean showIcon;
    public boolean showSettingsButton;
    public boolean cancelable = true;
    public int iconRes;
    public int maskColor;
    public int backgroundRes;
    public int suspendBackgroundRes;
    public int titleColor;
    public int contentColor;
    public int negativeTextColor;
    public int dividerColor;
    public int itemBgColor;
}
