/*
 * Drives one city's page on the weather home screen: a RecyclerView of typed items fed by
 * WeatherPresenter, with pull-to-refresh, a countdown timer for periodic refresh, optional
 * location lookup for the position city, voice broadcast and a floating ad. Every refresh path
 * (user pull, timer, lazy fetch, retry, network change) ends either in a location request or in
 * requestData, which sends two presenter requests in parallel. Results come back through
 * onResponseData (list blocks) and initRealTimeData (real-time block); each sets its own finish
 * flag, and the background animation is pushed to the host only once both flags are set. The host
 * reaches this page, and is reached from it, through ChildScrollListener and MainActivity. Views
 * are bound and EventBus registered in onCreateView, released in onDestroyView and onDestroy, and
 * the timer and banner follow onPause and onResume.
 */
package com.pelvivel.jk.weather.main.fragment.mvp.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.agile.frame.di.component.AppComponent;
import com.agile.frame.utils.DeviceUtils;
import com.agile.frame.utils.ToastUtils;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.base.fragment.AppBaseFragment;
import com.pelvivel.jk.weather.config.AppConfigHelper;
import com.pelvivel.jk.weather.config.bean.ConfigEntity;
import com.pelvivel.jk.weather.constant.PermissionStatus;
import com.pelvivel.jk.weather.db.entity.LocationCityInfo;
import com.pelvivel.jk.weather.main.activity.MainActivity;
import com.pelvivel.jk.weather.main.adapter.MultiTypeAdapter;
import com.pelvivel.jk.weather.main.bean.Days16Bean;
import com.pelvivel.jk.weather.main.bean.LivingEntity;
import com.pelvivel.jk.weather.main.bean.SpeechAudioEntity;
import com.pelvivel.jk.weather.main.bean.UpdateBgEntity;
import com.pelvivel.jk.weather.main.bean.item.CommItemBean;
import com.pelvivel.jk.weather.main.bean.item.Days16ItemBean;
import com.pelvivel.jk.weather.main.bean.item.HomeItemBean;
import com.pelvivel.jk.weather.main.bean.item.LivingItemBean;
import com.pelvivel.jk.weather.main.bean.item.LivingOperateItemBean;
import com.pelvivel.jk.weather.main.bean.item.MiddleNewsItemBean;
import com.pelvivel.jk.weather.main.bean.item.WeatherVideoBannerItemBean;
import com.pelvivel.jk.weather.main.event.AdItemEvent;
import com.pelvivel.jk.weather.main.event.AlarmEvent;
import com.pelvivel.jk.weather.main.event.HomeIsShowInfoEvent;
import com.pelvivel.jk.weather.main.event.RefreshTitleAdEvent;
import com.pelvivel.jk.weather.main.fragment.mvp.presenter.WeatherPresenter;
import com.pelvivel.jk.weather.main.holder.item.HomeItemHolder;
import com.pelvivel.jk.weather.main.view.ParentRecyclerView;
import com.pelvivel.jk.weather.modules.bean.RealTimeWeatherBean;
import com.pelvivel.jk.weather.modules.forecast.entities.WeatherVideoBean;
import com.pelvivel.jk.weather.modules.forecast.mvp.ui.activity.WeatherForecastActivity;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;
import com.pelvivel.jk.weather.modules.news.entitys.FlipperNewsEntity;
import com.pelvivel.jk.weather.modules.waterDetail.mvp.entity.WaterEntity;
import com.pelvivel.jk.weather.modules.widget.FloatAdLayout;
import com.pelvivel.jk.weather.modules.widget.ParentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quatatec.adengine.NiuAdEngine;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.listener.AdListener;
import com.quatatec.adengine.utils.AdsUtils;
import com.quatatec.statistic.ErrorPageStatisticUtil;
import com.quatatec.statusview.StatusView;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.ChildScrollListener;
import unnamed.CommonDialog;
import unnamed.CountdownTimer;
import unnamed.CurrentCityNameUtils;
import unnamed.DialogHelper;
import unnamed.EnvConfig;
import unnamed.ExpandStateListener;
import unnamed.HomeFloatAnimManager;
import unnamed.LocationListener;
import unnamed.LocationManager;
import unnamed.LocationPrefs;
import unnamed.LottieHelper;
import unnamed.MessageDispatcher;
import unnamed.NavUtil;
import unnamed.NetworkErrorHelper;
import unnamed.NetworkUtils;
import unnamed.NewsScrollCallback;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import unnamed.PermissionCallback;
import unnamed.PermissionChecker;
import unnamed.PermissionHelper;
import unnamed.PermissionStatusStore;
import unnamed.PhoneManager;
import unnamed.PreferenceStore;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.RegularPermissionHelper;
import unnamed.RefreshableFragment;
import unnamed.StorageManager;
import unnamed.WeatherContract;
import unnamed.ComponentBuilder;
import unnamed.ThemeColors;
import unnamed.CacheHelper;
import unnamed.AreaHelper;
import unnamed.LogUtils2;

/**
 * <pre>
 *     desc   : 首页天气Fragment
 * </pre>
 */
public class WeatherFragment extends AppBaseFragment<WeatherPresenter> implements WeatherContract.View, OnRefreshListener, RefreshableFragment, CountdownTimer.TimerListener {

    /**
     * 实时天气历史天气接口
     */
    public static final String KEYS_REALTIME = "realTime";

    /**
     * 除实时接口的接口
     */
    public static final String KEYS_OTHER = "sixteenDay,seventyTwoHours,alertInfo,living";

    /**
     * Container for the floating ad; onFloatMarginChange moves its bottom margin and
     * HomeFloatAnimManager shows or hides the ad view inside it.
     */
    @BindView(R.id.weather_floating_llyt)
    public FloatAdLayout mFloatLlyt;
    /**
     * Holds every page item through mMultiTypeAdapter; real-time, minutely-rain and typhoon-color
     * updates all target the HomeItemBean at position 0.
     */
    @BindView(R.id.weather_fragment_recyclerview)
    public ParentRecyclerView mRecyclerView;

    /**
     * Pull-to-refresh container; refresh is switched off while the float ad is dragged, when the
     * list collapses, offline with an invalid area code, and when the top visible item has view
     * type 7.
     */
    @BindView(R.id.weather_fragment_refreshlayout)
    public SmartRefreshLayout mRefreshLayout;

    /**
     * Error view shown by updateNetwork only when offline and the city's area code fails
     * AreaHelper.isAreaValid; the helper built in onCreateView ties its retry to this fragment.
     */
    @BindView(R.id.comm_network_errorview)
    public StatusView mUnNetworkView;
    /**
     * Kept hidden by showEnvironmentHint.
     */
    @BindView(R.id.weather_fragment_tips)
    public TextView mTipsTv;

    /**
     * Title alpha from 0 to 1 computed in onScrolled and passed to the host through onScroll;
     * getAlpha exposes it.
     */
    public float mAlpha = 0;
    /**
     * True once mAlpha passes 0.5 or the first item has scrolled away; sent to the host through
     * onWeatherTitleChange.
     */
    public boolean isTitleChange = false;

    /**
     * City shown by this page, read from the "city" argument in setupView; most request paths
     * return early while it is null.
     */
    public AttentionCityEntity mWeatherCity;

    /**
     * Cleared in onStop and set in onResume; AlarmEvent handling does nothing while it is false.
     */
    public boolean mFragmentState = true;     //activity状态,true:存活

    /**
     * Set by autoRefresh and cleared by userRefresh; onResponseData reports onAutoRefresh(1) to
     * the host only when it is true.
     */
    public boolean mAutoRefresh = false;       //是否自动刷新
    /**
     * Created in onCreateView around mUnNetworkView.
     */
    public NetworkErrorHelper mUnNetworkHelper = null;

    /**
     * Built in initRecyclerView over mDataList; lazyFetchData may run initPre again and replace
     * it.
     */
    public MultiTypeAdapter mMultiTypeAdapter = null;
    /**
     * Backing list given to the adapter; onResponseData swaps both this reference and the adapter
     * contents, and positions 0 and 1 are read as the home item and the middle news item.
     */
    public List<CommItemBean> mDataList = new ArrayList<>();
    /**
     * Forecast days taken from the HomeItemBean; element 0 supplies today's temperature range for
     * the living dialog and for refreshTodayWeather.
     */
    public List<Days16Bean.DaysEntity> mDays2List = new ArrayList<>();

