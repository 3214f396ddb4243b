/*
 * Shows the user center screen: a list of AdGroup rows fetched through the presenter, with a
 * user-info row inserted on top, plus a loading/error status view and pull-to-refresh. initData
 * sets up the status bar placeholder, root height, list, refresh layout and status view, then
 * starts the loading animation. loadUserCenterData asks the presenter for data, and
 * onRefreshFinish receives the result: it ends the refresh, hides the loading view, and then
 * either shows the error view or fills the adapter. The isLoadSuccess field decides whether later
 * reloads show the loading view. On each resume the fragment records page statistics, asks the
 * presenter to check the token and redraws the user-info row; tokenInvalid clears the stored user
 * and redraws that row too.
 */
package com.pelvivel.jk.weather.modules.usercenter.mvp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.agile.frame.di.component.AppComponent;
import com.agile.frame.utils.DeviceUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.base.fragment.AppBaseFragment;
import com.pelvivel.jk.weather.main.activity.MainActivity;
import com.pelvivel.jk.weather.main.view.MarqueeTextView;
import com.pelvivel.jk.weather.modules.usercenter.adapter.UserCenterRecleAdapter;
import com.pelvivel.jk.weather.modules.usercenter.mvp.presenter.UserCenterPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quatatec.statistic.ErrorPageStatisticUtil;
import com.quatatec.statistic.HomePageStatisticUtil;
import com.quatatec.statistic.UserCenterPageStatisticUtil;
import com.quatatec.statusview.StatusView;
import com.quatatec.statusview.StatusViewBuilder;

import java.util.List;

import unnamed.AdGroup;
import unnamed.ClickUtil;
import unnamed.DaggerUserCenterComponent;
import unnamed.DensityUtils;
import unnamed.LottieHelper;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.PreferenceStore;
import unnamed.StatusBarUtils2;
import unnamed.ToastUtils2;
import unnamed.UserCenterContract;
import unnamed.UserInfoManager;
import unnamed.NetworkUtils;

public class UserCenterFragment extends AppBaseFragment<UserCenterPresenter> implements UserCenterContract.UserCenterView {

    @BindView(R.id.user_center_recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.view_status)
    public StatusView mStatusView;
    @BindView(R.id.layout_user_center_view)
    public FrameLayout mRootView;
    @BindView(R.id.user_center_root_view)
    public LinearLayout userCenterRootView;
    @BindView(R.id.title_bar)
    public ConstraintLayout toolBar;
    @BindView(R.id.weather_placeholder_llyt)
    public LinearLayout weatherPlaceholderLlyt;
    @BindView(R.id.tv_title)
    public MarqueeTextView tvTitle;
    @BindView(R.id.back)
    public ImageView mImageBack;
    @BindView(R.id.floating_right_llyt)
    public FrameLayout mFloatLlyt;


    /**
     * Looked up afresh inside the status view each time the loading animation starts.
     */
    public LottieAnimationView mLottieView;

    public float scrollHeight = 0;

