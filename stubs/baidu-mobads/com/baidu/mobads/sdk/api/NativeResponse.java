// Stand-in for the Baidu Mobads ad SDK, which no registry serves: it loads no ad, so no
// NativeResponse is ever made; the permission switches are only remembered.
package com.baidu.mobads.sdk.api;

import android.view.View;

/** A loaded Baidu native ad; none is made, since the stand-in loads no ad. */
public interface NativeResponse {
    String getTitle();

    String getDesc();

    boolean isNeedDownloadApp();

    void handleClick(View view);

    void recordImpression(View view);
}
