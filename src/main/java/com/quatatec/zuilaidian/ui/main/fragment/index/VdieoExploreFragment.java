/*
 * Supplies the video list layout to SimpleFragment through getLayoutId. The RecyclerView field is
 * filled in by VdieoExploreFragment_ViewBinding, and initData does nothing.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.base.SimpleFragment;

import java.util.ArrayList;
import java.util.List;

public class VdieoExploreFragment extends SimpleFragment {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView; // 视频列表 RecyclerView

  private List<Integer> itemIds = new ArrayList<>();

  @Override
  protected void initData() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_videolist_list;
  }
}
