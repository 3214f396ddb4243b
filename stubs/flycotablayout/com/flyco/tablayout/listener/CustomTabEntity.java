// Stand-in for FlycoTabLayout, which no registry serves: a scrollable row of title tabs bound to
// a ViewPager, with the selected tab highlighted and underlined. No XML attributes are read.
package com.flyco.tablayout.listener;

/** A tab's title and its selected and unselected icons. */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
