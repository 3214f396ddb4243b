/*
 * Lets the user pick contacts for the video passed in through the intent, then hands the picks
 * back over EventBus. initViews reads the video and source extras, wires the title bar's right
 * text and the confirm button, builds the list adapter and starts ContactsLoader. The loader's
 * callback either fills the adapter or shows the error layout. A row tap flips that contact's
 * isSelect flag in place and calls refreshSelection, which recounts the selected contacts and
 * shows or hides both buttons. Confirm collects the flagged contacts, posts them with the video
 * and source, and finishes.
 */
package com.quatatec.zuilaidian.ui.main.activity.contact;

import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.injector.component.AppComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.common.listener.SafeClickListener;
import com.quatatec.zuilaidian.ui.main.presenter.ContactsPresenter;
import com.quatatec.zuilaidian.ui.main.bean.ConstactExtraBean;
import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.utils.callhelper.ContactsCallback;
import com.quatatec.zuilaidian.utils.callhelper.ContactsLoader;
import com.quatatec.zuilaidian.widget.titlebar.TitleBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/ContactsActivity")
public class ContactsActivity extends BaseActivity<ContactsPresenter> {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.contacts_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.sure_tv)
    TextView mSureTv;
    @BindView(R.id.error_ly)
    ViewGroup mErrorLy;
    @BindView(R.id.empty_top_tv)
    TextView mEmptyTopTv;
    @BindView(R.id.empty_end_tv)
    TextView mEmptyEndTv;

    //当前作为联系人的视频数据
    private VideoListBean.DataBean.RowsBean videoBean;
    /**
     * Read from the extra_contacts_from extra and copied unchanged into the posted
     * ConstactExtraBean's from field.
     */
    private String fromSource;

    /**
     * Its data list is the only place selection state lives; refreshSelection and the confirm
     * button both read it.
     */
    private BaseQuickAdapter adapter;
    private TextView rightTextView;

    @Override
    public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        mEmptyTopTv.setText("貌似还没找到联系人呢");
        mEmptyEndTv.setVisibility(View.GONE);

        // getExtras() is used directly, so the activity must be started with extras; either value
        // is null if its key is absent.
        videoBean = (VideoListBean.DataBean.RowsBean) getIntent().getExtras().getSerializable("extra_video_bean");
        fromSource = getIntent().getExtras().getString("extra_contacts_from");

        rightTextView = mTitleBar.getRightTextView();
        // Both action buttons start hidden and appear only once refreshSelection counts at least
        // one selected contact.
        rightTextView.setVisibility(View.GONE);
        mSureTv.setVisibility(View.GONE);
        rightTextView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Passing true clears every contact's selection, so the count drops to zero and
                // both buttons hide again.
                refreshSelection(true);
            }
        });

        mSureTv.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Keeps only flagged contacts, in list order; the button is visible only while the
                // count is above zero, so this normally collects at least one.
                List<ConstactsBean> list = adapter.getData();

                List<ConstactsBean> contactsList = new ArrayList<>();
                for (ConstactsBean bean : list) {
                    if (bean.isSelect) {
                        contactsList.add(bean);
                    }
                }

                ConstactExtraBean bean = new ConstactExtraBean();
                bean.videoBean = videoBean;
                bean.contactsList = contactsList;
                bean.from = fromSource;
                // Subscribers to ConstactExtraBean receive the video, the chosen contacts and the
                // source together in one post.
                EventBus.getDefault().post(bean);
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ConstactsBean, BaseViewHolder>(R.layout.adapter_select_contacts) {
            @Override
            protected void convert(BaseViewHolder holder, ConstactsBean bean) {
                holder.setText(R.id.name_tv, bean.contactName);
                // Selected rows draw both text lines in pink and switch the logo and checkbox;
                // unselected rows use white.
                holder.setTextColor(R.id.name_tv, Color.parseColor(bean.isSelect ? "#FF3B84" : "#FFFFFF"));
                holder.setTextColor(R.id.show_name_tv, Color.parseColor(bean.isSelect ? "#FF3B84" : "#FFFFFF"));
                holder.setImageResource(R.id.shipin_logo, bean.isSelect ? R.drawable.shipin_select_iv : R.drawable.shipin_unselect_iv);
                holder.setChecked(R.id.status_cb, bean.isSelect);
                String videoName;
                if (!TextUtils.isEmpty(bean.videoName)) {
                    // Names of 8 or more characters keep their first 8 plus "...": a 10-character
                    // name shows 8 characters and "...", and an exactly 8-character name also gets
                    // "..." appended.
                    if (bean.videoName.length() >= 8) {
                        videoName = bean.videoName.substring(0, 8) + "...";
                    } else {
                        videoName = bean.videoName;
                    }
                } else {
                    videoName = "还没有设置专属来电秀";
                }
                holder.setText(R.id.show_name_tv, videoName);

                // Rebound on every bind with this row's bean, so a recycled view always toggles
                // the contact it currently shows.
                holder.setOnClickListener(R.id.item_ly, v -> toggleSelection(bean, v));
            }

            private void toggleSelection(ConstactsBean bean, View v) {
                // Flips the flag on the shared bean; refreshSelection(false) leaves every other
                // flag alone and only recounts and redraws.
                bean.isSelect = !bean.isSelect;
                refreshSelection(false);
            }
        };
        mRecyclerView.setAdapter(adapter);

        // On success the adapter data is replaced; on error both buttons hide and the error layout
        // shows the error text in place of the default message.
        ContactsLoader.getInstance().loadContacts(ContactsActivity.this, new ContactsCallback() {
            @Override
            public void onError(String error) {
                rightTextView.setVisibility(View.GONE);
                mSureTv.setVisibility(View.GONE);
                mErrorLy.setVisibility(View.VISIBLE);
                mEmptyTopTv.setText(error);
            }

            @Override
            public void onSuccess(List<ConstactsBean> contactsList) {
                adapter.setNewData(contactsList);
            }
        });
    }

    /**
     * 刷新选择状态
     */
    private void refreshSelection(boolean isDeleteMode) {
        // Walks every contact once; in delete mode each flag is cleared before counting, so total
        // ends at 0. Example: with 3 of 10 flagged and isDeleteMode false, total is 3, both
        // buttons show and the confirm text ends in " 3".
        List<ConstactsBean> list = adapter.getData();
        int total = 0;
        for (ConstactsBean bean : list) {
            if (isDeleteMode) {
                bean.isSelect = false;
            }
            if (bean.isSelect) {
                total++;
            }
        }
        // A full redraw is used because a clear can change any number of rows.
        adapter.notifyDataSetChanged();
        rightTextView.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        mSureTv.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        mSureTv.setText("确认选择 " + total);
    }

    @Override
    public void setupEvents() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts;
    }

}
