// Stand-in for the Tencent GDT (YLH) ad SDK, which no registry serves: it loads no ad and
// reports "no ad" through the listeners the callers already handle.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