    /**
     * Periodic refresh timer built in initPre; its finish triggers autoRefresh, data arrival
     * pauses it, onPause and onDestroy stop it, and onResume restarts it only for the current
     * page.
     */
    public CountdownTimer mTimeHelper = null;

    /**
     * Last living-index dialog, dismissed in onDestroyView if it is still showing.
     */
    public CommonDialog mLivingDialog = null;

    /**
     * Background track opened from assets in onViewCreated, handed to the presenter with each
     * voice play and closed in onDestroyView.
     */
    public AssetFileDescriptor assetFileDescriptor = null;

    /**
     * True while the list is dragging or settling; compared with isCurrentStatus so the float
     * animation is toggled only when the scroll state actually changes.
     */
    public boolean isScroll = false;

    //是否正在滑动
    public boolean isCurrentStatus = false;

    public int currentTitleColor = ThemeColors.DEFAULT_TITLE_COLOR;

    /**
     * Latest real-time weather, set by initRealTimeData or taken from the HomeItemBean in
     * onResponseData; both background update methods return early while it is null.
     */
    public RealTimeWeatherBean mRealTimeBean;  //当前天气实体信息数据

    /**
     * Storage and phone permission managers built in setupView; startPlayVoice returns early while
     * mStorageMgr is null.
     */
    public StorageManager mStorageMgr = null;
    public PhoneManager mPhoneMgr = null;

    /**
     * Set in onPause so the next onResume posts an AdItemEvent to refresh ads, then cleared there.
     */
    public boolean isReBackRefesh = false;

    /**
     * Host activity cast in onViewCreated; onScrolled uses it to animate and hide or show the
     * bottom tabs.
     */
    public MainActivity mainActivity;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;
    /**
     * One permission checker shared by the location, storage and phone managers built in
     * setupView.
     */
    public PermissionChecker mRxPermissions;
    /**
     * Created only for a position city; otherwise userRefresh and autoRefresh go straight to
     * requestData.
     */
    public LocationManager mLocationMgr = null;
    /**
     * Built in setupView; its response error listener only logs.
     */
    public RxErrorHandler mErrorHandler = null;

    /**
     * View type of the first visible item, recorded in onScrolled; complete() keeps
     * pull-to-refresh off while it is 7.
     */
    public int viewType = 0;

    /**
     * Last animStatus sent by updateBackgroudForCache, so repeated scroll events in the same state
     * send nothing; both refresh methods reset it to 0 so the next scroll sends again.
     */
    public int curAnimState = 0;

    /**
     * Created in onViewCreated around mFloatLlyt; scroll state and ad callbacks switch its
     * animation and visibility.
     */
    public HomeFloatAnimManager mHomeFloatAnimManager;

    /**
     * This flag and weatherDataFinish are cleared by requestData and set when the real-time and
     * the other weather responses arrive; updateBackgroud acts only when both are true.
     */
    public boolean realTimeFinish = false;
    public boolean weatherDataFinish = false;

    public boolean isShowFloat = false;

    /**
     * Host callback for page position, current-page checks, scroll alpha, title, refresh and
     * background updates; with no host set, isCurrentFragment treats the page as current and most
     * host notifications are skipped.
     */
    public ChildScrollListener mChildScrollLisener = null;
    /**
     * Callbacks from adapter items back to this page, registered in initRecyclerView: living
     * dialog, voice, scroll state, float margin, video banner and detail links.
     */
    public NewsScrollCallback mCallback = new NewsScrollCallback() {
        @Override
        public void onLivingEntityClick(LivingEntity entity) {
            if (mContext == null) {
                return;
            }

            // The dialog subtitle is the weather description followed by a space and the first
            // day's temperature range; either part is left out when its data is missing, so with
            // neither the subtitle is empty.
            String tempRang = "";
            StringBuffer stringBuffer = new StringBuffer();
            if (mRealTimeBean != null) {
                stringBuffer.append(mRealTimeBean.getWeatherDesc());
            }
            if (mDays2List != null && mDays2List.size() > 0) {
                Days16Bean.DaysEntity daysEntity = mDays2List.get(0);
                if (daysEntity != null) {
                    tempRang = daysEntity.getTemperRang();
                    stringBuffer.append(" " + tempRang);
                }
            }

            String imgName = "jk_living_item_" + entity.type;
            int resId = mContext.getResources().getIdentifier(imgName, "mipmap", mContext.getPackageName());
            // The dialog is kept in mLivingDialog so onDestroyView can dismiss it; the city label
            // comes from getCityName.
            mLivingDialog = DialogHelper.showLivingItemDialog(mContext, entity, getCityName(), stringBuffer.toString(), mWeatherCity.isPositionCity());
        }

        @Override
        public void onVoicePlayClick(String voiceUrl) {
            // Goes through the voice permission check in startPlayVoice, so a second tap stops a
            // broadcast that is already playing.
            startPlayVoice();
        }

        @Override
        public void onScrollStateChanged(int recyclerViewState) {
            LogUtils2.e("dkk", "====>>>>>>><<<<++++ " + recyclerViewState);
            if (mHomeFloatAnimManager != null) {
                // Float animation is enabled when scrolling settles to idle and disabled while the
                // user drags; the settling state leaves it as it was.
                if (recyclerViewState == RecyclerView.SCROLL_STATE_IDLE) {
                    mHomeFloatAnimManager.setAnimEnabled(true);
                } else if (recyclerViewState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mHomeFloatAnimManager.setAnimEnabled(false);
                }
            }
        }

        @Override
        public void onFloatMarginChange(int value) {
            if (mFloatLlyt == null) {
                return;
            }
            // The params are cast to RelativeLayout params, so the float container must sit in a
            // RelativeLayout; the left margin is fixed at 8 dp and the bottom margin takes the
            // given value.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFloatLlyt.getLayoutParams();
            float hScroll = DeviceUtils.dpToPixel(MainApp.getContext(), 8);
            params.setMargins((int) hScroll, 0, 0, value);//设置悬浮广告的底部边距
            mFloatLlyt.setLayoutParams(params);
        }

        @Override
        public void onVideoBannerClick(WeatherVideoBean weatherVideoBean, boolean isAuto) {
            if (weatherVideoBean == null) {
                return;
            }
            // The forecast screen opens only after the video permission helper calls back.
            RegularPermissionHelper.getInstance().checkVideoPermission(getActivity(), new RegularPermissionHelper.FinishCallback() {
                @Override
                public void onFinishListener() {
                    WeatherForecastActivity.launch(getActivity(), true, true, weatherVideoBean);
                }
            });
        }

        @Override
        public void onClickLivingOperateItem(ConfigEntity.AttributeMapBean item) {
        }

        @Override
        public void onWeatherDetailClick(String url) {
            // The URL is checked inside the callback, so an empty URL still runs the rain
            // permission check but opens nothing.
            RegularPermissionHelper.getInstance().checkRainPermission(getActivity(), new RegularPermissionHelper.FinishCallback() {
                @Override
                public void onFinishListener() {
                    //天气详情
                    if (!TextUtils.isEmpty(url)) {
                        NavUtil.openWaterDetail(getActivity(), url);
                    }
                }
            });
        }
    };

    /**
     * Location results for a refresh of the position city: success goes to the presenter, which
     * answers through updateLocationSuccess or updateLocationFailure; a failure or a denied
     * permission falls back to requestData for the stored city so the refresh still completes.
     */
    public LocationListener mLocationMgrListener = new LocationListener() {
        @Override
        public void onLocationSuccess(LocationCityInfo locationCity) {
            LogUtils2.d("dkk", "下拉刷新-定位成功...");

            if (mPresenter != null) {
                mPresenter.dealLocationSuccess(locationCity);
            }
        }

        @Override
        public void onLocationTimeout() {
        }

        @Override
        public void onLocationFailed(String errMsg) {
            LogUtils2.d("dkk", "下拉刷新-定位失败...");
            requestData();
        }

        @Override
        public void onRequestCancelled() {
        }

        @Override
        public void onPermissionSuccess() {
            // The actual location request starts only once permission has been granted.
            LogUtils2.d("dkk", "下拉刷新-开始定位...");
            if (mLocationMgr != null) {
                mLocationMgr.startLocation();
            }
        }

        @Override
        public void onPermissionDenied() {
            LogUtils2.d("dkk", "下拉刷新-权限拒绝...");
            requestData();
        }

        @Override
        public void onPermissionNeverAskAgain() {
            LogUtils2.d("dkk", "下拉刷新-权限永久拒绝...");
            requestData();
        }
    };

