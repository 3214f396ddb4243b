/*
 * Every entry point fills its dialog through fill, which sets the texts and highlights and wires
 * both buttons. The plain and protocol dialogs inflate regular_dialog in build; the suspend-window
 * dialog is a SuspendWindowDialog made from the params and filled the same way. Each entry point
 * shows the dialog before returning it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.pelvivel.jk.weather.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the permission and protocol dialogs from RegularDialogParams. The positive button asks
 * the system for params.permissions (or opens the app's settings page when showSettingsButton is
 * set) and reports the answer to the listener; the negative button reports onNeverClick.
 */
public class RegularDialogFactory {

    public static Dialog showDialog(FragmentActivity activity, RegularDialogParams params, PermissionListener2 listener) {
        return createDialog(activity, params, listener);
    }

    /**
     * The links row is hidden unless this is called, and its two links call the listener without
     * dismissing the dialog.
     */
    public static Dialog createProtocolDialog(FragmentActivity activity, RegularDialogParams params, PermissionListener2 listener) {
        Dialog dialog = build(activity, params, listener);
        dialog.findViewById(R.id.regular_links).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.regular_user_protocol).setOnClickListener(v -> listener.onUserProtocolClick());
        dialog.findViewById(R.id.regular_privacy_policy).setOnClickListener(v -> listener.onPrivacyPolicyClick());
        dialog.show();
        return dialog;
    }

    public static Dialog createDialog(FragmentActivity activity, RegularDialogParams params, PermissionListener2 listener) {
        Dialog dialog = build(activity, params, listener);
        dialog.show();
        return dialog;
    }

    public static Dialog createSettingDialog(FragmentActivity activity, RegularDialogParams params, PermissionListener2 listener) {
        return createDialog(activity, params, listener);
    }

    /**
     * fill looks views up by the regular_ ids and sets text on the title, content and buttons
     * without checking for null, so this dialog's layout must contain those views.
     */
    public static SuspendWindowDialog createSuspendWindowDialog(FragmentActivity activity, RegularDialogParams params, PermissionListener2 listener) {
        SuspendWindowDialog dialog = new SuspendWindowDialog(activity, params);
        fill(dialog, activity, params, listener);
        dialog.show();
        return dialog;
    }

    private static Dialog build(FragmentActivity activity, RegularDialogParams params, PermissionListener2 listener) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.regular_dialog);
        fill(dialog, activity, params, listener);
        return dialog;
    }

    private static void fill(Dialog dialog, FragmentActivity activity, RegularDialogParams params, PermissionListener2 listener) {
        dialog.setCancelable(params.cancelable);
        // Any non-zero maskColor only makes the window background transparent with
        // ColorDrawable(0); the colour value itself is not drawn here, and zero keeps the default
        // window background.
        if (dialog.getWindow() != null && params.maskColor != 0) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        View root = dialog.findViewById(R.id.regular_root);
        if (params.backgroundRes != 0) {
            root.setBackgroundResource(params.backgroundRes);
        }
        ImageView icon = dialog.findViewById(R.id.regular_icon);
        if (params.showIcon && params.iconRes != 0) {
            icon.setImageResource(params.iconRes);
            icon.setVisibility(View.VISIBLE);
        }
        TextView title = dialog.findViewById(R.id.regular_title);
        title.setText(params.title);
        TextView content = dialog.findViewById(R.id.regular_content);
        content.setText(highlight(activity, params.content, params.highlights));
        TextView tips = dialog.findViewById(R.id.regular_setting_tips);
        if (!TextUtils.isEmpty(params.settingTips)) {
            tips.setText(params.settingTips);
            tips.setVisibility(View.VISIBLE);
        }
        TextView positive = dialog.findViewById(R.id.regular_positive);
        positive.setText(params.positiveText);
        TextView negative = dialog.findViewById(R.id.regular_negative);
        negative.setText(params.negativeText);
        // The dialog closes and the listener hears the click before settings open or the
        // permission request starts.
        positive.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onOkClick(v);
            // With showSettingsButton set, no permission is requested, so no permission callback
            // follows this click.
            if (params.showSettingsButton) {
                openSettings(activity);
            } else {
                request(activity, params.permissions, listener);
            }
        });
        negative.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onNeverClick(v);
        });
    }

    /**
     * Colours only the first match of each word. For example, "allow location" with highlights
     * {"location", "none"} colours characters 6 to 14 and skips "none", which is absent. Null or
     * empty words are skipped, and null text gives "".
     */
    private static CharSequence highlight(Activity activity, String text, String[] highlights) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        if (highlights != null) {
            int color = ContextCompat.getColor(activity, R.color.color_mjb_permission_high);
            for (String word : highlights) {
                int start = TextUtils.isEmpty(word) ? -1 : text.indexOf(word);
                if (start >= 0) {
                    spannable.setSpan(new ForegroundColorSpan(color), start, start + word.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannable;
    }

    /**
     * Opens this app's system details page by its package URI; if starting it throws, the error is
     * only logged.
     */
    private static void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            LogUtils2.e("RegularDialog", "no settings page: " + e);
        }
    }

    /** Asks for the permissions and reports success, refusal or refusal for good. */
    private static void request(FragmentActivity activity, String[] permissions, PermissionListener2 listener) {
        // With no permissions there is no request and no listener call.
        if (permissions == null || permissions.length == 0) {
            return;
        }
        PermissionChecker checker = new PermissionChecker(activity);
        // toList gathers every emitted result into one list, so the listener gets a single call; a
        // stream error reports failure with an empty list.
        checker.requestEach(permissions).toList().subscribe(results -> {
            List<String> denied = new ArrayList<>();
            boolean neverAsk = false;
            for (PermissionResult result : results) {
                if (!result.granted) {
                    denied.add(result.name);
                    // One denied permission that no longer shows a rationale turns the whole
                    // outcome into the never-ask-again case, which still lists every denied name.
                    neverAsk |= !result.shouldShowRationale;
                }
            }
            // Success also needs one result per requested permission. For example, two permissions
            // with only one granted result emitted lead to onPermissionFailure with an empty list.
            if (denied.isEmpty() && results.size() == permissions.length) {
                listener.onPermissionSuccess();
            } else if (neverAsk) {
                listener.onPermissionFailureWithAskNeverAgain(denied);
            } else {
                listener.onPermissionFailure(denied);
            }
        }, error -> listener.onPermissionFailure(new ArrayList<>()));
    }
}
