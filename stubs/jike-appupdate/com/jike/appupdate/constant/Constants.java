// Stand-in for the maker's app-update library com.jike.appupdate (no file of it in the first commit).
package com.jike.appupdate.constant;

/** How an accepted update downloads. */
public class Constants {
    public static final int FRONT_DOWNLOAD = 1;
    public static final int SILENT_DOWNLOAD = 2;
}