    /**
     * Storage permission results; only the never-ask-again case acts, storing that status and
     * showing the manager's never-ask dialog.
     */
    public PermissionCallback mStoragePermissionListener = new PermissionCallback() {
        @Override
        public void onPermissionSuccess() {
            LogUtils2.e("dkk", "存储权限，授权成功");
        }

        @Override
        public void onPermissionFailed() {
            LogUtils2.e("dkk", "存储权限，授权失败");
        }

        @Override
        public void onPermissionNeverAskAgain() {
            LogUtils2.e("dkk", "存储权限，授权不在提醒");

            //保存权限试探拒绝永不提醒
            PermissionStatusStore.put("zx_permsssion_writestorage", PermissionStatus.PermissionFailureWithAskNeverAgain.getName());
            if (mStorageMgr != null) {
                mStorageMgr.showNeverAskDialog(getActivity(), "存储");
            }
        }
    };

    /**
     * Phone permission results; the never-ask-again status stored here is what checkPhone reads to
     * choose the dialog over a new request.
     */
    public PermissionCallback mPhonePermissionListener = new PermissionCallback() {
        @Override
        public void onPermissionSuccess() {
            LogUtils2.e("dkk", "设备权限，授权成功");
        }

        @Override
        public void onPermissionFailed() {
            LogUtils2.e("dkk", "设备权限，授权失败");
        }

        @Override
        public void onPermissionNeverAskAgain() {
            LogUtils2.e("dkk", "设备权限，授权不在提醒");

            //保存权限试探拒绝永不提醒
            PermissionStatusStore.put("zx_permsssion_readphonestate", PermissionStatus.PermissionFailureWithAskNeverAgain.getName());
            if (mPhoneMgr != null) {
                mPhoneMgr.showNeverAskDialog(getActivity(), "设备");
            }
        }
    };

    /**
     * 没有设备权限时申请权限，已永久拒绝则弹出提示
     *
     * @return 发起了申请或提示返回true
     */
    private boolean checkPhone() {
        // Returns false when there is no manager or permission is already held; otherwise shows
        // the never-ask dialog if that status was stored, else requests the permission again, and
        // returns true in both cases.
        if (mPhoneMgr != null && !mPhoneMgr.hasPermission()) {
            String status = PermissionStatusStore.get("zx_permsssion_readphonestate");
            if (PermissionStatus.PermissionFailureWithAskNeverAgain.getName().equals(status)) {
                mPhoneMgr.showNeverAskDialog(getActivity(), "设备");
            } else {
                mPhoneMgr.requestPermission(getActivity(), "设备");
            }
            return true;
        }
        return false;
    }

