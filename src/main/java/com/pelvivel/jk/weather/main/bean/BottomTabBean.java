/*
 * Holds, in public fields set by its single constructor, a tab's index, the fragment class to
 * show, its name, its selected and normal animation names, and the resource ids of its plain and
 * selected logos.
 */
package com.pelvivel.jk.weather.main.bean;

/** A bottom tab of the main screen and the fragment it shows. */
public class BottomTabBean {
    public int index;
    public Class<?> currentFragment;
    public String tabName;
    public String animationName;
    public String normalAnimationName;
    public int tabLogo;
    public int tabSelectedLogo;

    public BottomTabBean(int index, Class<?> currentFragment, String tabName, String animationName,
                         String normalAnimationName, int tabLogo, int tabSelectedLogo) {
        this.index = index;
        this.currentFragment = currentFragment;
        this.tabName = tabName;
        this.animationName = animationName;
        this.normalAnimationName = normalAnimationName;
        this.tabLogo = tabLogo;
        this.tabSelectedLogo = tabSelectedLogo;
    }
}
