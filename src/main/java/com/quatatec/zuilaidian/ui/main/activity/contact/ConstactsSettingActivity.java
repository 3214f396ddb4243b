/*
 * Shows a list of contacts, each with the call-show video and ringtone set for it, plus a header
 * row for the default setting. The list is reloaded through ContactsLoader on every resume, and
 * the callback fills the adapter that initViews builds. Tapping a row or the header builds a
 * Bundle of video, ring and content values and navigates to the detail route. Empty row values
 * fall back to CallShowSetting defaults first. A scroll listener shows a sticky bar once the list
 * leaves the top, and clicking that bar scrolls back to the first position.
 */
package com.quatatec.zuilaidian.ui.main.activity.contact;

import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.injector.component.AppComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.common.listener.SafeClickListener;
import com.quatatec.zuilaidian.ui.main.presenter.ContactsPresenter;
import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.ui.main.widget.WrapRecyclerView;
import com.quatatec.zuilaidian.utils.DensityUtils;
import com.quatatec.zuilaidian.utils.DeviceTypeUtils;
import com.quatatec.zuilaidian.utils.TrackingEvents;
import com.quatatec.zuilaidian.utils.callhelper.ContactsCallback;
import com.quatatec.zuilaidian.utils.callhelper.ContactsLoader;
import com.quatatec.zuilaidian.utils.setting.CallShowSetting;
import com.quatatec.zuilaidian.widget.statusbar.StatusBarUtils;
import com.quatatec.zuilaidian.widget.titlebar.TitleBar;

import java.util.List;

/**
 * Registered under this route path; rows and the header open a sibling route with the same
 * "/main/" prefix.
 */
@Route(path = "/main/ConstactsSettingActivity")
public class ConstactsSettingActivity extends BaseActivity<ContactsPresenter> {
    @BindView(R.id.titBar)
    TitleBar titBar;
    @BindView(R.id.contacts_rv)
    WrapRecyclerView mRecyclerView;
    @BindView(R.id.error_layout)
    LinearLayout mErrorLayout;
    @BindView(R.id.error_tv)
    TextView mErrorTv;

    @BindView(R.id.sticky)
    TextView sticky;

    /**
     * Kept as a field because the scroll listener asks it for the first visible position and that
     * item's view.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Shared between initViews, which creates it, and the onResume load callback, which replaces
     * its data.
     */
    private BaseQuickAdapter adapter;

    /**
     * Header text views, filled once in initViews from the default CallShowSetting values.
     */
    TextView showNameTv;

    TextView ringNameTv;
    View headerView;

