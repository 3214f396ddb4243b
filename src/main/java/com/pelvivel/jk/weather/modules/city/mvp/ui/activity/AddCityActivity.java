/*
 * Runs the add-city screen, which has four parts: a search box, a city-list fragment, a location
 * lookup and a top banner ad. The trimmed search text is sent to the presenter's city search, and
 * the results come back into a list adapter. initData sets the parts up in a set order, after the
 * presenter has been injected and the views bound. The back key, the toolbar home item and the
 * back text view all ask CityPageGuard first. Each then finishes the page or, when no followed
 * city is stored, goes through a two-press exit check. Text changes, ad callbacks and the network
 * check in onResume share the visibility of the ad container, the result panels and the status
 * view.
 */
package com.pelvivel.jk.weather.modules.city.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.agile.frame.di.component.AppComponent;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.base.activity.BaseSettingActivity;
import com.pelvivel.jk.weather.db.AttentionCityHelper;
import com.pelvivel.jk.weather.db.entity.LocationCityInfo;
import com.pelvivel.jk.weather.main.activity.MainActivity;
import com.pelvivel.jk.weather.main.event.LocationEvent;
import com.pelvivel.jk.weather.modules.city.adapters.CitySearchResultAdapter;
import com.pelvivel.jk.weather.modules.city.entitys.SearchCityResponseEntity;
import com.pelvivel.jk.weather.modules.city.events.AddLocationEvent;
import com.pelvivel.jk.weather.modules.city.mvp.presenter.AddCityPresenter;
import com.pelvivel.jk.weather.modules.city.mvp.ui.fragment.ZxAddCityFragment;
import com.pelvivel.jk.weather.modules.events.RequestDirectlyExitAppEvent;
import com.pelvivel.jk.weather.statistics.PageIdInstance;
import com.blankj.utilcode.util.KeyboardUtils;
import com.pelvivel.webpage.utils.NetkUtils;
import com.quatatec.adengine.NiuAdEngine;
import com.quatatec.adengine.ad.admanager.NPStatisticHelper;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.listener.AdListener;
import com.quatatec.statistic.AddctiyPageStatisticUtil;
import com.quatatec.statistic.ErrorPageStatisticUtil;
import com.quatatec.statistic.xnplus.NPStatistic;
import com.quatatec.statusview.StatusView;
import com.quatatec.statusview.StatusViewBuilder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.ActivityFinishListener;
import unnamed.AddCityContract;
import unnamed.CityPageGuard;
import unnamed.ClickUtil;
import unnamed.ComRequestAdHelper;
import unnamed.DaggerAddCityComponent;
import unnamed.LogUtils2;
import unnamed.LocationHelper2;
import unnamed.PermissionChecker;
import unnamed.PermissionListener2;
import unnamed.RecommendRefreshListener;
import unnamed.RegularPermissionHelper;
import unnamed.StatusBarUtils2;
import unnamed.DialogHelper;

/**
 * 增加城市
 */
public class AddCityActivity extends BaseSettingActivity<AddCityPresenter> implements AddCityContract.AddCityView, View.OnClickListener, LocationHelper2.LocationListener {
    /**
     * AddCityActivity_ViewBinding assigns these view fields from the inflated layout, and its
     * unbind sets every one of them back to null.
     */
    @BindView(R.id.fragment_container)
    public FrameLayout fragmentContainer;
    @BindView(R.id.add_city_back)
    public TextView backIv;
    @BindView(R.id.weather_placeholder_llyt)
    public LinearLayout placeholderLlyt;
    @BindView(R.id.rl_search_city_clear)
    public RelativeLayout searchCityClear;
    @BindView(R.id.iv_search_city_search_icon)
    public ImageView ivSearchCitySearchIcon;
    @BindView(R.id.et_search_city_content)
    public EditText etSearchCityContent;
    @BindView(R.id.search_city_result_recycle)
    public RecyclerView searchResultRecycle;
    @BindView(R.id.rl_search_city_result)
    public RelativeLayout searchCityResult;
    @BindView(R.id.rl_search_city_result_layout)
    public RelativeLayout rlSearchCityResultLayout;
    @BindView(R.id.ll_no_search_city_hint)
    public LinearLayout noSearchCityHint;