    /**
     * Created with the fragment itself; onRefreshFinish replaces its data and refreshUserInfo
     * redraws its first row.
     */
    public UserCenterRecleAdapter mCenterRecleAdapter = new UserCenterRecleAdapter(this);
    /**
     * Built lazily on the first loading animation and reused on later calls.
     */
    public LottieHelper mLottieHelper;
    /**
     * Becomes true after the first non-empty result and is never set back to false in this class;
     * initCurrentData passes it on, so once data has loaded, later reloads skip the full-screen
     * loading view.
     */
    public boolean isLoadSuccess = false;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the contract view and injects this
        // fragment, which supplies the presenter used by loadUserCenterData and checkToken.
        DaggerUserCenterComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_center;
    }

    @Override
    public void setupView(View v) {

    }

    @Override
    public void initCurrentData() {
        // False shows the loading view before requesting; true, after a successful load, requests
        // without it.
        loadUserCenterData(isLoadSuccess);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        scrollHeight = DensityUtils.dp2px(MainApp.getContext(), 70);
        setStatusBar();
        resetHeight();
        initRecyclerView();
        initRefreshView();
        initStatusView();
        // Only shows the loading animation; the request itself is made by loadUserCenterData.
        showLoading();
    }

    @Override
    public void killMyself() {
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void showMessage(@NonNull String s) {
    }

    @Override
    public void updateNetwork(boolean isConnected, boolean toast) {
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void lazyFetchData() {
    }


    private void initRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mCenterRecleAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mLinearLayoutManager == null) {
                    return;
                }

                // A negative position, meaning no visible item, leaves the toolbar alpha
                // unchanged.
                int firstItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                if (firstItemPosition < 0) {
                    return;
                }

                // While the first row is on screen the toolbar fades in as that row scrolls up;
                // once a later row is first, the toolbar is fully opaque.
                if (firstItemPosition == 0) {
                    View firstView = mLinearLayoutManager.findViewByPosition(0);
                    if (firstView == null) {
                        return;
                    }
                    // The fade spans 80% of the first row's height: for a 100 px row maxY is 80.
                    int maxY = (int) (firstView.getHeight() * 0.8);
                    int firstViewTop = firstView.getTop();
                    if (firstViewTop < maxY) {
                        // This equals -top/maxY; with maxY 80, a top of 0 gives alpha 0 and a top
                        // of -40 gives 0.5.
                        alpha = 1 - (float) (firstViewTop + maxY) / maxY;
                    } else {
                        alpha = 1.0f;
                    }
                } else {
                    alpha = 1.0f;
                }

                if (toolBar != null) {
                    toolBar.setAlpha(alpha);
                }
            }
        });
    }


    private void initRefreshView() {
        // Turns off automatic load-more and blocks touches on the content while a pull-to-refresh
        // runs.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // True keeps the full-screen loading view hidden, since the refresh header already
                // shows progress, and keeps a failure from switching to the error view.
                loadUserCenterData(true);
            }
        });

    }

    private void initStatusView() {
        mStatusView.setLoadingView(R.layout.jk_user_center_loading_layout);
        mStatusView.config(new StatusViewBuilder.Builder()
                .setOnEmptyRetryClickListener(view -> {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }

                })
                .setOnErrorRetryClickListener(view -> {
                    // Repeated taps inside ClickUtil's fast-click window are ignored.
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    // Retrying from the error view shows the loading screen again, and a new
                    // failure brings the error view back.
                    loadUserCenterData(false);
                })
                .build());
    }

    private void loadUserCenterData(boolean isControlLoading) {
        // Nothing is requested until Dagger has injected the presenter.
        if (mPresenter == null) {
            return;
        }
        if (!isControlLoading) {
            showLoading();
        }
        mPresenter.getYunyingCenterList(isControlLoading);
    }

    /**
     * Last alpha the scroll listener applied to the toolbar.
     */
    public float alpha = 0f;
    public LinearLayoutManager mLinearLayoutManager = null;

    /**
     * Row 0 is the user-info row inserted by onRefreshFinish, so only that row is redrawn, and
     * only when the adapter holds data, meaning the row exists.
     */
    private void refreshUserInfo() {
        if (null != mCenterRecleAdapter) {
            List<AdGroup> adInfos = mCenterRecleAdapter.getData();
            if (null != adInfos && !adInfos.isEmpty()) {
                mCenterRecleAdapter.notifyItemChanged(0);
            }
        }
    }


    private void resetHeight() {
        ViewGroup.LayoutParams params = mRootView.getLayoutParams();
        int statusHeight = 0;
        int screenParamsHeight = DeviceUtils.getRealScreenHeight(MainApp.getContext()) - statusHeight;
        // When the stored isNavigationBar flag is true, the navigation bar height is subtracted: a
        // 2400 px screen with a 100 px bar gives the root 2300 px.
        boolean isShowNav = PreferenceStore.getInstance().getBoolean("isNavigationBar", false);
        boolean naver = isShowNav;
        if (naver) {
            screenParamsHeight -= DeviceUtils.getNavigationBarHeight(MainApp.getContext());
        }
        // If the root has no layout params yet, it gets new ones that fill the parent's width.
        if (params != null) {
            params.height = screenParamsHeight;
        } else {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenParamsHeight);
        }

        mRootView.setLayoutParams(params);
    }

    /**
     * 显示 loading
     */
    @Override
    public void showLoading() {
        showLoadingView();
    }

    private void showLoadingView() {
        if (mStatusView != null) {
            mStatusView.showLoadingView();
        }

        startLoadingAnimation();
    }

    private void startLoadingAnimation() {
        if (mStatusView != null) {
            //在loading，初始化并执行lottie动画
            mLottieView = mStatusView.findViewById(R.id.view_lottie);
            // Plays loading.json from the loading assets folder, repeating until stopLoadingView
            // stops it.
            mLottieView.setImageAssetsFolder("loading");
            mLottieView.setRepeatCount(LottieDrawable.INFINITE);

            // The helper stays bound to the Lottie view found on the first call.
            if (mLottieHelper == null) {

                mLottieHelper = new LottieHelper(mLottieView);
            }

            mLottieHelper.startAnimation(getContext(),
                    null,
                    "loading.json");
        }
    }

    private void stopLoadingView() {
        if (mLottieHelper != null) {
            mLottieHelper.stopAnimation();
        }
        if (mStatusView != null) {
            // Hides the whole status view, so onRefreshFinish must make it visible again before
            // showing the error view.
            mStatusView.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏 loading
     */
    @Override
    public void hideLoading() {
        stopLoadingView();
    }


    @Override
    public void onRefreshFinish(List<AdGroup> adInfoList, boolean isControlLoading) {
        // Success means a non-null, non-empty list; this local shadows the field of the same name,
        // which is only updated further down.
        boolean isLoadSuccess = adInfoList != null && adInfoList.size() > 0;
        if (mSmartRefreshLayout != null) {
            // Passing the result lets the refresh header show success or failure.
            mSmartRefreshLayout.finishRefresh(isLoadSuccess);
        }

        stopLoadingView();

        // After a failed quiet reload or pull-to-refresh, the adapter keeps its current rows
        // instead of the error view replacing them.
        if (!isLoadSuccess && !isControlLoading) {
            ErrorPageStatisticUtil.errorShowPageStart();
            mStatusView.setVisibility(View.VISIBLE);
            mStatusView.showErrorView();
        }

        // The network toast appears on any failure while offline, however the load was started.
        if (!isLoadSuccess && !NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtils2.show(mContext.getResources().getString(R.string.comm_network_error_tips));
        }
        if (isLoadSuccess) {
            this.isLoadSuccess = true;
            //添加一个数据用来显示用户信息
            AdGroup adInfo = new AdGroup();
            adInfo.templateStyle = "user_center_info";
            // The list is changed in place, so it must accept add; the fetched groups shift to
            // positions 1 and up.
            adInfoList.add(0, adInfo);
            mCenterRecleAdapter.setNewData(adInfoList);
        }
    }

    @Override
    public void tokenInvalid() {
        //token 失效，应该清空用户信息数据
        if (!TextUtils.isEmpty(UserInfoManager.getInstance().getUserId())) {
            //如果在有用户信息的状态下显示，token失效，提示，用户未登陆。
            ToastUtils2.show(getResources().getString(R.string.logout_tips));
        }
        // User info is cleared even when no user id was set, and row 0 is then redrawn from the
        // cleared data.
        UserInfoManager.getInstance().clearUserInfo();
        refreshUserInfo();
    }

    private void checkToken() {
        if (mPresenter != null) {
            // Does nothing until the presenter has been injected.
            mPresenter.checkToken();
        }
    }

    /**
     * 适配状态栏占位视图。
     */
    public void setStatusBar() {
        StatusBarUtils2.setPlaceholderHeight(getActivity(), weatherPlaceholderLlyt);
        // A color of 0 is fully transparent as an ARGB int.
        StatusBarUtils2.setStatusBarColor(getActivity(), 0, weatherPlaceholderLlyt);
    }


    @Override
    public void onStatisticResume(String currentSelectTab) {
        // Reports a tab click for the personal center tab along with the tab the caller passes in.
        HomePageStatisticUtil.tabClick(currentSelectTab, "personal_center_tab");
    }

    @Override
    public String getCurrentPageId() {
        return UserCenterPageStatisticUtil.PAGE_ID;
    }


    public String mSourcePageId;

    @Override
    public void onResume() {
        super.onResume();
        // The previous tab id must be saved as the source before currentSelectTab is overwritten
        // with this page's id; onPause reports the page end against that source.
        mSourcePageId = MainActivity.currentSelectTab;
        MainActivity.currentSelectTab = this.getCurrentPageId();
        UserCenterPageStatisticUtil.userCenterShowPageStart();
        Log.w("devtag", "=------------------------>>>> resume");
        // Every resume re-checks the token and redraws row 0, so the row reflects what
        // UserInfoManager currently holds.
        checkToken();
        refreshUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        UserCenterPageStatisticUtil.userCenterShowPageEnd(mSourcePageId);
    }

}
