// Stand-in for the maker's app-update library com.jike.appupdate (no file of it in the first commit).
package com.jike.appupdate.bean;

/** Statistics of the last update dialog. */
public class UpdateStatisticBean {
    private String versionCode;
    private String updateType;
    private String cycle;
    private String againCycle;
    private String downloadEnvironment;

    public String getVersionCode() {
        return versionCode;
    }

    public String getUpdateType() {
        return updateType;
    }

    public String getCycle() {
        return cycle;
    }

    public String getAgainCycle() {
        return againCycle;
    }

    public String getDownloadEnvironment() {
        return downloadEnvironment;
    }
}
