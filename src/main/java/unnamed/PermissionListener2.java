/*
 * Every method has an empty default body, so an implementer overrides only the answers it handles
 * and the rest are dropped without effect. Nothing in the interface calls them; the owner of a
 * listener decides when each one runs.
 */
package unnamed;

import android.view.View;

import java.util.List;

/** Answers of the permission and protocol dialogs; a screen overrides the ones it needs. */
public interface PermissionListener2 {
    default void onOkClick(View view) {
    }

    default void onNeverClick(View view) {
    }

    default void onUserProtocolClick() {
    }

    default void onPrivacyPolicyClick() {
    }

    default void onPermissionSuccess() {
    }

    default void onPermissionFailure(List<String> list) {
    }

    default void onPermissionFailureWithAskNeverAgain(List<String> list) {
    }

    default void onPermissionStatus(List<String> list) {
    }

    default void onSuspendWindowStatus(boolean canDrawOverlays) {
    }

    default void onPermissionResult(List<String> granted) {
    }

    default void onRequestStart() {
    }

    default void onRequestFinished(boolean granted) {
    }

    default void onRequestCanceled() {
    }
}
