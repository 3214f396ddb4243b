package unnamed;

/** Answer of the logout and logoff dialogs. */
public interface LogoutCallback {
    void onConfirm();

    void clickCancel();
}
