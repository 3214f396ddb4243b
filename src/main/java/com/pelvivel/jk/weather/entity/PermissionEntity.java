package com.pelvivel.jk.weather.entity;

/** Titles of the permissions still asked for at start. */
public class PermissionEntity {
    public String readPhoneTitle;
    public String writeStorageTitle;
}
