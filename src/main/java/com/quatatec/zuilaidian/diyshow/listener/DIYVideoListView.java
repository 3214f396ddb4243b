/*
 * Callback contract for the video list; it extends ItemClickListener so it can be passed where
 * holders expect one, and DIYVideoViewHolder calls onVideoClicked with the tapped bean.
 */
package com.quatatec.zuilaidian.diyshow.listener;

import com.quatatec.zuilaidian.ui.main.listener.ItemClickListener;

import java.util.List;

/**
 * Description 点击事件
 */

public interface DIYVideoListView extends ItemClickListener {

    void onVideoListLoaded(List<Object> objectList);

    void onVideoClicked(Object object);
}
