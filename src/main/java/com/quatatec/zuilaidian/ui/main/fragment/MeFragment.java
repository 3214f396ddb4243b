package com.quatatec.zuilaidian.ui.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.injector.component.FragmentComponent;
import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.base.BaseFragment;
import com.quatatec.zuilaidian.common.listener.CleanCacheListener;
import com.quatatec.zuilaidian.common.listener.SafeClickListener;
import com.quatatec.zuilaidian.common.scheme.SchemeHandler;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.ui.main.activity.MyFavoriteVideoActivity;
import com.quatatec.zuilaidian.ui.main.presenter.MePresenter;
import com.quatatec.zuilaidian.utils.AppUtils;
import com.quatatec.zuilaidian.utils.CacheUtils;
import com.quatatec.zuilaidian.utils.DialogUtils;
import com.quatatec.zuilaidian.utils.GlideImageLoader;
import com.quatatec.zuilaidian.utils.callhelper.CallHelper2;
import com.quatatec.zuilaidian.utils.prefs.CallSettings;
import com.quatatec.zuilaidian.view.BaseView;
import com.quatatec.zuilaidian.widget.statusbar.StatusBarUtils;

import java.util.List;

/**
 * Profile screen. Profile, like count, contact status and cache size are reloaded both in onResume
 * and when the fragment is unhidden, so both paths can request from the presenter.
 */
