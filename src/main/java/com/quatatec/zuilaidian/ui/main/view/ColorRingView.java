package com.quatatec.zuilaidian.ui.main.view;

import com.quatatec.zuilaidian.base.MvpView;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingCatBean;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingRecommendBean;

/**
 * The ringtone lists: the first categories, more categories, then the recommended ringtones.
 */
public interface ColorRingView extends MvpView {

    void onCatLoaded(ColorRingCatBean colorRingCatBean);

    void onCatLoadedMore(ColorRingCatBean colorRingCatBean);

    void onRecommendLoaded(ColorRingRecommendBean recommendBean);

    void showNoNetwork();
}
