// Stand-in for the maker's app-update module (com.jike.appupdate), which has no source here.
package com.jike.appupdate.oss;

import java.util.List;

/** Told the URLs of the uploaded images (those that uploaded). */
public interface ImageUploadCallback {
    void onComplete(List<String> urls);
}
