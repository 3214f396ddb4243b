// Stand-in for UltraViewPager (com.tmall.ultraviewpager), whose served build is compiled against
// the support library: a ViewPager in a RelativeLayout with an optional dot indicator drawn over
// it from the given bitmaps. Only the members the apps call.
package com.tmall.ultraviewpager;

import android.graphics.Bitmap;

/** Sets up the pager's indicator; build() shows it. */
public interface IUltraIndicatorBuilder {
    IUltraIndicatorBuilder setNormalIcon(Bitmap bitmap);

    IUltraIndicatorBuilder setFocusIcon(Bitmap bitmap);

    IUltraIndicatorBuilder setIndicatorPadding(int indicatorPadding);

    IUltraIndicatorBuilder setMargin(int left, int top, int right, int bottom);

    IUltraIndicatorBuilder setGravity(int gravity);

    IUltraIndicatorBuilder setOrientation(UltraViewPager.Orientation orientation);

    void build();
}
