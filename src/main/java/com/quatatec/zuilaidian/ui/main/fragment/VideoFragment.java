/*
 * Video tab fragment that inflates fragment_video, binds the ivMore image and sets light status
 * bar mode once its view exists. A flag records whether the fragment has been shown yet.
 */
package com.quatatec.zuilaidian.ui.main.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.base.SimpleFragment;
import com.quatatec.zuilaidian.widget.statusbar.StatusBarUtils;

public class VideoFragment extends SimpleFragment {
    @BindView(R.id.ivMore)
    ImageView mTvMore;
    /**
     * True until the first time onHiddenChanged reports the fragment visible. After that it stays
     * false.
     */
    private boolean firstShowPending = true;

    @Override
    protected void initViews() {
        getArguments();
        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Clears the flag only on the first transition to visible. Later transitions leave it
        // false.
        if (!hidden && firstShowPending) {
            firstShowPending = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isHidden();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtils.setStatusBarMode(getActivity(), true, false);
    }


}
