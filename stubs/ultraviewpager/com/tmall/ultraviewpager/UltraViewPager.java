// Stand-in for UltraViewPager (com.tmall.ultraviewpager), whose served build is compiled against
// the support library: a ViewPager in a RelativeLayout with an optional dot indicator drawn over
// it from the given bitmaps. Only the members the apps call.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UltraViewPager extends RelativeLayout {
    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    private final ViewPager viewPager;
    private UltraViewPagerIndicator pagerIndicator;

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        // The attributes reach only RelativeLayout in this stub, unlike UltraViewPager, which also
        // reads its own pager attributes from them.
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pagerIndicator != null) {
                    pagerIndicator.invalidate();
                }
            }
        });
    }

    ViewPager getViewPager() {
        return viewPager;
    }

    /** Starts a new indicator; build() on it shows it over the pages. */
    public IUltraIndicatorBuilder initIndicator() {
        disableIndicator();
        pagerIndicator = new UltraViewPagerIndicator(getContext(), this);
        return pagerIndicator;
    }

    public IUltraIndicatorBuilder getIndicator() {
        return pagerIndicator;
    }

    private void disableIndicator() {
        if (pagerIndicator != null) {
            removeView(pagerIndicator);
            pagerIndicator = null;
        }
    }

    void showIndicator(UltraViewPagerIndicator indicator, int gravity, int left, int top, int right, int bottom) {
        removeView(indicator);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        lp.addRule(horizontal == Gravity.LEFT ? ALIGN_PARENT_LEFT
                : horizontal == Gravity.RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        lp.addRule(vertical == Gravity.TOP ? ALIGN_PARENT_TOP
                : vertical == Gravity.CENTER_VERTICAL ? CENTER_VERTICAL : ALIGN_PARENT_BOTTOM);
        lp.setMargins(left, top, right, bottom);
        addView(indicator, lp);
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        if (pagerIndicator != null) {
            pagerIndicator.requestLayout();
        }
    }
}
