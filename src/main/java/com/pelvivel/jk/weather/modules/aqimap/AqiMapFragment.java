/*
 * Shows air-quality monitoring sites as markers on an AMap map, centred on a city given through
 * the fragment arguments. newInstance packs the sites and city coordinates, onCreate reads them
 * back, and onViewCreated sets up the map, draws the stored user location and the site markers
 * through setData, then moves the camera to the city. Button clicks go through onClick to
 * recentre, refresh through the host activity, or zoom. Whether the host is AqiMapActivity changes
 * the zoom level, the locate-button size, the legend image, whether refresh works and which
 * statistics calls are made. Marker and map click listeners share the isClickMark flag, so a
 * marker tap keeps the next map click from reaching aMapClickListener.
 */
package com.pelvivel.jk.weather.modules.aqimap;

import android.Manifest;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.agile.frame.utils.ToastUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.modules.airquality.adapter.AqiPositionAdapter;
import com.pelvivel.jk.weather.modules.aqimap.mvp.ui.activity.AqiMapActivity;
import com.pelvivel.jk.weather.modules.bean.AqiPositionBean;
import com.quatatec.adengine.ad.admanager.NPStatisticHelper;
import com.quatatec.adengine.utils.DisplayUtil;
import com.quatatec.statistic.AirmapStatisticUtil;
import com.quatatec.statistic.AirqualityPageStatisticUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.AqiInfoWindowAdapter;
import unnamed.AqiMarkerFactory;
import unnamed.CollectionUtils3;
import unnamed.CoordinateUtil;
import unnamed.LocationPrefs;
import unnamed.LogUtils2;
import unnamed.NetworkUtils;
import unnamed.PermissionChecker;

/**
 * 空气质量监测站点地图
 */
public class AqiMapFragment extends Fragment implements LocationSource, AMapLocationListener {
    public static final String TAG = "AqiMapFragment";

    /**
     * Argument keys shared by newInstance and onCreate; a key changed in only one place makes the
     * value read back as null or false.
     */
    public static final String aqiCityLatitudeKey = "aqiCityLatitude";
    public static final String aqiCityLongitudeKey = "aqiCityLongitude";
    public static final String aqiPositionBeansKey = "aqiPositionBeans";
    public static final String isShowMarkerRemindKey = "isShowMarkerRemind";
    public static final String isBigIconKey = "isBigIcon";

    /**
     * Border and fill use the same ARGB value: alpha 180 of 255, so about 71% opaque over one
     * blue.
     */
    public static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    public static final int FILL_COLOR = Color.argb(180, 3, 145, 255);

    /**
     * The generated binding fills these views in onCreateView and unbind sets them to null in
     * onDestroyView, so they are usable only between those two callbacks.
     */
    @BindView(R.id.aqi_map_map_view)
    public TextureMapView mapView;
    @BindView(R.id.iv_aqi_map_location)
    public ImageView ivAqiMapLocation;
    @BindView(R.id.iv_aqi_map_refresh)
    public ImageView ivAqiMapRefresh;
    @BindView(R.id.image_map_signs)
    public ImageView mImageMapSigns;
    @BindView(R.id.iv_aqi_map_enlarge)
    public ImageView ivAqiMapEnlarge;
    @BindView(R.id.iv_aqi_map_narrow)
    public ImageView ivAqiMapNarrow;

    /**
     * Taken once from mapView in initMap and set to null in onDestroyView;
     * moveMapOfLatitudeLongitude and refreshData check it, so those calls do nothing when no view
     * exists.
     */
    public AMap aMap;
    /**
     * The map passes this listener in activate and onDestroyView clears it; onLocationChanged
     * ignores results while it is null.
     */
    public OnLocationChangedListener mListener;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    public Marker locationMarker;
    public MarkerOptions markerOption;
    public static final int MSG_UPDATE = 0x01c8;
    public Handler mChildHandler = null;
    public HandlerThread mHandlerThread = null;
    public Unbinder unbinder;
    /**
     * Set to the host activity in onAttach; whether it is an AqiMapActivity picks the full-map
     * behaviour or the preview-page behaviour throughout this class.
     */
    public Context mContext;
    public ArrayList<AqiPositionBean> mAqiPositionBeans;
    /**
     * Holds the markers built by setData, in the order of mAqiPositionBeans, leaving out any the
     * factory returned as null; moveToTestingSite searches it by exact position.
     */
    public List<Marker> siteMarkerList;
    public String aqiCityLatitude;
    public String aqiCityLongitude;
    public UiSettings mUiSettings;
    public boolean isBigIcon;
    /**
     * When true, setData opens the info window of the site at AqiPositionAdapter.currentPosition
     * after drawing.
     */
    public boolean isShowMarkerRemind;
    public AqiMapClickListener aMapClickListener;
    /**
     * Static, so every instance shares it and the last onAttach decides it. For example, a preview
     * fragment attached after a full-map one sets 14, and the full-map fragment's later zoomTo
     * calls then also use 14. The value 5 is seen only before any onAttach.
     */
    public static float cameraZoomValue = 5f;

