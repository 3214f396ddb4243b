package com.quatatec.zuilaidian.commercial;

/**
 * Hears a shown feed ad: shown, clicked.
 */
public interface AdCallback {

    void onAdShow();

    void onAdClicked();
}
