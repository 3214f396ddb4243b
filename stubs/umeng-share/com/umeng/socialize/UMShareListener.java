// Stand-in for the Umeng share and sign-in SDK, which no registry serves: it shares nothing and
// signs nobody in; each share and sign-in reports the error "not available" to the caller's
// listener.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
