// Stand-in for the maker's com.comm libary module's SmartTabLayout, which no registry serves (nor
// the tab library it is named after): a scrolling strip of one tab per page of a ViewPager. A tab is
// the layout named by the attribute stl_customTabTextLayoutId (its text in stl_customTabTextViewId),
// or a plain text; the current page's tab is selected.
package com.comm.libary.smarttablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SmartTabLayout extends HorizontalScrollView {
    private final LinearLayout tabStrip;
    private int tabLayoutId;
    private int tabTextViewId;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private final ViewPager.OnPageChangeListener internalListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("stl_customTabTextLayoutId".equals(attrs.getAttributeName(i))) {
                tabLayoutId = attrs.getAttributeResourceValue(i, 0);
            } else if ("stl_customTabTextViewId".equals(attrs.getAttributeName(i))) {
                tabTextViewId = attrs.getAttributeResourceValue(i, 0);
            }
        }
    }

    /** Told of the pager's page changes, after the tabs follow them. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /** One tab per page of the pager's adapter, titled with its page title; a tapped tab shows its page. */
    public void setViewPager(ViewPager pager) {
        tabStrip.removeAllViews();
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(internalListener);
        }
        viewPager = pager;
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        pager.addOnPageChangeListener(internalListener);
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = createTab(adapter.getPageTitle(i));
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabStrip.addView(tab);
        }
        select(pager.getCurrentItem());
    }

    public View getTabAt(int position) {
        return tabStrip.getChildAt(position);
    }

    private View createTab(CharSequence title) {
        if (tabLayoutId != 0) {
            View tab = LayoutInflater.from(getContext()).inflate(tabLayoutId, tabStrip, false);
            ((TextView) tab.findViewById(tabTextViewId)).setText(title);
            return tab;
        }
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(24, 0, 24, 0);
        tab.setText(title);
        return tab;
    }

    private void select(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
    }
}