    /**
     * Besides showing loading, error and retry states, its visibility decides whether net-error
     * statistics are reported on back navigation, in checkExit and in onStop.
     */
    @BindView(R.id.view_status)
    public StatusView noNetWork;

    /**
     * Search text, ad callbacks and the network check all toggle it. Emptying the search box or
     * getting the network back only shows it again while openAddCityTopOperate is true.
     */
    @BindView(R.id.frame_ad_container)
    public FrameLayout mAdContainer;
    public Context mContext;
    /**
     * The adapter receives this list when it is built, and clearSearchData empties it together
     * with the adapter's own data.
     */
    public List<SearchCityResponseEntity> searchResultList = new ArrayList<>();
    public CitySearchResultAdapter citySearchResultAdapter;
    public ZxAddCityFragment zxAddCityFragment;
    /**
     * Created in setupActivityComponent. initLocation hands it to LocationHelper2 and
     * checkLocationGrant reads it, so it must exist before either runs.
     */
    public PermissionChecker mRxPermissions = null;
    public LocationHelper2 mLocationHelper = null;

    /**
     * The focus listener turns this false after sending the first search-click statistic, so that
     * statistic is sent once each time initSearchListener runs.
     */
    public boolean isFirstEntry = true;//是否第一次进入搜索框

    public boolean isGrantLocation = false;//判断是否获取到定位权限
    /**
     * Time in milliseconds of the last press that opened the exit dialog. It starts at 0, so the
     * first press in checkExit always shows the dialog.
     */
    public long checkExitTime;     //双击才退出逻辑标志
    public Dialog mDialog = null;
    /**
     * Read by the text-change listener and isNetworkAvailable before mAdContainer is shown again;
     * while it is false, those paths leave the ad container hidden.
     */
    public boolean openAddCityTopOperate;//是否展示广告，Add City页面
    public ComRequestAdHelper comRequestAdHelper;


