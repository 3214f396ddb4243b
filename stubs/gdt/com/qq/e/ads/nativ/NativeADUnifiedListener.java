// Stand-in for the Tencent GDT (YLH) ad SDK, which no registry serves: it loads no ad and
// reports "no ad" through the listeners the callers already handle.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
