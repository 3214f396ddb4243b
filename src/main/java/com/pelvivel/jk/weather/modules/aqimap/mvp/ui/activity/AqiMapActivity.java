/*
 * Hosts the air-quality station map. launch packs a station list and a city latitude and longitude
 * into an intent, and initData reads them back and hands them to a map fragment placed in the
 * container. The title bar's first right icon starts a network-checked refresh through
 * LocationRequestUtils. The second starts relocation through a LocationHelper whose callbacks,
 * delayed by delayTime, close the loading dialog and then either toast the error or move the
 * fragment's map. Page start and end statistics are sent from onResume and onPause, and back
 * presses from the title bar and from the system are logged with different labels.
 */
package com.pelvivel.jk.weather.modules.aqimap.mvp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.agile.frame.di.component.AppComponent;
import com.agile.frame.utils.ToastUtils;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.base.activity.BaseBusinessPresenterActivity;
import com.pelvivel.jk.weather.db.entity.LocationCityInfo;
import com.pelvivel.jk.weather.modules.aqimap.AqiMapFragment;
import com.pelvivel.jk.weather.modules.aqimap.mvp.presenter.AqiMapPresenter;
import com.pelvivel.jk.weather.modules.bean.AqiPositionBean;
import com.pelvivel.jk.weather.modules.widget.titles.CommonTitleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.DarkClassicsHeader;
import com.quatatec.statistic.AirmapStatisticUtil;
import com.quatatec.statistic.xnplus.NPStatistic;

import java.util.ArrayList;

import unnamed.AqiMapContract;
import unnamed.CommonDialog;
import unnamed.DialogHelper;
import unnamed.LocationHelper;
import unnamed.LocationListener;
import unnamed.LocationRequestUtils;
import unnamed.NetworkUtils;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import unnamed.PermissionChecker;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.StatusBarUtils2;
import unnamed.ActivityComponent;

public class AqiMapActivity extends BaseBusinessPresenterActivity<AqiMapPresenter> implements AqiMapContract.View, OnRefreshListener {
    /**
     * Extra keys written by launch and read back by initData, so both sides always use the same
     * names.
     */
    public static final String TAG = "AqiMapActivity";
    public static final String aqiCityLatitudeKey = "aqiCityLatitude";
    public static final String aqiCityLongitudeKey = "aqiCityLongitude";
    public static final String aqiPositionBeansKey = "aqiPositionBeans";

    public ArrayList<AqiPositionBean> mAqiPositionBeans = null;
    public String aqiCityLatitude;
    public String aqiCityLongitude;

    @BindView(R.id.aqi_map_rootview)
    public LinearLayout rootView;
    @BindView(R.id.fragment_refreshlayout)
    public SmartRefreshLayout fragmentRefreshlayout;
    @BindView(R.id.refresh_header)
    public DarkClassicsHeader refreshHeader;
    @BindView(R.id.commonTitleLayout)
    public CommonTitleLayout commonTitleLayout;
    @BindView(R.id.ll_aqi_map_weather_placeholder)
    public LinearLayout llAqiMapWeatherPlaceholder;
    public AqiMapFragment aqiMapFragment;
    public CommonDialog locationDialog;
    /**
     * Set when the relocation button is pressed. delayTime measures from it, so the loading dialog
     * stays visible for at least two seconds after the press.
     */
    public long startLocationTime;
    /**
     * 定位助手
     */

    public LocationHelper mLocationHelper;
    /**
     * 定位手动点击的时间
     */
    private long delayTime(){
        // Elapsed time in milliseconds is compared with 2000, so the result is 0 after more than
        // 2000 ms. A press 1500 ms ago is not over 2000, so the delay is 2000 ms.
        return (System.currentTimeMillis() - startLocationTime) > 2000 ?
                0 : 2000;
    }

    /**
     * 初始化事件监听
     */
    private void initListener(){
        //右侧第一个图片布局点击事件
        commonTitleLayout.getRightFirstImageView().setOnClickListener((view) -> {
            // A manual refresh goes through startRefresh, which checks the network before
            // requesting anything.
            startRefresh();
        });

        //右侧第二个图片布局点击事件，重定位
        commonTitleLayout.getRightSecondImageView().setOnClickListener((view -> {
            // Relocation starts only once the map fragment exists, since a successful result is
            // forwarded to it.
            if (aqiMapFragment != null){
                startLocationTime = System.currentTimeMillis();
                locationDialog = DialogHelper.showLoadingDialog(this);
                // mLocationHelper is assigned later in this method. The lambda reads the field
                // only when the button is pressed, and by then it is set.
                mLocationHelper.startLocation();
            }
        }));

        //重定位监听
        mLocationHelper = new LocationHelper();
        // Both callbacks post their work through MainApp.postDelay with delayTime. A result
        // arriving 500 ms after the press is therefore shown 2000 ms later, not at once.
        mLocationHelper.setLocationListener(new LocationListener() {
            @Override
            public void onLocationFailed(String errorMsg) {
                //定位失败
                MainApp.postDelay(() -> {
                    // The dialog is only created by the relocation button, hence the null check
                    // before dismissing it.
                    if (locationDialog != null){
                        locationDialog.dismiss();
                    }

                    ToastUtils.setToastStrLong(errorMsg);

                }, delayTime());
            }

            @Override
            public void onLocationSuccess(LocationCityInfo info) {
                //定位成功
                //告知地图，更新城市位置
                MainApp.postDelay(() -> {
                    if (locationDialog != null){
                        locationDialog.dismiss();
                    }

                    // A null info or a missing fragment skips the map update, but the dialog has
                    // already been closed above in either case.
                    if (info != null && aqiMapFragment != null){
                        aqiMapFragment.reSetLocationMap(info.getLatitude(), info.getLongitude());
                    }
                }, delayTime());
            }
        });
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this activity as the contract view and injects this activity's
        // fields.
        ActivityComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.zx_activity_aqi_map;
    }
    /**
     * A null context returns without starting anything. Any argument may be null and is stored as
     * a null extra.
     */
    public static void launch(@NonNull Context context, ArrayList<AqiPositionBean> aqiPositionBeans, String aqiCityLatitude, String aqiCityLongitude) {
        if (context == null) {
            return;
        }
        Intent mIntent = new Intent(context, AqiMapActivity.class);
        mIntent.putExtra(aqiCityLatitudeKey, aqiCityLatitude);
        mIntent.putExtra(aqiCityLongitudeKey, aqiCityLongitude);
        mIntent.putExtra(aqiPositionBeansKey, aqiPositionBeans);
        context.startActivity(mIntent);
    }