    @Override
    public void inject(AppComponent lazyApplicationComponent) {
        lazyApplicationComponent.injectConstactsSetting(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_setting;
    }

    @Override
    protected void initImmersive() {
        super.initImmersive();
        // For device type 2 the title bar is pushed down by the status bar height, so it does not
        // sit under the bar in immersive mode.
        if (DeviceTypeUtils.getDeviceType() == 2) {
            ((LinearLayout.LayoutParams) titBar.getLayoutParams()).topMargin = StatusBarUtils.getStatusBarHeight(this);
            StatusBarUtils.setImmersive(this, true, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading on each resume means changes made on the detail screen show up when the user
        // comes back.
        ContactsLoader.getInstance().loadContacts(this, new ContactsCallback() {
            @Override
            public void onError(String msg) {
                // Swaps the list for the error layout and shows the loader's message.
                mErrorLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                mErrorTv.setText(msg);
            }

            @Override
            public void onSuccess(List<ConstactsBean> mList) {
                // Any exception while applying the result is caught and printed, so a late
                // callback cannot crash the screen.
                try {
                    mErrorLayout.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // setNewData replaces the whole list rather than merging it.
                    adapter.setNewData(mList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initViews() {
        TrackingEvents.trackViewCallShowClick("");
        layoutManager = new LinearLayoutManager(this);


        mRecyclerView.setLayoutManager(layoutManager);
        // Assigned inline so the field and the RecyclerView hold the same adapter instance.
        mRecyclerView.setAdapter(adapter = new BaseQuickAdapter<ConstactsBean, BaseViewHolder>(R.layout.adapter_contacts_setting) {

            @Override
            protected void convert(BaseViewHolder helper, ConstactsBean item) {
                helper.setText(R.id.name_tv, item.contactName);
                if (DeviceTypeUtils.getDeviceType() == 2) {
                    helper.setTextColor(R.id.name_tv, Color.parseColor(""));
                    helper.setTextColor(R.id.show_name_tv, mContext.getResources().getColor(R.color.color_353535_60));
                    helper.setTextColor(R.id.ring_name_tv, mContext.getResources().getColor(R.color.color_353535_60));
                } else {
                    helper.setTextColor(R.id.name_tv, Color.parseColor(item.isSelect ? "" : ""));
                    helper.setTextColor(R.id.show_name_tv, Color.parseColor(item.isSelect ? "" : ""));
                    helper.setTextColor(R.id.ring_name_tv, Color.parseColor(item.isSelect ? "" : ""));
                }

                // isSelect drives both icons and the checkbox, so the three always agree for a
                // row.
                helper.setImageResource(R.id.shipin_logo, item.isSelect ? R.drawable.shipin_select_iv : R.mipmap.shipin_unselect_iv);
                helper.setImageResource(R.id.ring_iv, item.isSelect ? R.mipmap.ring_select_iv : R.mipmap.ring_unselect_iv);
                helper.setChecked(R.id.status_cb, item.isSelect);

                // Names over 8 characters are cut to their first 8 plus "...". A 10-character name
                // shows 8 characters and "...", an 8-character name shows whole, and a null or
                // empty name shows the placeholder text.
                final String name = !TextUtils.isEmpty(item.videoName) ? (item.videoName.length() > 8 ? (item.videoName.substring(0, 8) + "...") : item.videoName) : "还没有设置专属来电秀";

                final String ringName = !TextUtils.isEmpty(item.ringToneName) ?
                        (item.ringToneName.length() > 8 ? item.ringToneName.substring(0, 8) + "..." : item.ringToneName) : "还没有设置专属来电铃声哦";
                helper.setText(R.id.ring_name_tv, ringName);

                helper.setText(R.id.show_name_tv, name);

                // Set on every bind, so a recycled view's listener always captures the item now
                // bound to it.
                helper.setOnClickListener(R.id.item_ly, (v) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_video_name", item.videoName);

                    // A fresh CallShowSetting is read on each click, so the defaults reflect the
                    // settings at click time.
                    CallShowSetting callSetting = new CallShowSetting();

                    String imgUrl = TextUtils.isEmpty(item.videoCover) ? callSetting.getDefaultVideoCover() : item.videoCover;

                    String videoUrl = TextUtils.isEmpty(item.videoPath) ? callSetting.getDefaultVideoPath() : item.videoPath;

                    String ringUrl = TextUtils.isEmpty(item.ringUrl) ? callSetting.getDefaultRingUrl() : item.ringUrl;

                    String contentType = TextUtils.isEmpty(item.contentType) ? callSetting.getDefaultContentType() : item.contentType;
                    String contentId = TextUtils.isEmpty(item.contentId) ? callSetting.getDefaultContentId() : item.contentId;
                    String contentTit = TextUtils.isEmpty(item.contentTit) ? callSetting.getDefaultContentTitle() : item.contentTit;
                    // The category id and name fall back from the contact's id and name; only when
                    // those are empty are the default category values used.
                    String catId = TextUtils.isEmpty(item.contactId) ? callSetting.getDefaultCateId() : item.contactId;
                    String catName = TextUtils.isEmpty(item.contactName) ? callSetting.getDefaultCateName() : item.contactName;

                    bundle.putString("extra_video_cover", imgUrl);
                    bundle.putString("extra_video_url", videoUrl);
                    bundle.putString("extra_ring_url", ringUrl);
                    // Contact name and phone are passed as stored, with no default fallback.
                    bundle.putString("extra_contacts_name", item.contactName);
                    bundle.putString("extra_contacts_number", item.contactPhone);
                    bundle.putString("default_content_type", contentType);
                    bundle.putString("default_content_id", contentId);
                    bundle.putString("default_content_title", contentTit);
                    bundle.putString("default_content_cate_id", catId);
                    bundle.putString("default_content_cate_name", catName);
                    navigate("/main/ConstactsDetailActivity", bundle);
                    //联系人列表-选择联系人
                    TrackingEvents.trackViewCallShowClick("");
                });
            }
        });


        // Inflated against the RecyclerView for its layout params but not attached; addHeaderView
        // does the attaching.
        headerView = LayoutInflater.from(this).inflate(R.layout.contacts_setting_header, mRecyclerView, false);

        showNameTv = headerView.findViewById(R.id.show_name_tv);
        ringNameTv = headerView.findViewById(R.id.ring_name_tv);


        mRecyclerView.addHeaderView(headerView);
        // The default names are read once here, so the header click uses the name from setup time,
        // while URLs and content values are read at click time.
        CallShowSetting callSettings = new CallShowSetting();

        String defaultVideoName = callSettings.getDefaultVideoName();
        String ringToneName = callSettings.getDefaultRingToneName();
        headerView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {

                String imgUrl = callSettings.getDefaultVideoCover();
                String videoUrl = callSettings.getDefaultVideoPath();
                String ringUrl = callSettings.getDefaultRingUrl();
                String contentType = callSettings.getDefaultContentType();
                String contentId = callSettings.getDefaultContentId();
                String contentTit = callSettings.getDefaultContentTitle();
                String catId = callSettings.getDefaultCateId();
                String catName = callSettings.getDefaultCateName();

                // With no default video name the header click does nothing.
                if (!TextUtils.isEmpty(defaultVideoName)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_video_name", defaultVideoName);

                    bundle.putString("extra_video_cover", imgUrl);
                    bundle.putString("extra_video_url", videoUrl);
                    bundle.putString("extra_ring_url", ringUrl);
                    bundle.putString("default_content_type", contentType);
                    bundle.putString("default_content_id", contentId);
                    bundle.putString("default_content_title", contentTit);
                    bundle.putString("default_content_cate_id", catId);
                    bundle.putString("default_content_cate_name", catName);
                    // The header row has no real contact, so a fixed name and number are passed
                    // instead.
                    bundle.putString("extra_contacts_name", "最爱的联系人");
                    bundle.putString("extra_contacts_number", "12345678910");
                    navigate("/main/ConstactsDetailActivity", bundle);
                }


            }
        });


        // When a default is empty, the header keeps the text from its layout.
        if (!TextUtils.isEmpty(defaultVideoName)) {
            showNameTv.setText(defaultVideoName);
        }
        if (!TextUtils.isEmpty(ringToneName)) {
            ringNameTv.setText(ringToneName);
        }


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The bar is hidden only while position 0 is first visible and less than 80dp of
                // it is scrolled off. For example, 50dp into position 0 hides it, while 100dp in,
                // or any later first position, shows it.
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int abs = Math.abs(layoutManager.findViewByPosition(firstVisibleItemPosition).getTop());
                //吸顶效果
                if (abs < DensityUtils.dp2px(80.0F) && firstVisibleItemPosition < 1) {
                    sticky.setVisibility(View.GONE);
                } else {
                    sticky.setVisibility(View.VISIBLE);
                }

                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onPageReady() {

    }

    @OnClick({R.id.sticky})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sticky:
                // Jumps without animation to the first position, which the scroll listener then
                // treats as the top.
                mRecyclerView.scrollToPosition(0);
                break;
        }
    }
}
