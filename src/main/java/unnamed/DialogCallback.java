package unnamed;

/** Button answers of the app's dialogs; a screen overrides the ones its dialog has. */
public interface DialogCallback {
    default void onConfirm(String data) {
    }

    default void clickCancel() {
    }

    default void onGoToSettings(String data) {
    }

    default void onLocateClick(String type) {
    }

    default void onSettingsClick(String type) {
    }
}
