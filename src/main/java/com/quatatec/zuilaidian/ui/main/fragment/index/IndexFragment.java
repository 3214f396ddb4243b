/*
 * Builds the home screen's three swipeable tabs: two VideoListFragment pages with list types 1 and
 * 2, and one VideoSortListFragment page, shown in a ViewPager that a SlidingTabLayout follows.
 * initData pads the container below the status bar, then installs the adapter and a page listener.
 * On each page change the listener reports the selection to EventStatistics and moves the bold
 * title style from the previous tab to the new one. currentPosition is the state that listener
 * keeps between calls, and selectTab lets other code switch tabs by index.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.graphics.Typeface;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.base.SimpleFragment;
import com.quatatec.zuilaidian.base.TabAdapter;
import com.quatatec.zuilaidian.utils.EventStatistics;
import com.quatatec.zuilaidian.widget.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 首页
 */

public class IndexFragment extends SimpleFragment {

    /**
     * Titles set both the tab count and the page order, so they must stay in step with the
     * fragments array built in initData.
     */
    private String[] tabTitles = {"热门", "最新", "分类"};
    private Fragment[] fragments;
    private List<com.flyco.tablayout.listener.CustomTabEntity> tabEntities = new ArrayList<>();

    @BindView(R.id.container_frame_ly)
    FrameLayout mContainerFrameLy;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Index of the tab whose title is currently bold; it starts at 0 to match the bold style set
     * at the end of initData.
     */
    private int currentPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initData() {
        int statusHeight = StatusBarUtils.getStatusBarHeight();
        // Top padding equal to the status bar height keeps the tabs from being drawn under it.
        mContainerFrameLy.setPadding(0, statusHeight, 0, 0);
        fragments = new Fragment[]{VideoListFragment.newInstance(1), VideoListFragment.newInstance(2), new VideoSortListFragment()};
        for (int i = 0; i < tabTitles.length; i++) {
            // The anonymous entity needs a final copy of i to capture; each entity returns its own
            // title and 0 for both icons.
            final int position = i;
            tabEntities.add(new com.flyco.tablayout.listener.CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return tabTitles[position];
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        viewpager.setAdapter(new TabAdapter(getFragmentManager(), tabTitles, fragments));
        // A limit equal to the tab count keeps all three pages alive once they are created, so
        // switching tabs does not rebuild them.
        viewpager.setOffscreenPageLimit(tabTitles.length);
        tablayout.setViewPager(viewpager, tabTitles);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                EventStatistics.onIndexTabSelected(position);
                // For example, moving from tab 0 to tab 2 sets title 0 back to normal, bolds title
                // 2 and stores 2.
                tablayout.getTitleView(currentPosition).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tablayout.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                currentPosition = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first page is shown without a selection event, so its title is made bold here
        // directly.
        tablayout.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public void selectTab(int nub) {
        // nub is a tab index in tabTitles order, from 0 to 2.
        tablayout.setCurrentTab(nub);
    }
}