    /**
     * The sites go in as a Parcelable list, so AqiPositionBean must be Parcelable; the coordinates
     * stay strings and are parsed only when the camera moves.
     */
    public static AqiMapFragment newInstance(ArrayList<AqiPositionBean> aqiPositionBeans, String aqiCityLatitude, String aqiCityLongitude,
                                             boolean isShowMarkerRemind) {
        AqiMapFragment fragment = new AqiMapFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(aqiPositionBeansKey, aqiPositionBeans);
        args.putString(aqiCityLatitudeKey, aqiCityLatitude);
        args.putString(aqiCityLongitudeKey, aqiCityLongitude);
        args.putBoolean(isShowMarkerRemindKey, isShowMarkerRemind);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Uses the activity rather than the passed context, so the instanceof checks in this class
        // test the class of the hosting activity.
        mContext = getActivity();
        if (mContext != null && mContext instanceof AqiMapActivity) {
            cameraZoomValue = 11f;
        } else {
            cameraZoomValue = 14f;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without newInstance; then the site
        // list stays null and setData draws nothing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAqiPositionBeans = bundle.getParcelableArrayList(aqiPositionBeansKey);
            aqiCityLatitude = bundle.getString(aqiCityLatitudeKey);
            aqiCityLongitude = bundle.getString(aqiCityLongitudeKey);
            isShowMarkerRemind = bundle.getBoolean(isShowMarkerRemindKey);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zx_fragment_aqi_map, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view,  @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map view gets the saved state first, initMap then takes its AMap, and setData draws
        // on it; the move to the city is issued after any camera moves setData makes.
        mapView.onCreate(savedInstanceState);
        initMap();
        setData();
        if (mContext != null && mContext instanceof AqiMapActivity) {
            // In the full-map activity the locate button becomes 45dp square and the legend shows
            // the AQI level list.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivAqiMapLocation.getLayoutParams();
            lp.width = DisplayUtil.dip2px(MainApp.getContext(), 45f);
            lp.height = DisplayUtil.dip2px(MainApp.getContext(), 45f);
            mImageMapSigns.setImageResource(R.drawable.jk_aqi_level_list);
        }

        // Without coarse-location permission the locate button is hidden, although initMapConfig
        // still turns on the map's own location layer.
        PermissionChecker checker = new PermissionChecker(this);
        if (!checker.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ivAqiMapLocation.setVisibility(View.GONE);
        }


        moveMapOfLatitudeLongitude(aqiCityLatitude, aqiCityLongitude);
    }

    /**
     * 初始化 定位初始化操作
     */
    private void init() {
        // The null guard makes repeated activate calls reuse the same client and option object.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(mContext);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocationLatest(true);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
        }
    }


