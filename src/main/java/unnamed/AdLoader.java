package unnamed;

import android.content.Context;

/** Loads one ad for an ad id. */
public interface AdLoader {
    void loadAd(Context context, String adId, AdLoadCallback callback);
}
