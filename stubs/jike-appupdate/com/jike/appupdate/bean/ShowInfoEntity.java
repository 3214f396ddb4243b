// Stand-in for the maker's app-update library com.jike.appupdate (no file of it in the first commit).
package com.jike.appupdate.bean;

/** The update dialog to show: its type, the new version and what changed. */
public class ShowInfoEntity {
    private int dialogType;
    private String newVersionName;
    private String changeDesc;

    public int getDialogType() {
        return dialogType;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public String getNewVersionName() {
        return newVersionName;
    }

    public String getChangeDesc() {
        return changeDesc;
    }
}
