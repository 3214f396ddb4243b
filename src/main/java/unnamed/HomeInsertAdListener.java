/*
 * Runs the home interstitial inside the dialog queue: an arriving ad opens an InsertAdDialog set
 * as the current dialog, and each outcome ends in finish, which clears homeInsertShowing and lets
 * the handler move the queue on.
 */
package unnamed;

import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.listener.AdListener;

/** Shows the home interstitial when it arrives; either way the dialog queue moves on once it is done. */
public class HomeInsertAdListener implements AdListener {
    private final DialogManager.DialogHandler handler;

    public HomeInsertAdListener(DialogManager.DialogHandler handler) {
        this.handler = handler;
    }

    @Override
    public void adSuccess(AdInfo adInfo) {
        // A missing ad view or a gone or finishing activity still calls finish, so the queue does
        // not wait on an ad that cannot show.
        if (adInfo == null || adInfo.getAdView() == null || handler.activity == null || handler.activity.isFinishing()) {
            finish();
            return;
        }
        InsertAdDialog dialog = DialogManager.setCurrentDialog(new InsertAdDialog(handler.activity, adInfo.getAdView()));
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }

    @Override
    public void adError(AdInfo adInfo, int errorCode, String errorMsg) {
        finish();
    }

    @Override
    public void adExposed(AdInfo adInfo) {
    }

    @Override
    public void adClicked(AdInfo adInfo) {
    }

    @Override
    public void adClose(AdInfo adInfo) {
        // With a dialog open, dismissing it reaches finish through the dismiss listener; only when
        // none is open does finish run here directly.
        if (DialogManager.getCurrentDialog() != null) {
            DialogManager.getCurrentDialog().dismiss();
        } else {
            finish();
        }
    }

    private void finish() {
        DialogManager.homeInsertShowing = false;
        handler.onDialogDismiss();
    }
}