    /**
     * 是否有位置权限
     */
    private boolean isLocationPermission() {
        // Any exception from the permission helper counts as no coarse location permission.
        try {
            return PermissionHelper.getInstance().hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否是当前的页面.
     *
     * @return 当前界面是被选中的返回true，否则返回false.
     */
    private boolean isCurrentFragment() {

        // Without a host listener the page counts as current, so timer restarts, scroll locking
        // and background updates still run.
        if (mChildScrollLisener != null) {
            return mChildScrollLisener.isCurFragment(this);
        }

        return true;
    }

    /**
     * 启动页面传入定位城市
     */
    public static WeatherFragment newInstance(AttentionCityEntity locationCity) {
        // The city is stored under "city" as a Serializable argument, which setupView reads back
        // when the fragment is set up.
        WeatherFragment weatherFragment = new WeatherFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("city", locationCity);
        weatherFragment.setArguments(bundle);

        return weatherFragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Runs injection for this fragment through the app component, then creates the permission
        // checker before setupView needs it for the managers.
        ComponentBuilder.builder()
                .component(appComponent)
                .fragment(this)
                .build()
                .inject(this);

        mRxPermissions = new PermissionChecker(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.zx_weather_fragment_layout;
    }

    @Override
    public void setupView(View rootView) {
        // Without arguments nothing else is set up here, so the city, error handler and all
        // permission managers stay null.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        // Error handler passed to the location, storage and phone managers; both exception
        // branches are empty and every error is only logged.
        mErrorHandler = RxErrorHandler.builder()
                .with(getActivity())
                .responseErrorListener(new ResponseErrorListener() {
                    @Override
                    public void handleResponseError(Context context, Throwable t) {
                        if (t instanceof UnknownHostException) {
                        } else if (t instanceof SocketTimeoutException) {
                        }

                        Log.w(TAG, "Error handle");
                    }
                })
                .build();

        mWeatherCity = (AttentionCityEntity) bundle.getSerializable("city");
        // Only the position city gets a location manager and the listener that routes its results.
        if (mWeatherCity != null && mWeatherCity.isPositionCity()) {
            mLocationMgr = new LocationManager(mRxPermissions, mErrorHandler);
            mLocationMgr.setListener(mLocationMgrListener);
        }

        // Pages not at position 0 request real-time data at once when their city is the default
        // city; position 0 skips that request here.
        if (mChildScrollLisener != null && mChildScrollLisener.getFragmentPosition(this) != 0) {
            if (mWeatherCity.isDefaultCity()) {
                requestRealTimeData();
            }
        }

        mStorageMgr = new StorageManager(mRxPermissions, mErrorHandler);
        mStorageMgr.setListener(mStoragePermissionListener);
        mPhoneMgr = new PhoneManager(mRxPermissions, mErrorHandler);
        mPhoneMgr.setListener(mPhonePermissionListener);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initPre builds the timer, the list, the listeners and the float drag handling;
        // lazyFetchData can call it again when the cache is valid, which builds a new timer and
        // adapter.
        initPre();

        float densityDPI = getResources().getDisplayMetrics().density;
        LogUtils2.d("tttttttttttttttttttttttttttttttt","density:"+densityDPI);
    }


    @Override
    public void setData(@Nullable Object data) {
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

    }

    /**
     * Maps the build environment to a label; the product environment and any other value give an
     * empty string.
     */
    private String getEnvDesc() {
        String envDesc = "";

        EnvConfig.EnvType envType = EnvConfig.getEnv();
        if (envType == EnvConfig.EnvType.Dev) {
            envDesc = "开发环境";
        } else if (envType == EnvConfig.EnvType.Test) {
            envDesc = "测试环境";
        } else if (envType == EnvConfig.EnvType.Uat) {
            envDesc = "预发布环境";
        } else if (envType == EnvConfig.EnvType.Product) {
            envType = EnvConfig.EnvType.Product;
        }

        return envDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * With a detail address the city name and address are joined by one space; without one the
     * city name is returned alone, and with no city the fallback label is returned.
     */
    private String getCityName() {
        String cityName = "未知";

        if (mWeatherCity == null) {
            return cityName;
        }
        if (!TextUtils.isEmpty(mWeatherCity.getDetailAddress())) {
            cityName = mWeatherCity.getCityName() + " " + mWeatherCity.getDetailAddress();
        } else {
            cityName = mWeatherCity.getCityName();
        }

        return cityName;
    }

    /**
     * 绑定
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before the network helper wraps mUnNetworkView, so the helper receives
        // the bound view.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, root);

        mUnNetworkHelper = new NetworkErrorHelper(mContext, mUnNetworkView);
        // The helper is given this fragment, whose retry() re-enables pull-to-refresh and forces
        // an update.
        mUnNetworkHelper.bindRetry(this);

        /**
         * 注册订阅者
         */
        EventBus.getDefault().register(this);

        // EventBus registration just above pairs with the unregistration in onDestroy.
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes the host activity is MainActivity.
        mainActivity = (MainActivity) getActivity();
        try {
            // The descriptor stays open for the view's lifetime; if opening fails it is only
            // logged and playback gets a null descriptor.
            assetFileDescriptor = getActivity().getAssets().openFd("voice_broadcast_bg.mp3");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The float manager starts from its initial state before any ad is loaded.
        mHomeFloatAnimManager = new HomeFloatAnimManager(mFloatLlyt);
        mHomeFloatAnimManager.setInitialState(true);
    }

    /**
     * 解绑
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the view bindings, then closes the dialog, releases the storage manager, hides
        // the float and closes the asset descriptor, nulling it so it is not closed twice.
        unbinder.unbind();

        if (mLivingDialog != null && mLivingDialog.isShowing()) {
            mLivingDialog.dismiss();
        }
        if (mStorageMgr != null) {
            mStorageMgr.release();
        }
        if (mFloatLlyt != null) {
            mFloatLlyt.setVisibility(View.GONE);
        }
        if (assetFileDescriptor != null) {
            try {
                assetFileDescriptor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            assetFileDescriptor = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The timer and adapter are stopped here as well as in onPause, since they live for the
        // whole fragment.
        EventBus.getDefault().unregister(this);

        if (mTimeHelper != null) {
            mTimeHelper.stop();
        }

        if (mMultiTypeAdapter != null) {
            mMultiTypeAdapter.onDestroy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing this turns AlarmEvent handling into a no-op until onResume.
        mFragmentState = false;

        // Ends the error-page statistic when the error view is still showing as the page stops.
        if(mUnNetworkView.getVisibility()== View.VISIBLE){
            ErrorPageStatisticUtil.errorShowPageEnd("home_page","neterror");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Marks that the page left the foreground so the next onResume refreshes ads.
        isReBackRefesh = true;

        if (mTimeHelper != null) {
            mTimeHelper.stop();
        }

        // Voice playback and banner rotation stop along with the timer while the page is paused.
        stopVoice();

        if (mMultiTypeAdapter != null) {
            mMultiTypeAdapter.stopBanner();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragmentState = true;

        // The timer restarts only for the page the host reports as current, so city pages that are
        // off screen do not refresh on their own.
        if (mTimeHelper != null && isCurrentFragment()) {
            mTimeHelper.start();
        }

        if (mMultiTypeAdapter != null) {
            mMultiTypeAdapter.startBanner();
        }

        // An AdItemEvent is posted only when returning after onPause, not on the first resume.
        if (isReBackRefesh) {
            //刷新广告
            EventBus.getDefault().post(new AdItemEvent(0, true));
        }
        isReBackRefesh = false;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        LogUtils2.e("dkk", "手动下拉刷新-请求数据...");
        userRefresh();
    }

    public void startTimer() {
        if (mTimeHelper != null) {
            // Registers this page as a listener again before starting the timer.
            mTimeHelper.addListener(this);
            mTimeHelper.start();
        }
    }

    public void stopTimer() {
        if (mTimeHelper != null) {
            mTimeHelper.stop();
        }
    }

    @Override
    public void onTimeTick(long ms) {
    }

    @Override
    public void onTimeFinish() {

        // Timer expiry refreshes only with a context, a connection, the app in the foreground, a
        // presenter and a city; any failed check skips this round.
        if (mContext == null) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            return;
        }

        if (MainApp.sBackgroudStatus) {
            return;
        }

        if (mPresenter == null || mWeatherCity == null) {
            return;
        }

        LogUtils2.v("dkk", "定时请求天气数据 详细地址 = " + mWeatherCity.getDetailAddress());
        autoRefresh();
    }

    private void initPre() {
        // Refresh interval from remote config; zero or a negative value falls back to 300, for
        // example a config value of 0 gives CountdownTimer(300, 1).
        int timeout = AppConfigHelper.getWeatherRefreshTime();
        if (timeout <= 0) {
            timeout = 300;
        }

        LogUtils2.e("dkk", "天气刷新时间：" + timeout);
        mTimeHelper = new CountdownTimer(timeout, 1);
        mTimeHelper.addListener(this);

        initRecyclerView();
        initListener();
        showEnvironmentHint();
        // Pull-to-refresh is disabled while the float ad is dragged so the drag is not taken as a
        // refresh, and restored when the drag ends.
        mFloatLlyt.setFloatTouchListener(new FloatAdLayout.FloatTouchListener() {
            @Override
            public void onDragStart() {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableRefresh(false);
                }
            }

            @Override
            public void onDragEnd() {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableRefresh(true);
                }
            }
        });

    }

    @Override
    public void lazyFetchData() {
        LogUtils2.d("dkk", hashCode() + " lazyFetchData ==>>> 请求数据...");
        LogUtils2.d("dkk", "isCurrent = " + isCurrentFragment());

        float density = getResources().getDisplayMetrics().density;

        // Without a host listener the page refreshes directly and skips all cache handling.
        if (mChildScrollLisener == null) {
            autoRefresh();
            return;
        }

        // With a valid cache the page is rebuilt, cached data is shown and the first 5 videos
        // (page 1) are requested; otherwise only the cached video list is read. Both branches end
        // in autoRefresh.
        if (CacheHelper.getInstance().isCacheValid()) {
            initPre();

            if (mWeatherCity != null && mPresenter != null) {
                mPresenter.initCacheData(mWeatherCity.getAreaCode(), mWeatherCity.getDistrict());
                mPresenter.requestVideoData(mWeatherCity.getAreaCode(), 1, 5);
            }

        } else {
            if (mWeatherCity != null && mPresenter != null) {
                mPresenter.readCacheWeatherVideoList(mWeatherCity.getAreaCode());
            }
        }

        autoRefresh();
    }

    //显示通知栏信息
    @Subscriber(mode = ThreadMode.MAIN)
    public void requestMinutelyRainonEvent(AlarmEvent event) {
        Log.d("alarm_receive", "闹铃响了, refershIcononEvent~~");
        // Alarm events ask for minutely rain at the stored coordinates, only for the position city
        // and only while the page is alive; this call passes false, unlike the call after a data
        // refresh, which passes true.
        if (!mFragmentState) return;
        if (mWeatherCity != null && mPresenter != null && mWeatherCity.isPositionCity()) {
            LogUtils2.e("dkk", "请求常驻通知栏分钟级降雨样式");
            mPresenter.requestMinutelyRain(LocationPrefs.getLongitude(),
                    LocationPrefs.getLatitude(),
                    false);
        }
    }

    //告知是否显示资讯信息
    @Subscriber(mode = ThreadMode.MAIN)
    public void isShowNews(HomeIsShowInfoEvent event) {
        // Relies on the adapter built in initPre.
        mMultiTypeAdapter.notifyNewsItem();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // The adapter shares mDataList until onResponseData swaps it; up to 3 offscreen item views
        // are kept cached for reuse.
        mRecyclerView.initLayoutManager(getContext());
        mMultiTypeAdapter = new MultiTypeAdapter(getActivity(), this, mDataList);
        mMultiTypeAdapter.setFragmentCallback(mCallback);
        mRecyclerView.setAdapter(mMultiTypeAdapter);
        mRecyclerView.setItemViewCacheSize(3);
    }

    public void setOnChildScrollLisener(ChildScrollListener childScrollLisener) {
        // Set by the host; nearly every host notification in this class goes through it.
        mChildScrollLisener = childScrollLisener;
    }

    /**
     * 初始化滑动监听
     */

    public void initListener() {
        //下拉刷新监听
        mRefreshLayout.setDisableContentWhenRefresh(true);
        // Content is blocked while a refresh runs, and this fragment's onRefresh handles the pull.
        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setEnableListener(new ParentRecyclerView.EnableListener() {
            @Override
            public boolean enableScroll() {
                // The list's scroll gate is enabled only when this page is not the current one.
                return !isCurrentFragment();
            }
        });

        mRecyclerView.setChangeListener(new ExpandStateListener() {
            @Override
            public void onStateChanged(ExpandState state) {
                super.onStateChanged(state);

                // Expanding the list turns pull-to-refresh on and collapsing turns it off; other
                // states leave it as it was.
                if (state == ExpandState.EXPANDED) {
                    Log.w("dkk", "==> 展开");
                    mRefreshLayout.setEnableRefresh(true);
                } else if (state == ExpandState.COLLAPSED) {
                    Log.w("dkk", "==> 折叠");
                    mRefreshLayout.setEnableRefresh(false);
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scroll effects need both the host listener and the adapter.
                if (mChildScrollLisener == null || mMultiTypeAdapter == null) {
                    return;
                }

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager == null) {
                    return;
                }

                //在第一个item的时候处理
                int layoutPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // A negative first position, as when no item is laid out, stops here.
                if (layoutPosition < 0) {
                    return;
                }

                if (layoutPosition == 0) {
                    View view = linearLayoutManager.findViewByPosition(layoutPosition);
                    if (view == null) {
                        return;
                    }

                    //设置的判断距离
                    int distance = (int) (view.getHeight() * 0.8);
                    //item距离顶部的高度
                    int top = view.getTop();
                    // Worked example with the first item 1000 px tall, so distance is 800: top 0
                    // gives alpha 1 - 800/800 = 0, top -400 gives 0.5, top -800 gives 1; the title
                    // switches once alpha passes 0.5.
                    if (top < distance) {
                        mAlpha = (float) (1 - (float) (top + distance) / distance);
                        isTitleChange = mAlpha > (float) 0.5;
                    } else {
                        mAlpha = 1;
                        isTitleChange = true;
                    }

                    // Background cache state 2 while the first item is visible, 1 once it has
                    // scrolled away.
                    updateBackgroudForCache(2);
                } else {
                    mAlpha = 1;
                    isTitleChange = true;

                    updateBackgroudForCache(1);
                }

                mChildScrollLisener.onScroll(mAlpha);
                mChildScrollLisener.onWeatherTitleChange(isTitleChange);
                viewType = mMultiTypeAdapter.getItemViewType(layoutPosition);
                // View type 7 at the top shows the news title, hides the bottom tabs and runs the
                // daily refusal check; any other type hides the news title and brings the tabs
                // back.
                if (viewType == 7) {
                    mChildScrollLisener.onNewsTitleVisible(true);
                    mainActivity.tabViewAnim(false);
                    mainActivity.setBottomTabVisible(false);

                    // Exceptions from the daily check are only logged so scroll handling
                    // continues.
                    try {
                        RegularPermissionHelper.getInstance().checkRefuseDaily(getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mChildScrollLisener.onNewsTitleVisible(false);
                    mainActivity.tabViewAnim(true);
                    mainActivity.setBottomTabVisible(true);
                }

                // The current tab status is told whether the view type 7 item is on top.
                if (mMultiTypeAdapter.getCurrentTabStatus() != null) {
                    boolean newsVisibility = false;
                    if (viewType == 7) {
                        newsVisibility = true;
                    }
                    mMultiTypeAdapter.getCurrentTabStatus().setNewsVisible(newsVisibility);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mChildScrollLisener != null) {
                    mChildScrollLisener.scrollStateChanged(newState);
                }

                // isScroll is true for dragging and settling alike.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScroll = false;
                } else {
                    isScroll = true;
                }
                // The XOR is true only when the scrolling state differs from the last one seen, so
                // the float animation is switched once when scrolling starts and once when it
                // stops.
                if (isCurrentStatus ^ isScroll) {
                    isCurrentStatus = isScroll;
                    mHomeFloatAnimManager.setAnimEnabled(!isCurrentStatus);
                }
            }
        });
    }

    /**
     * 请求天气数据
     */
    private void requestWeatherData() {
        // Requests every block except real-time, named in KEYS_OTHER; the result arrives in
        // onResponseData.
        if (mPresenter == null || mWeatherCity == null) {
            return;
        }

        ((WeatherPresenter) mPresenter).requestWeatherData(mWeatherCity, KEYS_OTHER);
    }

    /**
     * 请求实时天气历史天气
     */
    public void requestRealTimeData() {

        // The result of this KEYS_REALTIME request arrives in initRealTimeData.
        if (mPresenter == null || mWeatherCity == null) {
            return;
        }

        ((WeatherPresenter) mPresenter).requestRealTimeData(mWeatherCity, KEYS_REALTIME);
    }

    /**
     * 手动下拉刷新，直接使用当前城市去刷新
     */
    private void userRefresh() {
        // Manual refresh locates first when the cold-start flag is unset, the city is the position
        // city, a location manager exists and coarse location is granted; the result then comes
        // through mLocationMgrListener.
        mAutoRefresh = false;
        curAnimState = 0;
        // When the flag is set or the city is not a position city, the flag is cleared and
        // locating is skipped; a position city without permission or manager falls through to
        // requestData with the flag left as it was.
        if (!PreferenceStore.getInstance().getBoolean("zx_permsssion_cold", false) && mWeatherCity.isPositionCity()) {
            LogUtils2.d("dkk", "手动刷新-启动定位城市....");
            if (mLocationMgr != null && isLocationPermission()) {
                mLocationMgr.locate();
                return;
            }
        } else {
            PreferenceStore.getInstance().putBoolean("zx_permsssion_cold", false);
            LogUtils2.e("dkk", "手动刷新城市....");
        }

        requestData();
    }

    /**
     * 是否自动刷新，启动定位城市刷新
     */
    public void autoRefresh() {
        // Tells the host a refresh started with onAutoRefresh(2); when it locates,
        // onAutoRefresh(1) is sent at once, otherwise onResponseData sends it when data arrives.
        // The flag and location rules match userRefresh.
        mAutoRefresh = true;
        curAnimState = 0;
        if (mChildScrollLisener != null) {
            mChildScrollLisener.onAutoRefresh(2);
        }
        if (!PreferenceStore.getInstance().getBoolean("zx_permsssion_cold", false) && mWeatherCity.isPositionCity()) {
            LogUtils2.d("dkk", "自动刷新-启动定位城市....");
            if (mLocationMgr != null && isLocationPermission()) {
                mLocationMgr.locate();
                if (mChildScrollLisener != null) {
                    mChildScrollLisener.onAutoRefresh(1);
                }
                return;
            }
        } else {
            PreferenceStore.getInstance().putBoolean("zx_permsssion_cold", false);
            LogUtils2.d("dkk", "自动刷新城市....");
        }

        requestData();
    }

    /**
     * Clears both finish flags before sending the two requests, so updateBackgroud waits for the
     * new responses and does not act on the previous ones.
     */
    private void requestData() {
        if (mWeatherCity == null || mPresenter == null) {
            return;
        }
        realTimeFinish = false;
        weatherDataFinish = false;
        LogUtils2.e("dkk", "请求天气数据...");
        requestWeatherData();
        requestRealTimeData();
    }

    /**
     * 是否开启动画
     *
     * @return 首项天气正在显示返回true，其它返回false
     */
    public boolean enableBgAnim() {
        // True only when item 0 is visible; false before the list view exists.
        if (mRecyclerView == null) {
            return false;
        }
        boolean isVisibleItem = mRecyclerView.isVisibleItem(0);

        return isVisibleItem;
    }

    public float getAlpha() {
        return mAlpha;
    }

    public LocationManager getLocationMgr() {
        return mLocationMgr;
    }

    /**
     * Sends a cached background state only when it changes. State 2 sends isPause false and state
     * 1 sends true; scrolling from the top item (2) to a lower one (1) sends one pause event, and
     * further scrolling sends nothing until the state flips back.
     */
    private void updateBackgroudForCache(int curFragment) {
        if (curAnimState == curFragment) {
            return;
        }
        curAnimState = curFragment;

        LogUtils2.e("dkk", "----- weatherfragment 上下滑动-使用缓存动画");

        boolean isCurFragment = curFragment == 2;
        UpdateBgEntity updateBgEntity = new UpdateBgEntity();
        updateBgEntity.isCache = true;
        updateBgEntity.animStatus = curFragment;
        updateBgEntity.isPause = isCurFragment ? false : (curFragment == 1);

        // curAnimState has already been updated when the real-time bean is missing, so the same
        // state is not sent until it changes again.
        if (mRealTimeBean == null) {
            return;
        }
        updateBgEntity.areaCode = mRealTimeBean.areaCode;
        updateBgEntity.skycon = mRealTimeBean.skycon;

        if (mChildScrollLisener != null) {
            mChildScrollLisener.onUpdateBackgroundAnim(updateBgEntity);
        }
    }

    /**
     * Live background update plus the real-time bean for the host, sent only after both responses
     * of the current request have arrived.
     */
    private void updateBackgroud(int curFragment) {
        if (mRealTimeBean == null) {
            return;
        }
        if (!realTimeFinish || !weatherDataFinish) {
            return;
        }

        UpdateBgEntity updateBgEntity = new UpdateBgEntity();
        updateBgEntity.animStatus = curFragment;
        updateBgEntity.areaCode = mRealTimeBean.areaCode;
        updateBgEntity.skycon = mRealTimeBean.skycon;
        LogUtils2.d("dkk", "----- weatherfragment -执行通知动画--> entity.skycon " + updateBgEntity.skycon);

        if (mChildScrollLisener != null) {
            mChildScrollLisener.onUpdateBackgroundAnim(updateBgEntity);
            mChildScrollLisener.onUpdateRealTime(mRealTimeBean);
        }
    }

    @Override
    public void onResponseData(List<CommItemBean> dataList, boolean isNetData) {

        // A null or empty list still finishes the refresh, marks the weather data done and reports
        // it to the host with isNetData true, leaving the old list on screen.
        if (dataList == null || dataList.isEmpty()) {
            if (mChildScrollLisener != null) {
                if (mAutoRefresh) {
                    mChildScrollLisener.onAutoRefresh(1);
                }
            }

            complete();
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh(isNetData);
            }

            weatherDataFinish = true;
            if (mChildScrollLisener != null) {
                mChildScrollLisener.onWeatherRefresh(mWeatherCity, true);
            }
            return;
        }

        if (mTimeHelper != null) {
            mTimeHelper.pause();
        }

        // The adapter gets the new list, and the real-time bean and forecast days are read back
        // from its HomeItemBean so later calls use that same data.
        this.mDataList = dataList;
        mMultiTypeAdapter.replace(mDataList);
        final HomeItemBean afterHomeItemBean = mMultiTypeAdapter.getHomeItemBean();
        if (afterHomeItemBean != null) {
            mRealTimeBean = afterHomeItemBean.realTime;
            mDays2List = afterHomeItemBean.day2List;
        }
        if (mainActivity != null && mWeatherCity != null) {
            // The activity's today summary is updated only when at least one forecast day exists.
            if (mDays2List != null && !mDays2List.isEmpty()) {
                mainActivity.refreshTodayWeather(mWeatherCity.getAreaCode(), mDays2List.get(0));
            }
        }

        // For the position city the stored rain description is reset to empty before minutely rain
        // is requested, so showMinutelyRain treats any non-empty description as a change and posts
        // a notification update.
        if (mWeatherCity.isPositionCity()) {
            CurrentCityNameUtils.save(mWeatherCity.getAreaCode(), "");
            mPresenter.requestMinutelyRain(LocationPrefs.getLongitude(),
                    LocationPrefs.getLatitude(),
                    true);
        }

        //刷新标题广告
        EventBus.getDefault().post(new RefreshTitleAdEvent());
        // Flipper news answers through showFlipperNews, which fills the item at position 1.
        mPresenter.requestFlipperNews();
        //语音播报
        if (mWeatherCity != null) {
            String townName = "";
            if (TextUtils.isEmpty(mWeatherCity.getDistrict())) {//县不存在直接显示市
                townName = mWeatherCity.getCityName();
            }
            ((WeatherPresenter) mPresenter).assembleVoiceInformation(mWeatherCity, mDays2List);
        }

        // Host updates run 500 ms later on the fragment view; the refresh flag passed on is the
        // HomeItemBean's own isNetData, false when there is no home item.
        if (mChildScrollLisener != null) {
            if (mAutoRefresh) {
                mChildScrollLisener.onAutoRefresh(1);
            }
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mChildScrollLisener.onUpateTitleTips(isNetData);

                    boolean isRealNetData = false;
                    if (afterHomeItemBean != null) {
                        isRealNetData = afterHomeItemBean.isNetData;
                    }
                    mChildScrollLisener.onWeatherRefresh(mWeatherCity, isRealNetData);
                }
            }, 500);
        }
        // The floating ad loads only for network data, and the living operate views come from
        // config, with null passed when the list is empty.
        initFloatingOperate(afterHomeItemBean);
        AppConfigHelper.getLifeBottomOperateList(getActivity(), list -> {
                    if (list != null && list.size() > 0) {
                        initLivingOperate(list);
                    } else {
                        initLivingOperate(null);
                    }
                }
        );
        LogUtils2.d("dkk", "数据刷新完成.....");

        LogUtils2.d("dkk", "----- weatherfragment 数据请求成功 执行通知动画#################");
        // Marks this half done; updateBackgroud(2) acts only if the real-time response has already
        // arrived.
        weatherDataFinish = true;
        updateBackgroud(2);

        complete();

        // finishRefresh takes isNetData as its success flag.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(isNetData);
        }
    }