    private void replaceFragment(){
        // Reads the three fields filled in initData, so it must run after they are assigned.
        aqiMapFragment = AqiMapFragment.newInstance(mAqiPositionBeans, aqiCityLatitude, aqiCityLongitude, false);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_aqi_map_container, aqiMapFragment);
        // On N and later the transaction is executed at once, so the fragment is attached before
        // initData goes on. Below N it is only scheduled. Both forms allow committing after the
        // state has been saved.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragmentTransaction.commitNowAllowingStateLoss();
        } else {
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent mIntent = getIntent();
        // A missing extra leaves the matching field null, and that null is passed on to the
        // fragment.
        mAqiPositionBeans = mIntent.getParcelableArrayListExtra(aqiPositionBeansKey);
        aqiCityLatitude = mIntent.getStringExtra(aqiCityLatitudeKey);
        aqiCityLongitude = mIntent.getStringExtra(aqiCityLongitudeKey);

        //关闭手动下拉刷新功能
        fragmentRefreshlayout.setEnableRefresh(false);
        // The listener is registered even though pull-to-refresh is off. onRefresh turns the
        // feature off again once it finishes.
        fragmentRefreshlayout.setOnRefreshListener(this);

        commonTitleLayout.setMiddleTitle("站点地图")
        .showLeftBack()
        .setBgColor(R.color.color_F6F6F6)
        .setRightFirstImage(R.drawable.ic_common_refresh_vector)
        .setRightSecondImage(R.drawable.ic_common_location)
        .setSpecialLeftFinish(() -> {
            // The title bar's back button logs the label "app", while onBackPressed logs "system".
            AirmapStatisticUtil.arirmapBack("app");
            finish();
        });

        // Runs after the intent values are stored, since the fragment is built from them.
        replaceFragment();

        //监听事件
        initListener();

        //没有定位权限时隐藏定位按钮
        if (!new PermissionChecker(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Without coarse location permission the relocation button is hidden, so the location
            // helper is never started from this screen.
            commonTitleLayout.getRightSecondImageView().setVisibility(View.GONE);
        }
    }

    @Override
    public void setStatusBar() {
        // The placeholder view is sized to the status bar height and tinted, and the status bar
        // text is switched to dark.
        StatusBarUtils2.applyPlaceholderHeight(this, llAqiMapWeatherPlaceholder);
        StatusBarUtils2.applyColor(this, 0, llAqiMapWeatherPlaceholder);
        StatusBarUtils2.applyDarkText(this);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The statistic is sent after the base class has handled the back press.
        AirmapStatisticUtil.arirmapBack("system");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // These page-end events pair with the start events sent in onResume.
        AirmapStatisticUtil.airmapShowPageEnd("airquality_page");
        NPStatistic.onViewPageEnd("airmap", "airquality_page");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // After 200 ms the refresh is marked finished and pull-to-refresh is disabled again. The
        // null check covers the layout field being null by then.
        MainApp.postDelay(() -> {
            if (fragmentRefreshlayout != null){
                fragmentRefreshlayout.finishRefresh(true);
                fragmentRefreshlayout.setEnableRefresh(false);
            }
        }, 200);
    }

    @Override
    public void onResume() {
        super.onResume();
        AirmapStatisticUtil.airmapShowPageStart();
        NPStatistic.onViewPageStart("airmap");
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 开始手动刷新站点信息
     */
    public void startRefresh() {
        try {
            if (NetworkUtils.isNetworkAvailable(this)) {
                // begin and end bracket a three-second window. end is posted 3000 ms later
                // whatever happens with the request.
                LocationRequestUtils.begin(this);
                MainApp.postDelay(() -> {
                    LocationRequestUtils.end();
                }, 3 * 1000);
            } else {
                // With no network, the only result is a short toast.
                ToastUtils.setToastStrShort(getResources().getString(R.string.toast_string_tips_no_net));
            }
        } catch (Exception e) {
            // An exception thrown by the network check or by begin is caught and only printed, so
            // the click handler does not propagate it.
            e.printStackTrace();
        }
    }
}
