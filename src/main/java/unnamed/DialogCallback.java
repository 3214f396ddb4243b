package unnamed;

import java.util.List;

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

    default void onAccept(String data) {
    }

    default void onRefuse(String data) {
    }

    default void onPermissionSuccess() {
        PermissionCallbackDefaults.defaultPermissionSuccess(this);
    }

    default void onPermissionFailure(List<String> permissions) {
        PermissionCallbackDefaults.defaultPermissionFailure(this, permissions);
    }

    default void onPermissionFailureWithAskNeverAgain(List<String> permissions) {
        PermissionCallbackDefaults.defaultPermissionFailureAskNever(this, permissions);
    }

    /** The reason for a permission was shown, or refused, for the trigger. */
    default void onRationaleShown(String trigger) {
    }

    default void onRationaleDenied(String trigger) {
    }
}
