// Stand-in for the Tencent GDT (YLH) ad SDK, which no registry serves: it loads no ad and
// reports "no ad" through the listeners the callers already handle.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.AdError;

/** Requests native ads; every request is answered on the main thread with onNoAD. */
public class NativeUnifiedAD {
    /** The SDK's code for "no ad fills this request". */
    private static final int NO_AD = 5004;

    private final NativeADUnifiedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int maxVideoDuration;
    private int videoPlayPolicy;
    private int videoADContainerRender;
    private DownAPPConfirmPolicy downAPPConfirmPolicy = DownAPPConfirmPolicy.Default;

    public NativeUnifiedAD(Context context, String appId, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void setMaxVideoDuration(int maxVideoDuration) {
        this.maxVideoDuration = maxVideoDuration;
    }

    public void setVideoPlayPolicy(int videoPlayPolicy) {
        this.videoPlayPolicy = videoPlayPolicy;
    }

    public void setVideoADContainerRender(int videoADContainerRender) {
        this.videoADContainerRender = videoADContainerRender;
    }

    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy downAPPConfirmPolicy) {
        this.downAPPConfirmPolicy = downAPPConfirmPolicy;
    }

    public void loadData(int count) {
        mainHandler.post(() -> listener.onNoAD(new AdError(NO_AD, "no ad: the GDT stand-in loads no ads")));
    }
}