    /**
     * 初始化AMap对象 地图设置
     */
    private void initMap() {
        // Runs once for each AMap instance; onDestroyView sets aMap to null, so the next view
        // installs the listeners and adapter again.
        if (aMap == null) {
            aMap = mapView.getMap();
            // 设置定位监听
            initMapConfig();
            //点击maker
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    isClickMark = true;//点击了 maker
                    Log.e("AqiMapFragment", ">>>>>>>点击了自定义marker");
                    // Tapping a marker toggles its info window; statistics are sent only when the
                    // window opens, with the marker title as the function name and content code 3.
                    if (marker.isInfoWindowShown()) {
                        marker.hideInfoWindow();
                    } else {
                        marker.showInfoWindow();
                        buryingMapAA(marker.getTitle(), "3");
                    }
                    // Returning false leaves the click unconsumed, so the SDK's own marker-click
                    // handling also runs.
                    return false;
                }
            });
            aqiInfoWinAdapter = new AqiInfoWindowAdapter();
            aMap.setInfoWindowAdapter(aqiInfoWinAdapter);

            // A map click reaches aMapClickListener only if no marker tap set isClickMark before
            // it; every map click resets the flag, so one marker tap blocks at most one map click.
            aMap.setOnMapClickListener(lng -> {
                if (!isClickMark) {
                    if (aMapClickListener != null) {
                        aMapClickListener.onMapClick(lng);
                    }
                }
                isClickMark = false;
            });
        }
    }

    public boolean isClickMark;//是否有点击事件 如果点击了marker 则不会执行 map点击事件


    /**
     * 设置定位 地图样式 具体设置见api
     */
    private void initMapConfig() {
        // Makes the map pass its OnLocationChangedListener to activate.
        aMap.setLocationSource(this);// 设置定位监听
        mUiSettings = aMap.getUiSettings();
        if (mUiSettings != null) {
            mUiSettings.setMyLocationButtonEnabled(false);//默认定位按钮是否显示，非必需设置。
            mUiSettings.setZoomControlsEnabled(false);//缩放按钮
            mUiSettings.setRotateGesturesEnabled(false);//旋转手势
        }
        // 是否可触发定位并显示定位层
        aMap.setMyLocationEnabled(true);
        // Uses the zoom chosen in onAttach: 11 in the full-map activity, 14 on other hosts.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(cameraZoomValue));
    }

    /**
     * 设置其实定位图标样式
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromView(getLayoutInflater().inflate(R.layout.location_circle_layout, null)));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(STROKE_COLOR);
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(5f);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(FILL_COLOR);
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
    }


    @OnClick({R.id.iv_aqi_map_location, R.id.iv_aqi_map_refresh, R.id.iv_aqi_map_enlarge, R.id.iv_aqi_map_narrow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_aqi_map_location:
                // Recentres on the coordinates stored in LocationPrefs, not on a new location fix.
                reSetLocationMap(LocationPrefs.getLatitude(), LocationPrefs.getLongitude());
                break;
            case R.id.iv_aqi_map_refresh:
                // On any host other than AqiMapActivity the refresh button does nothing; without a
                // network it only shows a toast.
                try {
                    if (mContext != null && mContext instanceof AqiMapActivity) {
                        if (NetworkUtils.isNetworkAvailable(mContext)) {
                            AqiMapActivity aqiMapActivity = (AqiMapActivity) mContext;
                            aqiMapActivity.startRefresh();
                        } else {
                            ToastUtils.setToastStrShort(mContext.getResources().getString(R.string.toast_string_tips_no_net));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_aqi_map_enlarge:
                // Content codes 1 and 2 mark zoom in and zoom out in the statistics; opening a
                // marker sends 3 and recentring sends 0.
                buryingMapAA("放大", "1");
                changeCamera(CameraUpdateFactory.zoomIn(), null, true);
                break;
            case R.id.iv_aqi_map_narrow:
                buryingMapAA("缩小", "2");
                changeCamera(CameraUpdateFactory.zoomOut(), null, true);
                break;
            default:
                break;
        }
    }


    /**
     * Animated updates take 500 ms and report to the callback if one is given; immediate moves
     * never call it.
     */
    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback, boolean isAinmal) {
        if (isAinmal) {
            aMap.animateCamera(update, 500L, callback);
        } else {
            aMap.moveCamera(update);
        }
    }

    /**
     * 地图是否要刷新
     *
     * @return
     */
    public boolean isRefreshLocation( double lastCenterLat, double lastCenterLng,  double latitude,  double longitude) {
        // Returns true when the formatted latitudes differ, or else when the formatted longitudes
        // differ, so points that match at CoordinateUtil's precision count as the same place.
        boolean isRefresh = false;
        if (CoordinateUtil.format(lastCenterLat) != CoordinateUtil.format(latitude)) {
            isRefresh = true;
        } else if (CoordinateUtil.format(lastCenterLng) != CoordinateUtil.format(longitude)) {
            isRefresh = true;
        } else {
            isRefresh = false;
        }
        return isRefresh;
    }

    /**
     * 根据经纬度移动地图
     *
     * @param latitude
     * @param longitude
     */
    public void moveMapOfLatitudeLongitude( String latitude,  String longitude) {
        LogUtils2.d("amap", "====根据经纬度移动地图========latitude====" + latitude + "=====longitude====" + longitude);
        // Empty strings skip the move, but text that is not a number makes parseDouble throw
        // NumberFormatException to the caller.
        if (aMap != null && !TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            // The centre is animated, but the zoom is set at once to cameraZoomValue, which undoes
            // any zoom the user made.
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude))));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(cameraZoomValue));
        }
    }

    /**
     * 移动到对应检测站点
     */
    public void moveToTestingSite(String lat,String lng) {
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return;
        }
        moveMapOfLatitudeLongitude(lat, lng);
        if (!CollectionUtils3.isEmpty(siteMarkerList)) {
            for (int i = 0; i < siteMarkerList.size(); i++) {
                Marker marker = siteMarkerList.get(i);
                if (marker != null && marker.getOptions() != null && marker.getOptions().getPosition() != null) {
                    double latitude = marker.getOptions().getPosition().latitude;
                    double longitude = marker.getOptions().getPosition().longitude;
                    // The marker position must equal the parsed values exactly as doubles; the
                    // first match opens its info window and the search stops.
                    if (latitude == Double.parseDouble(lat) && longitude == Double.parseDouble(lng)) {
                        marker.showInfoWindow();
                        break;
                    }
                }
            }
        }
    }

    /**
     * 绘制当前定位Marker
     */
    private void drawLocationMarker( String lockLatitude,  String lockLongitude, boolean isFinishStatistics) {
        if (TextUtils.isEmpty(lockLatitude) || TextUtils.isEmpty(lockLongitude)) {
            return;
        }
        markerOption = new MarkerOptions();
        // A parse failure is caught and logged, leaving markerOption without a position, and the
        // marker is still added below.
        try {
            markerOption.position(new LatLng(Double.parseDouble(lockLatitude), Double.parseDouble(lockLongitude)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only reSetLocationMap passes true and recentres; setData passes false, so redrawing the
        // sites keeps the camera where it is.
        if (isFinishStatistics) {
            moveMapOfLatitudeLongitude(lockLatitude, lockLongitude);
        }
        try {
            markerOption.draggable(false);//设置Marker不可拖动
            markerOption.infoWindowEnable(false);//不显示信息窗
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location)));
            // Removing the previous marker first keeps a single location marker on the map.
            if (locationMarker != null) {
                locationMarker.hideInfoWindow();
                locationMarker.remove();
            }
            locationMarker = aMap.addMarker(markerOption);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置数据 主要设置marker 坐标 位置
     */
    private void setData() {
        // A null or empty list returns before anything is cleared, so the old markers stay when
        // refreshData passes no sites.
        if (mAqiPositionBeans == null || mAqiPositionBeans.isEmpty()) {
            return;
        }
        if (siteMarkerList == null) {
            siteMarkerList = new ArrayList<>();
        }
        if (aMap != null) {
            // clear removes every overlay, including the location marker, which is why that marker
            // is drawn again next from LocationPrefs.
            aMap.clear();
            siteMarkerList.clear();
            final String latitude = LocationPrefs.getLatitude();
            final String longitude = LocationPrefs.getLongitude();
            drawLocationMarker(latitude, longitude, false);
            for (int i = 0; i < mAqiPositionBeans.size(); i++) {
                Marker marker = AqiMarkerFactory.create(mContext, aMap, mAqiPositionBeans.get(i));
                if (marker != null) {
                    siteMarkerList.add(marker);
                }
            }
        }

        if (isShowMarkerRemind) {
            // The adapter's static currentPosition chooses the selected site; an index past the
            // end of the list is skipped.
            if (mAqiPositionBeans != null && AqiPositionAdapter.currentPosition < mAqiPositionBeans.size()) {
                AqiPositionBean aqiPositionBean = mAqiPositionBeans.get(AqiPositionAdapter.currentPosition);
                if (aqiPositionBean != null) {
                    moveToTestingSite(aqiPositionBean.getLat(), aqiPositionBean.getLon());
                }
            }
        }
    }

    /**
     * 点击重新定位，地图回正
     */
    public void reSetLocationMap( String lockLatitude,  String lockLongitude) {
        if (TextUtils.isEmpty(lockLatitude) || TextUtils.isEmpty(lockLongitude)) {
            return;
        }

        // Recentring sends the "location" statistics with content code 0, to the airmap counters
        // in the full-map activity or to the site counters elsewhere.
        if (mContext != null && mContext instanceof AqiMapActivity) {
            //空气质量地图统计
            AirmapStatisticUtil.airmapClick("location");
            //内部、外部空气质量地图"location"统计
            NPStatisticHelper.airmapClick("location", "0");
        } else {
            //空气质量预览页统计
            AirqualityPageStatisticUtil.siteClick("location");
            //内部、外部空气质量"location"统计
            NPStatisticHelper.siteClick("location", "0");
        }
        drawLocationMarker(lockLatitude, lockLongitude, true);
    }

    /**
     * 通过{@link OnLocationChangedListener} 调用 实际效果为定位时调用 发起定位请求
     *
     * @param onLocationChangedListener
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Keeps the listener and builds the location client on the first call; nothing starts
        // locating here, so the city's position stays the last camera move of onViewCreated.
        mListener = onLocationChangedListener;
        init();
    }

    // 定位结果 在此回调
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 means success: the client stops, and the camera centres and zooms on
        // the fix. Other codes are only logged.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                mLocationClient.stopLocation();//定位成功后停止定位
                //根据中心点(定位点) 移动地图
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(cameraZoomValue));//地图缩放等级设置
                return;
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }

    }

    /**
     * Tearing down the client is left to onDestroyView.
     */
    @Override
    public void deactivate() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view gets the fragment's pause, resume, save and destroy callbacks, forwarded in
        // those overrides.
        mapView.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map view must be destroyed before unbind, because unbind sets mapView to null.
        if (mapView != null) {
            mapView.onDestroy();
        }
        unbinder.unbind();
        // The client is stopped only while started and is always destroyed. The listener is always
        // unregistered and the reference dropped, so the next view gets a fresh client from init.
        if (mLocationClient != null) {
            if (mLocationClient.isStarted()) {
                mLocationClient.stopLocation();//停止定位
            }
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.onDestroy();//销毁定位客户端
            mLocationClient = null;
        }
        markerOption = null;
        mListener = null;
        mLocationOption = null;
        // Clearing aMap resets initMap's guard, so a recreated view installs its listeners again.
        if (aMap != null) {
            aMap.clear();
            aMap = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    public AqiInfoWindowAdapter aqiInfoWinAdapter;

    /**
     * When no view exists or a city coordinate is missing, the new data is dropped rather than
     * kept for later. The city is stored but the camera does not move; only setData redraws the
     * markers.
     */
    public void refreshData(ArrayList<AqiPositionBean> aqiPositionBeans, String aqiCityLatitude, String aqiCityLongitude) {
        if (aMap == null || TextUtils.isEmpty(aqiCityLatitude) || TextUtils.isEmpty(aqiCityLongitude)) {
            return;
        }
        this.aqiCityLatitude = aqiCityLatitude;
        this.aqiCityLongitude = aqiCityLongitude;
        this.mAqiPositionBeans = aqiPositionBeans;
        setData();

    }

    public void setClickAMapListener(AqiMapClickListener aMapClickListener) {
        this.aMapClickListener = aMapClickListener;
    }

    /**
     * Receives taps on empty map area; the isClickMark handling in initMap decides whether a tap
     * is passed on.
     */
    public interface AqiMapClickListener {
        void onMapClick(LatLng lng);
    }

    /**
     * Sends each click to two statistics sinks chosen by host: the airmap ones in AqiMapActivity,
     * the site ones elsewhere. content is a numeric code chosen by the caller.
     */
    private void buryingMapAA(String function_name, String content) {
        if (mContext != null && mContext instanceof AqiMapActivity) {
            //空气质量地图统计
            AirmapStatisticUtil.airmapClick(function_name);
            //内部、外部空气质量地图统计
            NPStatisticHelper.airmapClick(function_name, content);
        } else {
            //空气质量预览页统计
            AirqualityPageStatisticUtil.siteClick(function_name);
            //内部、外部空气质量统计
            NPStatisticHelper.siteClick(function_name, content);
        }
    }

}