    /**
     * Sent inside each LocationEvent so that whoever handles the located city can close this page
     * through onFinish.
     */
    public ActivityFinishListener mAddListener = new ActivityFinishListener() {
        @Override
        public void onFinish() {
            finish();
        }
    };


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_select_city;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Used as the Activity that the banner-ad loader is given.
        mContext = this;
        comRequestAdHelper = new ComRequestAdHelper();
        int citySize = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing bundle or a missing key both leave citySize at 0.
            citySize = bundle.getInt("fragment_size", 0);
            boolean isShowSoftKeyBoard = bundle.getBoolean("isShowSoftKeyBoard");
            if (isShowSoftKeyBoard) {
                KeyboardUtils.showSoftInput(etSearchCityContent);
            }
        }
        etSearchCityContent.setHint("输入关键字搜索城市/乡镇");
        Log.w("dkk", "城市列表大小：" + citySize);
        // With citySize 0 the back view is GONE, while with 3 it is VISIBLE. The back key and the
        // toolbar home item still run their own exit logic either way.
        if (citySize <= 0) {
            backIv.setVisibility(View.GONE);
        } else {
            backIv.setVisibility(View.VISIBLE);
        }
        backIv.setOnClickListener(this);
        // A fast repeated click on retry is ignored. Otherwise the retry is reported and the
        // fragment reloads its recommended areas, which is skipped if the fragment has not been
        // created yet.
        noNetWork.config(new StatusViewBuilder.Builder()
                .setOnErrorRetryClickListener(view -> {
                    // 快速点击
                    if (ClickUtil.isFastClick()) {
                        return;
                    }

                    /**
                     * 无网络错误页面点击重试刷新时，进行一次页面点击事件的上报
                     */
					ErrorPageStatisticUtil.errorRetry("addctiy_page", "neterror");

                    //网络错误点击重试，刷新列表数据
                    if (zxAddCityFragment != null) {
                        zxAddCityFragment.requestRefreshRecommendAreas(new RecommendRefreshListener(AddCityActivity.this));
                    }
                }).build());
        // The page starts in the loading state, and isNetworkAvailable in onResume later hides
        // this view or switches it to the error view.
        noNetWork.showLoadingView();

        //第一次获取城市列表数据
        initSearchResultCities();
        replaceFragment();
        initSearchListener();
        //定位检测
        initLocation();
        requestHomeTopBannerAd();

    }

    /**
     * 初始化搜索结果城市列表控件
     */
    private void initSearchResultCities() {
        // getActivity returns this activity, so the list is laid out in this page's context.
        searchResultRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        citySearchResultAdapter = new CitySearchResultAdapter(searchResultList, this);
        searchResultRecycle.setAdapter(citySearchResultAdapter);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils2.setTransparent(this);
        StatusBarUtils2.setColor(this, getResources().getColor(R.color.color_F6F6F6), 0);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger injects the presenter here, and mPresenter is used by every search request.
        DaggerAddCityComponent.builder()
                .appComponent(appComponent)
                .activity(this).build().inject(this);
        mRxPermissions = new PermissionChecker(this);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * 按back键之后调用
     */
    @Override
    public void onBackPressed() {

        Log.d(TAG, "onBackPressed: ");
        if (!CityPageGuard.shouldIntercept(this)) {
            Log.d(TAG, "onBackPressed: 退出城市选择页");
            if (!hasAttentionedCity()) {
                checkExit();
            } else {
                super.onBackPressed();
            }
        }
    }


    /**
     * A count of 0 sends every back path into checkExit instead of finishing.
     */
    private boolean hasAttentionedCity() {
        return AttentionCityHelper.queryHasAttentionedCitys() > 0;
    }

    /**
     * 标题栏返回按钮的点击事件
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Log.d(TAG, "onOptionsItemSelected: ");
            if (CityPageGuard.shouldIntercept(this)) {
                return true;
            }
            Log.d(TAG, "onOptionsItemSelected->1111: ");

            if (!hasAttentionedCity()) {
                checkExit();
                return true;
            } else {
                if (noNetWork.getVisibility() == View.VISIBLE) {
                    ErrorPageStatisticUtil.errorBack(new ErrorPageStatisticUtil.ParameterDataBean("addctiy_page", "neterror", "app"));
                }
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.rl_search_city_clear)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_search_city_clear) {
            // Clearing non-empty text also fires onTextChanged with empty text, which runs
            // clearSearchData and hides the result panels; the next call clears the data once
            // more.
            etSearchCityContent.getText().clear();
            clearSearchData();
        }
    }

    /**
     * 清空搜索数据
     */
    private void clearSearchData() {
        if (searchResultList != null) {
            searchResultList.clear();
        }
        citySearchResultAdapter.clearData();
    }

    /**
     * 设置搜索的城市数据
     */
    @Override
    public void setSearchCityDatas(String search, List<SearchCityResponseEntity> searchResponseList) {
        if (searchResponseList == null || searchResponseList.size() == 0) {
            searchCityResult.setVisibility(View.GONE);
            noSearchCityHint.setVisibility(View.VISIBLE);
        } else {
            searchCityResult.setVisibility(View.VISIBLE);
            noSearchCityHint.setVisibility(View.GONE);
            citySearchResultAdapter.setData(search, searchResponseList);
            searchResultRecycle.smoothScrollToPosition(0);
        }
    }


    @Override
    public void onSelectedCity() {

    }

    @Override
    public void onPermissionError(String permission) {
    }

    @Override
    public void onPermissionStatus(String status) {

    }

    /**
     * Runs on the main thread when an AddLocationEvent is posted. It asks for the location
     * permission, and only when that is granted does it request a location, if the helper exists.
     * onFinishListener does nothing.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveAddLocationEvent(AddLocationEvent event) {
        //点击定位按钮弹权限弹框
        RegularPermissionHelper.getInstance().checkLocationPermission((FragmentActivity) this, (PermissionListener2) new RegularPermissionHelper.FinishCallback() {
            @Override
            public void onFinishListener() {
            }

            @Override
            public void onPermissionSuccess() {
                if (mLocationHelper != null) {
                    mLocationHelper.requestLocation();
                }
            }
        });
    }

    @Override
    public void onLocationSuccess(LocationCityInfo info) {
        info.setReset(true);
        EventBus.getDefault().post(new LocationEvent(mAddListener, info));
    }


    /**
     * Checks only the coarse location permission, and stores the answer in isGrantLocation before
     * returning it.
     */
    public boolean checkLocationGrant() {
        isGrantLocation = mRxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        return isGrantLocation;
    }

    /**
     * 控制SearchView的监听
     */
    private void initSearchListener() {
        noSearchCityHint.setOnClickListener(null);
        isFirstEntry = true;
        etSearchCityContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {//搜索框
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    final EditText view = (EditText) v;
                    if (view != null) {
                        // While the box has focus, its hint is kept in the view's tag and cleared.
                        // On losing focus, the hint is put back from the tag.
                        if (!hasFocus) {
                            Object tag = view.getTag();
                            if (tag != null) {
                                view.setHint(tag.toString());
                            }
                        } else {
                            CharSequence hint = view.getHint();
                            if (hint != null) {
                                view.setTag(hint.toString());
                                view.setHint(null);
                            }
                        }

                        if (isFirstEntry) {
                            isFirstEntry = false;

                            //进入添加页搜索框时的触发点击
                            AddctiyPageStatisticUtil.addcityClick("search");
                            NPStatisticHelper.addcityClick("search", "0");
                        }
                    }
                } catch (Exception e) {
                    // Any failure inside the focus handling is logged here instead of being
                    // thrown.
                    LogUtils2.error(TAG, TAG + "->initSearchListener()->onFocusChange()->e: " + e.getMessage());
                    e.printStackTrace();
                }

            }
        });

        etSearchCityContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a request, and only for non-blank
                // trimmed text. Returning false lets the default editor handling go on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchContent = etSearchCityContent.getText().toString().trim();
                    Log.i("xiangzhenbiao---", "搜索操作执行,searchContent:" + searchContent);
                    if (!TextUtils.isEmpty(searchContent)) {
                        mPresenter.requestSearchCity(searchContent);
                    }
                }
                return false;
            }
        });

        etSearchCityContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    String searchContent = s.toString().trim();
                    // This tests the trimmed text, so whitespace-only input is handled like
                    // empty input.
                    if (!TextUtils.isEmpty(searchContent)) {
                        searchCityClear.setVisibility(View.VISIBLE);
                        rlSearchCityResultLayout.setVisibility(View.VISIBLE);
                        searchCityResult.setVisibility(View.VISIBLE);
                        noSearchCityHint.setVisibility(View.GONE);

                        // Each non-blank change sends a search request at once, and the ad
                        // container is hidden while results are shown.
                        mPresenter.requestSearchCity(searchContent);
                        mAdContainer.setVisibility(View.GONE);
                    } else {
                        // The ad comes back only when openAddCityTopOperate is true; the result
                        // panels and data are cleared in every case.
                        if (openAddCityTopOperate) {
                            mAdContainer.setVisibility(View.VISIBLE);
                        }

                        searchCityClear.setVisibility(View.GONE);
                        clearSearchData();
                        searchCityResult.setVisibility(View.GONE);
                        rlSearchCityResultLayout.setVisibility(View.GONE);
                    }
                } catch (NullPointerException ne) {
                    ne.printStackTrace();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * 替换Fragment
     */
    private void replaceFragment() {
        //城市列表Fragment
        zxAddCityFragment = ZxAddCityFragment.newInstance();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, zxAddCityFragment);
        // On API 24 and above, the commit runs at once, so the fragment is attached before
        // initData goes on. Older versions queue the commit instead. Both allow state loss, so a
        // commit made after the state is saved does not throw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragmentTransaction.commitNowAllowingStateLoss();
        } else {
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    /**
     * Two presses within 2000 ms leave the app. For example, with checkExitTime at 0, a press at
     * t=10000 gives 10000 > 2000, so the dialog shows and the time is stored. A second press at
     * t=11500 gives 1500, which is not above 2000, so MainActivity starts and
     * RequestDirectlyExitAppEvent is posted. A press at t=12500 instead would give 2500 and show
     * the dialog again.
     */
    private void checkExit() {

        if ((System.currentTimeMillis() - checkExitTime) > 2000) {
            checkExitTime = System.currentTimeMillis();
            mDialog = DialogHelper.showAddCityDialog(this);
        } else {
            if (noNetWork.getVisibility() == View.VISIBLE) {
                ErrorPageStatisticUtil.errorBack(new ErrorPageStatisticUtil.ParameterDataBean("addctiy_page", "neterror", "app"));
            }
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            EventBus.getDefault().post(new RequestDirectlyExitAppEvent());

            Log.d(TAG, "onBackPressed: 马上退出整个应用");
        }
    }

    /**
     * Handles only the back view. It follows the same guard and followed-city check as the back
     * key, but it calls finish directly when cities exist.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == backIv.getId()) {
            if (!CityPageGuard.shouldIntercept(this)) {
                Log.d(TAG, "onOptionsItemSelected->1111: ");

                if (!hasAttentionedCity()) {
                    checkExit();
                } else {
                    finish();
                }
            }
        }

    }

    /**
     * Records this page's id, starts page statistics, and checks the network again on every
     * resume, so the status view follows the connection whenever the page returns.
     */
    @Override
    public void onResume() {
        super.onResume();

        PageIdInstance.getInstance().setPageId("addctiy_page");
        //进入添加城市页面
        NPStatistic.onViewPageStart("addctiy_page");

        isNetworkAvailable();

    }

    /**
     * Ends the net-error page statistic only while the status view is showing, which pairs it with
     * errorShowPageStart in isNetworkAvailable.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (noNetWork.getVisibility() == View.VISIBLE) {
            ErrorPageStatisticUtil.errorShowPageEnd("addctiy_page", "neterror");
        }
    }

    /**
     * 判断网络状态是否可用
     */
    private void isNetworkAvailable() {
        if (NetkUtils.isConnected(this)) {
            noNetWork.setVisibility(View.GONE);
            if (openAddCityTopOperate) {
                if (rlSearchCityResultLayout.getVisibility() == View.GONE) {
                    mAdContainer.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mAdContainer.setVisibility(View.GONE);
            ErrorPageStatisticUtil.errorShowPageStart();
            noNetWork.showErrorView();
            noNetWork.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        NPStatistic.onViewPageEnd("addctiy_page", "editcity_page");
    }


    /**
     * The helper reports back to this activity's onLocationSuccess and uses the shared permission
     * checker. start is called at once, while initData runs.
     */
    private void initLocation() {
        mLocationHelper = new LocationHelper2(this, mRxPermissions);
        mLocationHelper.setListener(this);

        // 请求位置定位
        mLocationHelper.start(true);
    }


    /**
     * adSuccess sets the flag and adds the ad view only when the ad supplies one. adError and
     * adClose clear the flag and hide the container. The null checks cover mAdContainer after
     * unbind has cleared it.
     */
    private void initAddCityBannerAd(){
        NiuAdEngine.getAdsManger().loadAd((Activity) mContext, "zuidian_addcity_banner", new AdListener() {
            @Override
            public void adSuccess(AdInfo admsg) {
                if (mAdContainer == null) {
                    return;
                }
                if (admsg.getAdView() != null) {
                    openAddCityTopOperate = true;
                    mAdContainer.setVisibility(View.VISIBLE);
                    mAdContainer.addView(admsg.getAdView());
                }

            }

            @Override
            public void adError(AdInfo admsg, int code, String message) {
                openAddCityTopOperate = false;
                if (mAdContainer == null) {
                    return;
                }
                mAdContainer.setVisibility(View.GONE);
            }

            @Override
            public void adExposed(AdInfo admsg) {

            }

            @Override
            public void adClose(AdInfo admsg) {
                openAddCityTopOperate = false;
                if (mAdContainer == null) {
                    return;
                }
                mAdContainer.setVisibility(View.GONE);
            }

            @Override
            public void adClicked(AdInfo admsg) {

            }
        },"","");
    }

    /**
     * The helper loads the banner into mAdContainer; onDestroy stops its loop.
     */
    private void requestHomeTopBannerAd() {
        if (comRequestAdHelper == null) {
            return;
        }
        //请求广告数据
        comRequestAdHelper.loadTopBannerAd(this, null, mAdContainer, null, "zuidian_addcity_banner");
    }

    /**
     * Releases the location helper, stops the ad helper's loop, and dismisses the dialog from the
     * last checkExit if there is one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationHelper != null) {
            mLocationHelper.release();
        }
        if (comRequestAdHelper != null) {
            comRequestAdHelper.stopLoop();
        }
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1356 with result code 0 (Activity.RESULT_CANCELED) is handled: it
        // refreshes the location, and any other result is ignored.
        if (requestCode == 1356) {
            if (resultCode == 0) { // 交给定位帮助类处理设置页返回结果
                if (mLocationHelper != null) {
                    mLocationHelper.refreshLocation();
                }
            }
        }
    }

    /**
     * Returns this activity, which is also what the result list's layout manager is built with.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /** For the result list and the hot cities, which follow a city through it. */
    public AddCityPresenter getPresenter() {
        return mPresenter;
    }
}
