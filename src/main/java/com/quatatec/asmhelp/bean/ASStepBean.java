package com.quatatec.asmhelp.bean;

import java.io.Serializable;

/**
 * One step of a fix: the text to find on the system page and how to act on it ("click" the
 * found item, "system" the back key); the toast shown when the step fails.
 */
public class ASStepBean implements Serializable {

    public String find_text;
    public String click_type;
    public String clickFailToast;

    public String getClick_type() {
        return click_type;
    }

    public String getClickFailToast() {
        return clickFailToast;
    }
}
