/*
 * Shows videos in a three-column grid for the user to pick one. initViews asks the injected
 * presenter to load videos; the list comes back through onVideoListLoaded, which appends it and
 * refreshes the adapter. Tapping a video reaches onVideoClicked, which opens DIYShowDetailActivity
 * with this screen's listType.
 */
package com.quatatec.zuilaidian.diyshow.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.injector.component.AppComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.diyshow.adapter.DIYVideoAdapter;
import com.quatatec.zuilaidian.diyshow.listener.DIYVideoListView;
import com.quatatec.zuilaidian.diyshow.presenter.DIYShowListPresenter;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.utils.TrackingEvents;

import java.util.ArrayList;
import java.util.List;

public class DIYShowListActivity extends BaseActivity<DIYShowListPresenter> implements DIYVideoListView {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.diy_back)
    ImageView diy_back;

    /**
     * This list is passed to the adapter's constructor. onVideoListLoaded appends to it and then
     * notifies the adapter.
     */
    private List<Object> dataList = new ArrayList<>();
    private DIYVideoAdapter adapter;
    /**
     * The same value sets the adapter's style and is passed to the detail screen, where it falls
     * through to the menu, wallpaper and completion screens.
     */
    private int listType = 7;


    @Override
    protected void initViews() {


        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new DIYVideoAdapter(dataList, context, this);
        recyclerView.setAdapter(adapter);
        adapter.setStyle(listType);


        presenter.loadVideos();

        TrackingEvents.trackEventAndSend("choose_video_page", "", "choose_video_page_view_page", "本地视频选择页面浏览");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diyshow_list;
    }

    @OnClick(R.id.diy_back)
    public void onBackClick(View view) {
        TrackingEvents.trackRawEvent("choose_video_page", "", "return_click", "返回按钮点击");
        finish();
    }

    @Override
    public void inject(AppComponent activityComponent) {
        activityComponent.injectDiyShowList(this);
    }

    @Override
    public void onVideoBeanLoaded(VideoListBean.DataBean.RowsBean dataBean) {

    }

    @Override
    public void onVideoPageLoaded(VideoListBean videoListBean, int totalCount) {

    }

    @Override
    public void showMessage(String s) {

    }


    @Override
    public void onPageReady() {

    }

    /**
     * Appends rather than replaces, so a second delivery adds to the items already shown instead
     * of replacing them.
     */
    @Override
    public void onVideoListLoaded(List<Object> list) {
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * The video is passed on as an Object. DIYShowDetailActivity casts it to Serializable when
     * building the intent and to DIYVideoBean when reading it back.
     */
    @Override
    public void onVideoClicked(Object videoBean) {
        TrackingEvents.trackRawEvent("choose_video_page", "", "choose_video_click", "视频选中点击");
        DIYShowDetailActivity.start(this, videoBean, listType);
    }
}
