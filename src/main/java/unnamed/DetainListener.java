package unnamed;

import java.util.List;

/**
 * Answers of the privacy-consent dialogs. The dialog code reports the buttons as onConfirm and
 * onCancel; the screens implement them as onAgree and onDisagree.
 */
public interface DetainListener {
    void onAgree();

    void onDisagree();

    void onPermissionSuccess();

    void onPermissionFailure(List<String> permissions);

    void onPermissionFailureWithAskNeverAgain(List<String> permissions);

    default void onConfirm() {
        onAgree();
    }

    default void onCancel() {
        onDisagree();
    }
}
