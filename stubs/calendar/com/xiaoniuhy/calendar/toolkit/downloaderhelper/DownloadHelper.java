// Stand-in for the maker's calendar module com.xiaoniuhy.calendar (no file of it in the first commit).
package com.xiaoniuhy.calendar.toolkit.downloaderhelper;

import java.util.ArrayList;
import java.util.List;

/** The calendar module's pending downloads; the main screen clears them when it starts. */
public class DownloadHelper {
    private static final DownloadHelper INSTANCE = new DownloadHelper();
    private final List<String> requests = new ArrayList<>();

    public static DownloadHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void clearAllRequest() {
        requests.clear();
    }
}
