package com.pelvivel.jk.weather.constant;

/** The answer a user gave to a permission request, as stored and reported. */
public enum PermissionStatus {
    PermissionSuccess("PermissionSuccess"),
    PermissionFailure("PermissionFailure"),
    PermissionFailureWithAskNeverAgain("PermissionFailureWithAskNeverAgain");

    private final String name;

    PermissionStatus(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
