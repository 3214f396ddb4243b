package com.quatatec.zuilaidian.ui.main.fragment;

import android.widget.LinearLayout;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.base.SimpleFragment;

/**
 * The recommend page: its web container, which RecommendFragment_ViewBinding binds.
 */
public class RecommendFragment extends SimpleFragment {

    LinearLayout mLinearLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }
}
