/*
 * Records six boolean flags, one per permission name, each defaulting to false and exposed through
 * is/set accessor pairs.
 */
package com.quatatec.zuilaidian.ui.main.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or renaming a field changes it and stops older serialized copies from being read.
 */
public class PermissionBean implements Serializable{

    private boolean RECORD_AUDIO;

    private boolean CALL_PHONE;
    private boolean READ_CONTACTS;
    private boolean READ_CALL_LOG;
    private boolean READ_EXTERNAL_STORAGE;
    private boolean READ_PHONE_STATE;


    /**
     * Each getter simply reports the stored flag; nothing here queries the system, so values
     * reflect only what a setter last wrote.
     */
    public boolean isRECORD_AUDIO() {
        return RECORD_AUDIO;
    }

    public void setRECORD_AUDIO(boolean RECORD_AUDIO) {
        this.RECORD_AUDIO = RECORD_AUDIO;
    }

    public boolean isCALL_PHONE() {
        return CALL_PHONE;
    }

    public void setCALL_PHONE(boolean CALL_PHONE) {
        this.CALL_PHONE = CALL_PHONE;
    }

    public boolean isREAD_CONTACTS() {
        return READ_CONTACTS;
    }

    public void setREAD_CONTACTS(boolean READ_CONTACTS) {
        this.READ_CONTACTS = READ_CONTACTS;
    }

    public boolean isREAD_CALL_LOG() {
        return READ_CALL_LOG;
    }

    public void setREAD_CALL_LOG(boolean READ_CALL_LOG) {
        this.READ_CALL_LOG = READ_CALL_LOG;
    }

    public boolean isREAD_EXTERNAL_STORAGE() {
        return READ_EXTERNAL_STORAGE;
    }

    public void setREAD_EXTERNAL_STORAGE(boolean READ_EXTERNAL_STORAGE) {
        this.READ_EXTERNAL_STORAGE = READ_EXTERNAL_STORAGE;
    }

    public boolean isREAD_PHONE_STATE() {
        return READ_PHONE_STATE;
    }

    public void setREAD_PHONE_STATE(boolean READ_PHONE_STATE) {
        this.READ_PHONE_STATE = READ_PHONE_STATE;
    }
}
