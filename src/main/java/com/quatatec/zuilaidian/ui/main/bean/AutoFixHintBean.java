/*
 * Holds one hint entry: an id, two int icon values for the selected and unselected states, a text,
 * an int allowRes value and an allow flag, all settable through the full constructor or through
 * individual setters.
 */
package com.quatatec.zuilaidian.ui.main.bean;

public class AutoFixHintBean {
    private int id = 0;
    private int hintIconSelect;
    private int hintIconUnSelect;
    private String hintText;
    private int allowRes;

    /**
     * Leaves id and the other int fields at 0, hintText null and isAllow false until setters run.
     */
    public AutoFixHintBean() {
    }

    public AutoFixHintBean(int id, int hintIconSelect, int hintIconUnSelect, String hintText, int allowRes, boolean isAllow) {
        this.id = id;
        this.hintIconSelect = hintIconSelect;
        this.hintIconUnSelect = hintIconUnSelect;
        this.hintText = hintText;
        this.allowRes = allowRes;
        this.isAllow = isAllow;
    }

    private boolean isAllow;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHintIconSelect() {
        return hintIconSelect;
    }

    public void setHintIconSelect(int hintIconSelect) {
        this.hintIconSelect = hintIconSelect;
    }

    public int getHintIconUnSelect() {
        return hintIconUnSelect;
    }

    public void setHintIconUnSelect(int hintIconUnSelect) {
        this.hintIconUnSelect = hintIconUnSelect;
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public int getAllowRes() {
        return allowRes;
    }

    public void setAllowRes(int allowRes) {
        this.allowRes = allowRes;
    }

    /**
     * The boolean getter is named isAllow() and its setter setAllow(), so the field isAllow is
     * reached only through those names.
     */
    public boolean isAllow() {
        return isAllow;
    }

    public void setAllow(boolean allow) {
        isAllow = allow;
    }
}
