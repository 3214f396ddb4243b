/*
 * Reuses VideoListAdapter2 for the favourites grid and turns the FavoriteVideoView into its click
 * callback.
 */
package com.quatatec.zuilaidian.ui.main.adapter;

import android.content.Context;

import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.contract.FavoriteVideoView;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoListAdapter2;

import java.util.List;

/**
 * The favourites grid: the same cells as the home grids.
 */
public class VideoGridAdapter extends VideoListAdapter2 {

    public VideoGridAdapter(List<VideoListBean.DataBean.RowsBean> videos, Context context, FavoriteVideoView view) {
        // The method reference is bound to this view once, so every cell's click goes to that same
        // view's onVideoClick.
        super(videos, context, view::onVideoClick);
    }
}