    private void complete() {
        //数据回来之后需要隐藏提示框，不同的网络显示不同的界面
        if (!NetworkUtils.isConnected(mContext)) {
            updateNetwork(false, false);
            String stringText = mContext.getResources().getString(R.string.comm_network_error_tips);
            ToastUtils.setToastStrShort(stringText);
        } else {
            updateNetwork(false, true);
            if (mRefreshLayout != null) {
                if (viewType != 7) {
                    mRefreshLayout.setEnableRefresh(true);
                } else {
                    mRefreshLayout.setEnableRefresh(false);
                }
            }
        }
    }

    @Override
    public void showMinutelyRain(WaterEntity waterEntity) {
        // Rain data applies only when the list has data, item 0 is visible and the city is the
        // position city.
        if (waterEntity == null || mWeatherCity == null || mRecyclerView == null) {
            return;
        }

        if (mDataList == null || mDataList.isEmpty()) {
            return;
        }

        boolean isVisibleItem = mRecyclerView.isVisibleItem(0);
        if (!isVisibleItem) {
            return;
        }

        if (!mWeatherCity.isPositionCity()) {
            return;
        }

        //读取保存的降雨描述
        String oldCityName = CurrentCityNameUtils.get(mWeatherCity.getAreaCode());
        CurrentCityNameUtils.save(mWeatherCity.getAreaCode(), waterEntity.getDescription());

        if (mWeatherCity.isDefaultCity() && mRealTimeBean != null) {
            //刷新通知
            if (!TextUtils.equals(oldCityName, waterEntity.getDescription())) {
                MessageDispatcher.getInstance().post("msg_update_notification", mRealTimeBean);
            }
        }
        // Rain data is stored on the HomeItemBean at position 0 and redrawn with a MinutelyRain
        // payload, which rebinds that part instead of the whole item.
        CommItemBean commItemBean = mDataList.get(0);
        if (commItemBean == null || !(commItemBean instanceof HomeItemBean)) {
            return;
        }

        HomeItemBean homeItemBean = (HomeItemBean) commItemBean;
        homeItemBean.waterEntity = waterEntity;
        mMultiTypeAdapter.notifyItemChanged(0, MultiTypeAdapter.ItemType.MinutelyRain);
    }

