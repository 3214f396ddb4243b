package unnamed;

/** Texts and colours (resource ids) of the permission dialogs. */
public class PermissionDialogConfig {
    public String permissionDesc;
    public String permissionItems;
    public String protocolText;
    public int highlightColor;
    public int themeColor;
    public int buttonColor;
    public int linkColor;
}
