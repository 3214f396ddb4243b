package com.quatatec.zuilaidian.utils.tikTok;

/**
 * The pages of a ViewPagerLayoutManager: the first laid out, one left, one settled on.
 */
public interface PageChangeListener {
    void onInitComplete();

    /** isNext: the page left was before the one now shown. */
    void onPageRelease(boolean isNext, int position);

    /** isBottom: the page is the last one. */
    void onPageSelected(int position, boolean isBottom);
}