    @Override
    public void showFlipperNews(FlipperNewsEntity newsEntity) {
        if (newsEntity == null) {
            return;
        }

        if (mRecyclerView == null) {
            return;
        }

        if (mDataList == null || mDataList.isEmpty()) {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (linearLayoutManager == null) {
            return;
        }

        // The middle news item is expected at position 1; it gets the news list and the loop
        // interval.
        CommItemBean commItemBean = mDataList.get(1);

        if (commItemBean != null && commItemBean instanceof MiddleNewsItemBean) {
            MiddleNewsItemBean newsItemBean = (MiddleNewsItemBean) commItemBean;
            newsItemBean.newsList = newsEntity.list;
            newsItemBean.intervalTime = newsEntity.loopTime;
        }

        // The redraw of position 1 is posted 500 ms later and skipped if the adapter is gone by
        // then.
        MainApp.postDelay(new Runnable() {
            @Override
            public void run() {
                if (mMultiTypeAdapter == null) {
                    return;
                }
                mMultiTypeAdapter.notifyItemChanged(1, MultiTypeAdapter.ItemType.MiddleNews);
            }
        }, 500);
    }

    @Override
    public void showWeatherForecastBanner(List<WeatherVideoBean> list) {
        if (list == null || mRecyclerView == null) {
            return;
        }

        if (mDataList == null || mDataList.isEmpty()) {
            return;
        }

        // Finds the first item with view type 41, gives it the videos and area code, and redraws
        // that position on the UI thread; any later match is left alone.
        for (int i = 0; i < mDataList.size(); i++) {
            CommItemBean commItemBean = mDataList.get(i);
            if (commItemBean == null) {
                continue;
            }

            if (commItemBean.getViewType() == 41) {
                WeatherVideoBannerItemBean weatherVideoBannerItemBean = (WeatherVideoBannerItemBean) commItemBean;
                weatherVideoBannerItemBean.setWeatherVideoLists(list);
                weatherVideoBannerItemBean.setAreaCode(getAreaCode());
                final int finalPosition = i;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mMultiTypeAdapter.notifyItemChanged(finalPosition);
                    }
                });
                return;
            }
        }
    }

    /**
     * Voice clip URLs from the presenter; a null or empty update keeps the previous list.
     */
    @NonNull
    public List<String> audioUrls;

    @Override
    public void updateAudioUrls(List<String> audioUrls) {
        if (audioUrls == null || audioUrls.isEmpty()) {
            return;
        }
        this.audioUrls = audioUrls;
    }

    @Override
    public void playVoice(@NonNull SpeechAudioEntity audioEntity) {
        // Plays through the home item's Lottie helper and the background track; does nothing
        // without the adapter, presenter or a bound home holder, and play errors are only logged.
        if (mMultiTypeAdapter == null || mPresenter == null) {
            return;
        }

        HomeItemHolder holder = mMultiTypeAdapter.getHomeItemHolder();
        if (holder == null) {
            return;
        }
        LottieHelper voiceHelper = holder.getVoiceDrawable();

        try {
            mPresenter.voicePlay(audioEntity, voiceHelper, assetFileDescriptor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean stopVoice() {
        // Returns the presenter's result, which startPlayVoice uses to detect a broadcast in
        // progress; false when there is no adapter, presenter or home holder.
        LogUtils2.v(TAG, TAG + "->stopVoice()->1111");
        if (mMultiTypeAdapter == null || mPresenter == null) {
            return false;
        }

        HomeItemHolder holder = mMultiTypeAdapter.getHomeItemHolder();
        LogUtils2.v(TAG, TAG + "->stopVoice()->2222");
        if (holder == null) {
            LogUtils2.v(TAG, TAG + "->stopVoice()->4444");
            return false;
        }
        LottieHelper voiceHelper = holder.getVoiceDrawable();
        boolean result = mPresenter.stopVoice(voiceHelper);
        LogUtils2.v(TAG, TAG + "->stopVoice()->3333->result:" + result);

        return result;
    }

    @Override
    public void initRealTimeData(RealTimeWeatherBean realTimeBean) {

        // Stores and broadcasts the real-time data, and for the default city also posts a
        // notification update, before touching the list.
        if (realTimeBean == null) {
            return;
        }

        this.mRealTimeBean = realTimeBean;
        MessageDispatcher.getInstance().post("msg_update_realtimebean", realTimeBean);

        if (mWeatherCity != null && mWeatherCity.isDefaultCity()) {
            MessageDispatcher.getInstance().post("msg_update_notification", realTimeBean);
        }

        if (mMultiTypeAdapter == null) {
            return;
        }

        HomeItemBean homeItemBean = mMultiTypeAdapter.getHomeItemBean();
        LogUtils2.d("dkk", "=====>> 更新实时数据 homeItemBean " + homeItemBean);
        if (homeItemBean == null) {
            LogUtils2.d("dkk", "=====>> 更新实时数据 homeItemBean 为 <<=====");
            return;
        }

        // Patches item 0 with a RealTime payload instead of replacing the list.
        homeItemBean.realTime = this.mRealTimeBean;
        mMultiTypeAdapter.notifyItemChanged(0, MultiTypeAdapter.ItemType.RealTime);

        LogUtils2.d("dkk", "实时数据请求完成.....");

        LogUtils2.d("dkk", "----- weatherfragment 实时请求成功 执行通知动画#################");
        // realTimeFinish is set only when a HomeItemBean exists; the early returns above leave it
        // false.
        realTimeFinish = true;
        if (mRecyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }

            // The background updates only when the home item is first visible and this is the
            // current page; without a list view only the current-page check applies.
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            if (firstVisibleItemPosition == 0) {
                LogUtils2.e("dkk", "=== HomeItem 可见 更新 ===");
                boolean isCurrent = isCurrentFragment();

                if (isCurrent) {
                    updateBackgroud(2);
                }
            } else {
                LogUtils2.e("dkk", "--- HomeItem 不可见 无需更新 ---");
            }
        } else {
            boolean isCurrent = isCurrentFragment();

            if (isCurrent) {
                updateBackgroud(2);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void retry() {
        // Error-view retry re-enables pull-to-refresh and forces an update.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(true);
        }
        forceUpdate();
    }

    /**
     * Same as retry, for callers outside the error view.
     */
    public void refreshData() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(true);
        }
        forceUpdate();
    }

    @Override
    public void forceUpdate() {
        // Returns without refreshing when enableLazyFetch() is true; otherwise refreshes through
        // autoRefresh.
        if(enableLazyFetch()){
            return;
        }
        LogUtils2.d("dkk", "强制刷新....");
        autoRefresh();
    }

    /**
     * 网络切换刷新天气
     */
    public void forceUpdateForNetwork(){
        // Called from updateNetwork on a network change; skipped when enableLazyFetchForNetwork()
        // is true.
        if(enableLazyFetchForNetwork()){
            return;
        }
        LogUtils2.d("dkk", "网络切换强制刷新....");
        autoRefresh();
    }

    /**
     * 数据发生变更更新
     */
    public void updateWeatherData() {
        // Rebuilds only the 16-day item from cache for the current area code and patches it into
        // the adapter; a null result changes nothing.
        if (mWeatherCity == null || mPresenter == null || mMultiTypeAdapter == null) {
            LogUtils2.e("dkk", "日期发生变更更新..." + (mWeatherCity != null ? mWeatherCity.getCity() : null));
            return;
        }

        String areaCode = mWeatherCity.getAreaCode();

        Days16ItemBean days16ItemBean = mPresenter.refreshCacheDays16(areaCode);
        if (days16ItemBean != null) {
            mMultiTypeAdapter.updateItemBeanData(days16ItemBean);
        }
    }

    public void locationRefresh() {
        LogUtils2.e("dkk", "定位成功后，刷新城市....");
        // Runs the two weather requests for the stored city without locating again.
        requestData();
    }

    /**
     * 滑动RecyclerView 回到顶部
     */
    public void scrollToTop(boolean isTrue) {
        // With true, sets the fetch flags hasFetchData to true and forceUpdate to false before
        // refreshing.
        if (mRecyclerView != null) {
            mRecyclerView.reset();
        }
        if (isTrue) {
            hasFetchData = true;
            forceUpdate = false;
            autoRefresh();
        }
    }

    /**
     * Redraws the visible news items, then resets the list.
     */
    public void reset() {
        updateNewsItemHolder();
        if (mRecyclerView != null) {
            mRecyclerView.reset();
        }
    }

    public void updateVisibleItem() {
        if (mRecyclerView == null) {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (linearLayoutManager == null) {
            return;
        }

        // Ad payloads go to the visible range, and the floating ad is reloaded from the current
        // home item afterwards.
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        LogUtils2.e("dkk", "updateVisibleAd firstPosition = " + firstPosition);
        LogUtils2.e("dkk", "updateVisibleAd lastPosition - firstPosition = " + (lastPosition - firstPosition));

        if (firstPosition == lastPosition) {
            // A single visible item is notified alone. Otherwise the range starts at the first
            // visible position with a count of lastPosition - firstPosition + 1.
            mMultiTypeAdapter.notifyItemChanged(firstPosition, MultiTypeAdapter.ItemType.Ad);
        } else {
            int count = lastPosition - firstPosition + 1;
            mMultiTypeAdapter.notifyItemRangeChanged(firstPosition, count, MultiTypeAdapter.ItemType.Ad);
        }

        HomeItemBean homeItemBean = mMultiTypeAdapter.getHomeItemBean();
        initFloatingOperate(homeItemBean);
    }

    /**
     * 刷新【新闻】ViewHolder
     */
    public void updateNewsItemHolder() {
        if (mMultiTypeAdapter == null) {
            return;
        }

        if (mRecyclerView == null) {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (linearLayoutManager == null) {
            return;
        }

        // Same visible range rule as updateVisibleItem: first 2 and last 5 give
        // notifyItemRangeChanged(2, 4) with a News payload.
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (firstPosition == lastPosition) {
            mMultiTypeAdapter.notifyItemChanged(firstPosition, MultiTypeAdapter.ItemType.News);
        } else {
            int count = lastPosition - firstPosition + 1;
            mMultiTypeAdapter.notifyItemRangeChanged(firstPosition, count, MultiTypeAdapter.ItemType.News);
        }
    }

    public void setIsNewsCollapsed(boolean isCollapsed) {
        // Posted through a Handler on the calling thread's looper; the last list item gets a
        // collapsed or expanded payload.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mMultiTypeAdapter.notifyItemChanged(mDataList.size() - 1, isCollapsed ? MultiTypeAdapter.ItemType.NewsCollapsed : MultiTypeAdapter.ItemType.NewsExpanded);
            }
        });
    }

    @Override
    public void updateLocationSuccess(AttentionCityEntity location) {
        LogUtils2.e("dkk", "下拉刷新定位城市成功 locationCity = " + location);
        // A located city is passed to the host; null is ignored and no refresh starts here.
        if (location == null) {
            return;
        }

        if (mChildScrollLisener != null) {
            mChildScrollLisener.updateLocationSuccess(location);
        }
    }

    @Override
    public void updateLocationFailure() {
        // When the area code cannot be resolved after locating, the stored city is requested
        // instead.
        LogUtils2.d("dkk", "下拉刷新-定位失败-areaCode 获取异常");
        requestData();
    }

    /**
     * Empty string when there is no city.
     */
    public String getAreaCode() {
        if (mWeatherCity != null) {
            return mWeatherCity.getAreaCode();
        }

        return "";
    }

    @Override
    public void updateNetwork(boolean isChange, boolean isOnLine) {
        // No city hides the error view. Online hides it, enables refresh and forces a network
        // refresh on a change. Offline shows it only when the area code is invalid; otherwise
        // refresh stays on and the view stays hidden.
        if (mUnNetworkView == null) {
            return;
        }

        if (mWeatherCity == null) {
            mUnNetworkView.setCurViewGone();

            return;
        }

        if (isOnLine) {
            mUnNetworkView.setCurViewGone();

            updateNetworkUI();

            if (isChange) {
                //网络发生变化
                forceUpdateForNetwork();
            }
        } else {
            if (!AreaHelper.isAreaValid(mWeatherCity.getAreaCode())) {
                updateNoNetworkUI();
                mUnNetworkView.showErrorView();
            } else {
                updateNetworkUI();

                mUnNetworkView.setCurViewGone();
            }
        }
    }

    /**
     * 网络正常时开启下拉刷新
     */
    public void updateNetworkUI() {
        // Called when online or when offline with a valid area code.
        mRefreshLayout.setEnableRefresh(true);
    }

    /**
     * Called only when offline with an invalid area code.
     */
    public void updateNoNetworkUI() {
        mRefreshLayout.setEnableRefresh(false);
    }

    public void startPlayVoice() {
        // Acts as a toggle: after the voice permission callback, a running broadcast is stopped;
        // otherwise a new entity with the current audioUrls is played.
        if (mStorageMgr == null) {
            return;
        }

        RegularPermissionHelper.getInstance().checkVoicePermission(getActivity(), new RegularPermissionHelper.FinishCallback() {
            @Override
            public void onFinishListener() {
                if (mPresenter == null) return;
                if (stopVoice()) {
                    LogUtils2.v(TAG, TAG + "->语音播报已经在播报中则停止播报");
                    return;
                }
                SpeechAudioEntity audioEntity = new SpeechAudioEntity();
                audioEntity.setSpeechContentUrls(audioUrls);
                playVoice(audioEntity);
            }
        });
    }

    /**
     * Delegates to the bound home holder and does nothing before the adapter or the holder exists.
     */
    public void requestStartHomeLoop() {
        Log.d(TAG, TAG + "->requestStartHomeLoop()");
        if (mMultiTypeAdapter == null) {
            return;
        }
        if (mMultiTypeAdapter.getHomeItemHolder() == null) {
            return;
        }

        Log.d(TAG, TAG + "->requestStartHomeLoop()->进入");
        mMultiTypeAdapter.getHomeItemHolder().requestStartHomeLoop();
    }

    /**
     * Stops the home holder's loop; does nothing before the adapter or the holder exists.
     */
    public void stopHomeLoop() {
        Log.d(TAG, TAG + "->stopHomeLoop()");
        if (mMultiTypeAdapter == null) {
            return;
        }
        if (mMultiTypeAdapter.getHomeItemHolder() == null) {
            return;
        }

        Log.d(TAG, TAG + "->stopHomeLoop()->进入");
        mMultiTypeAdapter.getHomeItemHolder().stopHomeLoop();
    }

    private void initFloatingOperate(HomeItemBean homeItemBean) {
        // Loads the floating banner only for network data; errors and close hide the float, and
        // success adjusts the close view and shows the ad.
        if (homeItemBean == null || !homeItemBean.isNetData) {
            return;
        }

        // Requires the fragment's context to be an Activity.
        NiuAdEngine.getAdsManger().loadAd((Activity) mContext, "zuidian_home_float_banner", new AdListener() {
            @Override
            public void onADStatusChanged(AdInfo adInfo) {
                AdListener.super.onADStatusChanged(adInfo);
            }

            @Override
            public void adExposed(AdInfo adInfo) {
                LogUtils2.d("txs", "首页悬浮曝光");
            }

            @Override
            public void adClicked(AdInfo adInfo) {

            }

            @Override
            public void adError(AdInfo adInfo, int i, String s) {
                if (mHomeFloatAnimManager != null) {
                    mHomeFloatAnimManager.hideFloat();
                }
            }

            @Override
            public void adClose(AdInfo adInfo) {
                if (mHomeFloatAnimManager != null) {
                    mHomeFloatAnimManager.hideFloat();
                }
            }

            @Override
            public void adSuccess(AdInfo adInfo) {
                // Skipped when the float container, the ad or its view is missing.
                if (mFloatLlyt == null || adInfo == null || adInfo.getAdView() == null) {
                    return;
                }
                assembleCloseView(adInfo);

                mHomeFloatAnimManager.showFloat(adInfo.getAdView());
                LogUtils2.d("txs", "首页悬浮请求成功");
            }

            @Override
            public void adSkipped(AdInfo adInfo) {
                AdListener.super.adSkipped(adInfo);
            }
        }, "5", "");
    }

    public void assembleCloseView(AdInfo adInfo) {
        View adView = adInfo.getAdView();
        try {
            // For the midas source, when isClickClose returns false for this position and the
            // configured close chance, the close icon is moved into a new ParentView at its old
            // spot with its ConstraintLayout params, and the ad container is constrained below
            // that wrapper. Any exception is logged and the ad is shown unchanged.
            if (TextUtils.equals(adInfo.getAdSource(),"midas") && !AdsUtils.isClickClose(adInfo.getPosition(), AppConfigHelper.getAdCloseChance())) {
                View imageClose = adView.findViewById(R.id.uikit_ad_iv_left_close);
                View viewContainer = adView.findViewById(R.id.uikit_layout_ad_container);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageClose.getLayoutParams();
                ViewGroup parentClose = (ViewGroup) imageClose.getParent();
                parentClose.removeView(imageClose);
                ViewGroup relativeLayout = new ParentView(getContext());
                relativeLayout.addView(imageClose);
                // The wrapper needs a generated id so the container's topToBottom constraint can
                // point at it.
                relativeLayout.setId(View.generateViewId());
                parentClose.addView(relativeLayout, layoutParams);

                ConstraintLayout.LayoutParams containerParams = (ConstraintLayout.LayoutParams) viewContainer.getLayoutParams();
                if (containerParams != null) {
                    containerParams.topToBottom = relativeLayout.getId();
                    viewContainer.setLayoutParams(containerParams);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initLivingOperate(List<View> adLivingList) {
        if ( mMultiTypeAdapter == null ) return;
        if ( mRecyclerView == null ) return;

        // The operate views go on the operate item, and also on the living item only when the
        // operate item exists; null clears them. The visible range is then rebound with a
        // LivingOperate payload.
        LivingItemBean livingItemBean = mMultiTypeAdapter.getLivingItemBean();
        LivingOperateItemBean livingOperateItemBean = mMultiTypeAdapter.getLivingOperateItemBean();

        if (livingOperateItemBean != null) {
            livingOperateItemBean.adlivingViewList = adLivingList;
            if (livingItemBean != null)livingItemBean.operateList = adLivingList;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (linearLayoutManager == null) {
            return;
        }

        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();

        if (firstPosition == lastPosition) {
            mMultiTypeAdapter.notifyItemChanged(firstPosition, MultiTypeAdapter.ItemType.LivingOperate);
        } else {
            int count = lastPosition - firstPosition + 1;
            mMultiTypeAdapter.notifyItemRangeChanged(firstPosition, count, MultiTypeAdapter.ItemType.LivingOperate);
        }

    }

    public void notifyTyphoonTextColor(boolean isInfo) {
        // The payload on item 0 selects black text for true and white for false.
        mMultiTypeAdapter.notifyItemChanged(0, isInfo ? MultiTypeAdapter.ItemType.TyphoonColorBlack : MultiTypeAdapter.ItemType.TyphoonColorWhite);
    }

    private void showEnvironmentHint() {
        // The environment hint is always hidden.
        mTipsTv.setVisibility(View.GONE);
    }

}
