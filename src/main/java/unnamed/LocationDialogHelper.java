package unnamed;

/** Closes the location dialog that is open (the dialog queue then shows the next one). */
public class LocationDialogHelper {
    public static void dismiss() {
        DialogManager.getInstance().dismissAll();
    }
}