public class MeFragment extends BaseFragment<MePresenter> implements BaseView {
    @BindView(R.id.tvLikeNum)
    TextView tvLikeNum;
    @BindView(R.id.tvShowOpen)
    TextView tvShowOpen;
    @BindView(R.id.logout)
    View logout;
    @BindView(R.id.constLayout)
    View constLayout;
    @BindView(R.id.ivHeadImg)
    ImageView ivHeadImg;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvIntroduce)
    TextView tvIntroduce;
    @BindView(R.id.show_contracts_tv)
    TextView mShowContractsTv;
    @BindView(R.id.tvConstact)
    TextView tvConstact;
    @BindView(R.id.tvCacheSize)
    TextView mTVCacheSize;
    @BindView(R.id.llAbout)
    LinearLayout llAbout;
    @BindView(R.id.llCallShow)
    LinearLayout llCallShow;
    @BindView(R.id.llClear)
    LinearLayout llClear;
    @BindView(R.id.llCommTools)
    LinearLayout llCommTools;
    @BindView(R.id.llDisclose)
    LinearLayout llDisclose;
    @BindView(R.id.llFixTool)
    LinearLayout llFixTool;
    @BindView(R.id.llLike)
    LinearLayout llLike;

    private CallSettings userManager;
    private Dialog loadingDialog;

    /**
     * Handler() with no arguments binds to the looper of the thread that constructs the fragment.
     * It only runs the delayed dialog dismissal.
     */
    private Handler handler = new Handler();

    @Override
    protected void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initViews() {
        userManager = new CallSettings();
        mPresenter.attachUserView((BaseView) this);
        // The dialog is created once and reused for every clear. onDestroy dismisses it and sets
        // it to null.
        loadingDialog = CallHelper2.createLoadingDialog(mContext, "清理中", true);
    }

    /**
     * Fragments switched by show/hide get no onResume, so becoming visible again must refresh
     * here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshProfile();
        }
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        isHidden();
        refreshProfile();
    }

    /**
     * Adds getFilesDir only while external storage reports MEDIA_MOUNTED. These are the same two
     * folders that llClear deletes. Any exception leaves the previous label unchanged.
     */
    private void showCacheSize() {
        try {
            long intCache = CacheUtils.getFolderSize(mContext.getCacheDir());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                long oExCache = CacheUtils.getFolderSize(mContext.getFilesDir());
                intCache += oExCache;
            }
            mTVCacheSize.setText(CacheUtils.getFormatSize(intCache));
        } catch (Exception e) {
        }
    }


    private void refreshContactsStatus() {
        String phoneStr = userManager.getSettingPhone();
        // Assumes a non-null list; size() is called on it directly.
        List mList = userManager.getContactList();
        boolean isPhoneSetting = !TextUtils.isEmpty(phoneStr);
        boolean isContactSetting = mList.size() != 0;
        // The empty state shows only when neither a phone nor any contact is set. A phone set with
        // no contacts shows the count text with 0.
        if (!isPhoneSetting && !isContactSetting) {
            mShowContractsTv.setText("还没有设置专属来电秀哦");
            tvConstact.setText("去设置");
            // Each refresh replaces the listener, so only the current branch's action fires.
            tvConstact.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    Intent mIntent = new Intent(getContext(), MainActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("type", "home");
                    // Opens MainActivity on the home tab at index 0.
                    mBundle.putInt("home_index", 0);
                    mIntent.putExtras(mBundle);
                    startActivity(mIntent);
                }
            });
        } else {
            StringBuilder mStringBuilder = new StringBuilder();
            mStringBuilder.append("已为");
            mStringBuilder.append(mList.size());
            mStringBuilder.append("个联系人设置专属来电秀");
            mShowContractsTv.setText(mStringBuilder.toString());
            tvConstact.setText("查看");
            tvConstact.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    navigateTo("/main/ConstactsSettingActivity");
                }
            });
        }
    }

    private void refreshProfile() {
        // Results come back asynchronously through onUserStateChanged. The lines below render
        // stored settings straight away.
        mPresenter.requestUserInfo();
        mPresenter.requestLikeNum();
        GlideImageLoader.disPlayHeadImg(mContext, userManager.getHeadImg(), ivHeadImg);
        tvNickName.setText(userManager.getNickName());
        showCacheSize();
        //检查来电状态
        refreshContactsStatus();
        if (AppUtils.isLogin()) {
            logout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the layout space, so rows below do not shift on login changes.
            logout.setVisibility(View.INVISIBLE);
        }
        if (userManager.isCallShowOpen()) {
            tvShowOpen.setText("已开启");
        } else {
            tvShowOpen.setText("未开启");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtils.setStatusBarMode(getActivity(), true, false);
    }

    @OnClick({R.id.constLayout, R.id.llLike, R.id.llCallShow, R.id.llFixTool,
            R.id.llCommTools, R.id.llDisclose, R.id.llAbout, R.id.llClear, R.id.logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.constLayout:
                if (AppUtils.isLogin()) {
                    navigateTo("/main/EditUserInfoActivity");
                } else {
                    goLogin();
                }
                break;
            case R.id.llLike:
                openActivity(MyFavoriteVideoActivity.class);
                break;
            case R.id.llCallShow:
                navigateTo("/main/ShowCallSetActivity");
                break;
            case R.id.llFixTool:
                navigateTo("/main/HandFixActivity");
                break;
            case R.id.llCommTools:
                SchemeHandler.openUrl(mContext, "https://h5.app.example/problem/normal");
                break;
            case R.id.llDisclose:
                navigateTo("/main/TweetActivity");
                break;
            case R.id.llAbout:
                navigateTo("/main/AboutActivity");
                break;
            // Both folders are deleted synchronously on the click thread. The label is then set to
            // a fixed 0KB rather than measured again.
            case R.id.llClear:
                CacheUtils.clearCacheDir(mContext);
                CacheUtils.clearFilesDir(mContext);
                mTVCacheSize.setText("0KB");
                // The dialog only appears after deletion has finished and stays for a fixed 1000
                // ms.
                loadingDialog.show();
                //一秒后关闭清理提示框
                handler.postDelayed(() -> dismissLoadingDialog(), 1000);
                break;
            case R.id.logout:
                DialogUtils.showConfirmDialog(mContext, "确定退出？", new CleanCacheListener() {
                    @Override
                    public void onConfirm() {
                        mPresenter.logout();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
        }
    }

    /**
     * onDestroy may null the dialog before the delayed dismissal runs.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void onUserStateChanged(BaseEntity entity) {
        // 201 clears stored user info and shows the cleared avatar and nickname. 202 re-reads the
        // stored values. 203 carries the like count in message.
        if ("201".equals(entity.code)) {
            userManager.clearUserInfo();
            GlideImageLoader.disPlayHeadImg(mContext, userManager.getHeadImg(), ivHeadImg);
            tvNickName.setText(userManager.getNickName());
            logout.setVisibility(View.INVISIBLE);
        } else if ("202".equals(entity.code)) {   //更新头像、昵称成功
            GlideImageLoader.disPlayHeadImg(mContext, userManager.getHeadImg(), ivHeadImg);
            tvNickName.setText(userManager.getNickName());
        } else if ("203".equals(entity.code)) {
            // Length decides, not value: "100" shows 99+, "42" shows as is. An empty message keeps
            // the previous text. A null message would throw.
            if (entity.message.length() >= 3) {
                tvLikeNum.setText("99+");
            } else {
                if (entity.message.length() > 0) {
                    tvLikeNum.setText(entity.message);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting to null also turns a pending delayed dismissal into a no-op.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
