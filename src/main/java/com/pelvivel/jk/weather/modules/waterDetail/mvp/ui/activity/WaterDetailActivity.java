/*
 * Shows a minute-by-minute rainfall screen with a map, an animated radar overlay, a two-hour
 * precipitation chart and the current weather for one point. initData reads the stored
 * coordinates, builds the map and the geocoder, and sends presenter requests. The presenter
 * answers through setMinutelyShowerImagesData, setMinWaterData and initRealTimeData. Playback uses
 * a self-reposting countDownTimer that hands frame indices to a background HandlerThread. That
 * thread loads the radar bitmap and posts the overlay swap back through MainApp. The shared flags
 * isPlay, isPause, preStatus, mIsRequest and mHandleMarker decide when the timer, seek bar, map
 * taps and location callbacks draw frames or resume playback.
 */
package com.pelvivel.jk.weather.modules.waterDetail.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.agile.frame.di.component.AppComponent;
import com.agile.frame.integration.EventBusManager;
import com.agile.frame.utils.ToastUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.modules.bean.RealTimeWeatherBean;
import com.pelvivel.jk.weather.modules.events.LocationCitySelectEvent;
import com.pelvivel.jk.weather.modules.waterDetail.mvp.entity.MinutelyShowerImages;
import com.pelvivel.jk.weather.modules.waterDetail.mvp.entity.WaterEntity;
import com.pelvivel.jk.weather.modules.waterDetail.mvp.presenter.WaterDetailPresenter;
import com.pelvivel.jk.weather.modules.widget.MinWaterLayout;
import com.pelvivel.jk.weather.modules.widget.MinWaterSeekView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quatatec.adengine.ad.admanager.NPStatisticHelper;
import com.quatatec.statistic.MinutePageStatisticUtil;
import com.quatatec.statistic.xnplus.NPStatistic;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.CommonDialog;
import unnamed.CoordinateUtil;
import unnamed.DaggerWaterDetailComponent;
import unnamed.DialogCallback;
import unnamed.DialogHelper;
import unnamed.LocationPrefs;
import unnamed.LocationRequestUtils;
import unnamed.NamedHandlerThread;
import unnamed.NetworkUtils;
import unnamed.WaterDetailContract;
import unnamed.BitmapLoader;
import unnamed.ThreadHelper;
import unnamed.WeatherUtils;

/**
 * 详细降雨页面
 */
@Route(path = "/app/WaterDetailActivity")
public class WaterDetailActivity extends BaseWaterActivity<WaterDetailPresenter> implements WaterDetailContract.View, LocationSource, AMapLocationListener {

    /**
     * 上一次的地图缩放级别，只在 onCameraChangeFinish(CameraPosition cameraPosition) 回调里面更新
     */
    public static float lastZoom = 4.9f;
    /**
     * True while the timer is meant to advance frames. The seek bar listener ignores progress
     * changes while it is set, and optionData moves the seek view only while it is set.
     */
    public boolean isPlay = true;
    /**
     * Marks a stop made mid-run, so the play button keeps mCurIndex instead of restarting at frame
     * 0.
     */
    public boolean isPause = false;
    /**
     * Delay between frames in milliseconds, set in onCreate from totalTime and mIndexSize.
     */
    public long intervalTime;
    public long totalTime = 6000;
    /**
     * Number of steps the seek view is divided into. The timer wraps on the real image count in
     * sendUpdate, not on this value.
     */
    public int mIndexSize = 25;
    public static final String HH_MM = "HH:mm";
    /**
     * The what value of messages sent to mChildHandler. The message obj carries the boxed frame
     * index.
     */
    public static final int MSG_UPDATE = 456;

    /**
     * Starting zoom, also reapplied after each successful location fix.
     */
    public static final float originalZoom = 4.9f;
    
    /**
     * Radar frames from the presenter. This stays null until the first delivery, and
     * requestRefreshData asks for images only while it is still null.
     */
    public MinutelyShowerImages entity;
    public GeocodeSearch mGeocoderSearch;
    public CommonDialog locationDialog;
    /**
     * True between onResume and onPause. optionData drops frames while it is false, so nothing is
     * drawn to a paused map.
     */
    public boolean isResume = false;
    /**
     * Lets setMinutelyShowerImagesData skip the seek view reset on the first image delivery.
     */
    public boolean firstRefreshFlag = true;
    /**
     * 记录雷达图列表列表数据指针
     */
    public int mCurIndex = 0;
    public boolean mIsFromNotification;
    /**
     * Copied from the isRefresh argument of requestRefreshData. The dismiss listener in
     * setMinWaterData shows result toasts only when it is true.
     */
    public boolean mShowDialog;

    @BindView(R.id.text_no_data)
    public AppCompatTextView textNoData;
    @BindView(R.id.map)
    public MapView mapView;
    @BindView(R.id.iv_back)
    public AppCompatImageView ivBack;
    @BindView(R.id.text_title)
    public AppCompatTextView textTitle;

    @BindView(R.id.image_play)

    public ImageView imagePlay;
    @BindView(R.id.min_water_seek_view)
    public MinWaterSeekView minWaterSeekView;
    @BindView(R.id.layout_rain_play)
    public ConstraintLayout layoutRainPlay;
    @BindView(R.id.iv_location)

    public AppCompatImageView ivLocation;

    /**
     * Map taken from mapView, set once in initMap and cleared in onDestroy. Most handlers check it
     * for null before use.
     */
    public AMap aMap;
    /**
     * Options for the device-location marker, built once and moved to the latest position on each
     * draw.
     */
    public MarkerOptions markerOption;
    /**
     * Options for the tapped-point marker, built on the first tap. While it is null, frame 0
     * redraws no tapped marker.
     */
    public MarkerOptions mClickMarkerOption;
    /**
     * Last known device position. It is seeded from LocationPrefs in initMap and replaced on each
     * successful fix, and drawLocationMarker and locationClick read it.
     */
    public double mLocationLat;
    public double mLocationLon;
    public final int WRITE_COARSE_LOCATION_REQUEST_CODE = 5;

    @BindView(R.id.text_weather)
    public AppCompatTextView textWeather;
    @BindView(R.id.text_weather_temperature)
    public AppCompatTextView textWeatherTemperature;
    @BindView(R.id.text_weather_temperature_du)
    public AppCompatTextView textWeatherTemperatureDu;
    @BindView(R.id.text_wind)
    public AppCompatTextView textWind;

    @BindView(R.id.image_weather_icon)
    public ImageView imageWeatherIcon;

    @BindView(R.id.layout_weather_describe)
    public ConstraintLayout layoutWeatherDescribe;

    @BindView(R.id.iv_refresh)
    public AppCompatImageView ivRefresh;
    
    
    /**
     * Coordinates, as strings, of the point whose data is requested. They are set from prefs, a
     * map tap or a location fix, and passed to every presenter request.
     */
    public String mCurLongitude = "";
    public String mCurLatitude = "";
    /**
     * Listener handed in by the map in activate. onLocationChanged does nothing while it is null.
     */
    public LocationSource.OnLocationChangedListener mListener;
    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption;
    /**
     * Marker from the most recent tap, removed before the next tap adds a new one.
     */
    public Marker mClickMarker;
    public String oldWaterType;
    public SeekBar seekBar;
    public final String XUE = "雪";
    public final String YU = "雨";

    @BindView(R.id.layout_rainfall_chart)
    public ConstraintLayout layoutRainfallChart;
    @BindView(R.id.layout_sheet)
    public ConstraintLayout layoutSheet;
    @BindView(R.id.image_drag_bar)
    public ImageView imageDragBar;
    @BindView(R.id.text_intensity_of_rainfall_updateTime)
    public TextView textIntensityOfRainfallUpdateTime;
    @BindView(R.id.mwl_view)
    public MinWaterLayout minWaterLayout;
    @BindView(R.id.text_air)
    public AppCompatTextView textAir;

    @BindView(R.id.image_zoom_in)
    public ImageView imageZoomIn;

    @BindView(R.id.image_zoom_out)
    public ImageView imageZoomOut;


    /**
     * Remembers the choice made with the play button. After a seek drag or a finished request,
     * playback resumes only if it is true.
     */
    public boolean preStatus = true;
    /**
     * Suppresses the success toast for the first min-water result, so only later manual refreshes
     * report success.
     */
    public boolean firstRequest = true;
    /**
     * Tick of the playback loop. Each live tick sends mCurIndex to the handler thread and then
     * advances it. It is started and stopped only through startTimer and stopTimer.
     */
    public Runnable countDownTimer = new Runnable() {
        @Override
        public void run() {
            // Posting the next tick before the checks keeps the loop alive while data is empty or
            // a frame is still drawing. Removing the task in stopTimer is the only way to end it.
            MainApp.postDelay(this, intervalTime);
            if (isEmpty() || mHandleMarker) { //如果数据为空, 或者正在绘制地图
                return;
            }
            // With 25 images, mCurIndex 24 sends frame 24 and becomes 25. The next tick passes 25,
            // which sendUpdate resets to 0, and the increment then makes mCurIndex 1.
            sendUpdate(mCurIndex);
            mCurIndex++;
        }
    };
    /**
     * Posted 200 ms after each min-water result. It ends the request state and resumes playback if
     * the user had it playing, which covers images that arrived while mIsRequest was still true.
     */
    public Runnable waterRunnable = new Runnable() {
        @Override
        public void run() {
            mIsRequest = false;
            if (preStatus) {
                resumeWaterAnim();
            }
        }
    };
    /**
     * Busy flag for one frame. optionData sets it on the handler thread, and the posted map
     * runnable clears it after the overlay swap. Until then the timer, seek bar, taps and fixes
     * don't queue more frames.
     */
    public boolean mHandleMarker = false;
    /**
     * Overlay currently on the map. The next frame's overlay is added before this one is removed,
     * so the map doesn't go blank between frames.
     */
    public GroundOverlay lastGroundOverlay = null;
    public HandlerThread mHandlerThread = null;
    public Handler mChildHandler = null;
    /**
     * Built on the handler thread in drawAllOverlay and read by the runnable it posts.
     */
    public GroundOverlayOptions mGroundOverlayOptions;
    public Dialog mPermissionDailog;

    /**
     * Starts an asynchronous reverse-geocode lookup with radius 100, and the listener set in
     * initListener writes the title. Empty coordinates or a missing geocoder return early. A parse
     * failure clears mGeocoderResult, so the next refresh tries again.
     */
    private void getLocationAddress(String longitude, String latitude) {
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude) || mGeocoderSearch == null) return;
        try {
            double lon = Double.parseDouble(longitude);
            double lat = Double.parseDouble(latitude);
            // LatLonPoint takes latitude first, the reverse of this method's argument order.
            LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
            mGeocoderSearch.getFromLocationAsyn(query);
        } catch (Exception e) {
            e.printStackTrace();
            mGeocoderResult = false;
        }
    }

    /**
     * 是否在请求中
     */
    public boolean mIsRequest;


    /**
     * Creates the location client only on the first call, in high-accuracy mode with once-latest
     * set, and sends fixes to onLocationChanged. It doesn't start locating; locationClick does
     * that.
     */
    private void init() {
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mLocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocationLatest(true);
            // 设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
        }
    }


    @Override
    public void deactivate() {
    }

    /**
     * True once a reverse geocode has produced an address. While true, requestRefreshData doesn't
     * geocode again.
     */
    public boolean mGeocoderResult;
    /**
     * Set when a manual refresh got no real-time weather. While set, setMinWaterData doesn't show
     * the chart or the drag bar again.
     */
    public boolean mHasResult;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView lifecycle calls are forwarded from the matching activity callbacks here and
        // in onResume, onPause, onSaveInstanceState and onDestroy.
        mapView.onCreate(savedInstanceState);

        // Without coarse location permission, a request dialog is shown. Refusing it or cancelling
        // hides the locate button.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog("refuse");

        }

        // The sheet starts expanded. Expanding calls minuteSlide(1) and collapsing calls
        // minuteSlide(2).
        BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior = BottomSheetBehavior.from(layoutSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if(newState==BottomSheetBehavior.STATE_EXPANDED) {
                    minuteSlide(1);
                }else if(newState==BottomSheetBehavior.STATE_COLLAPSED) {
                    minuteSlide(2);

                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // initListener dereferences aMap and mGeocoderSearch, which initData creates, so initData
        // must already have run by this point.
        seekBar = minWaterSeekView.getSeekBar();
        initListener();
        // 6000 / 25 gives 240 ms per frame, so one pass over 25 frames takes about six seconds.
        // Integer division drops any remainder.
        intervalTime = totalTime / mIndexSize;
        minWaterSeekView.setInterval(mIndexSize);
        // Frames are prepared on this dedicated thread, and drawAllOverlay then posts the map
        // changes through MainApp.
        mHandlerThread = new NamedHandlerThread("water_detail_activity", "\u200bcom.geek.jk.weather.modules.waterDetail.mvp.ui.activity.WaterDetailActivity");
        // The thread must be started before its looper is read for mChildHandler below.
        ThreadHelper.trace(mHandlerThread, "\u200bcom.geek.jk.weather.modules.waterDetail.mvp.ui.activity.WaterDetailActivity").start();
        // Handles MSG_UPDATE messages one at a time in arrival order, unboxing the frame index for
        // optionData.
        mChildHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_UPDATE) {
                    final int index = (int) msg.obj;
                    optionData(index);
                }
            }
        };

    }


    /**
     * Formats the current time as hours and minutes in the default locale for the update-time
     * label. On an exception it returns the initial value unchanged.
     */
    public static String getCurrentHHMM() {
        String time = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(HH_MM, Locale.getDefault());
            Date date = new Date();
            time = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Runs on the handler thread. It loads the frame's bitmap and stretches it over the box
     * spanned by the frame's two corner coordinates, then posts the map update. sendUpdate keeps
     * index within entity.images.
     */
    private void drawAllOverlay(final int index) {
        if (entity != null) {
            List<MinutelyShowerImages.ImagesBean> images = entity.images;
            if (images != null && images.size() > 0) {
                MinutelyShowerImages.ImagesBean imagesBean = entity.images.get(index);
                if (imagesBean != null) {
                    Bitmap bitmap = BitmapLoader.load(WaterDetailActivity.this, imagesBean.url);
                    if (bitmap != null) {
                        // include grows the bounds to cover each point, so the two corners may
                        // come in either order.
                        LatLngBounds groundOverlayBounds = new LatLngBounds.Builder()
                                .include(new LatLng(imagesBean.lat1, imagesBean.lng1))
                                .include(new LatLng(imagesBean.lat2, imagesBean.lng2))
                                .build();
                        mGroundOverlayOptions = new GroundOverlayOptions();
                        mGroundOverlayOptions.anchor(0.5f, 0.5f).image(BitmapDescriptorFactory.fromBitmap(bitmap)).transparency(0.0f).positionFromBounds(groundOverlayBounds);
                    }
                }
            }
        }
        // Map objects are changed only inside this posted runnable, not on the handler thread.
        MainApp.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (aMap != null) {
                        // Frame 0 clears the whole map, markers included, which is why the markers
                        // are redrawn below on that frame.
                        if (index == 0)
                            aMap.clear();
                        GroundOverlay newGroundOverlay = null;
                        if (mGroundOverlayOptions != null) {
                            newGroundOverlay = aMap.addGroundOverlay(mGroundOverlayOptions);
                        }
                        // The previous overlay is removed and destroyed only after the new one has
                        // been added.
                        if (lastGroundOverlay != null) {
                            lastGroundOverlay.remove();
                            lastGroundOverlay.destroy();
                        }
                        if (newGroundOverlay != null) {
                            lastGroundOverlay = newGroundOverlay;
                        }

                        if (index == 0) {
                            drawClickMarker();
                            drawLocationMarker();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.w("dkk", "error = " + e.getMessage());
                }
                // Cleared even after an exception, so one failed frame doesn't block every later
                // one.
                mHandleMarker = false;
            }
        });
    }

    /**
     * Any out-of-range index, including one with no entity, resets both the index and mCurIndex to
     * 0, so the loop restarts at the first frame. Drawing happens later on the handler thread, not
     * here.
     */
    private void sendUpdate(int index) {
        if (index < 0 || entity == null || entity.images == null || index >= entity.images.size()) {
            index = 0;
            mCurIndex = 0;
        }
        if (mChildHandler != null) {
            Message mesage = new Message();
            mesage.what = MSG_UPDATE;
            mesage.obj = index;
            mChildHandler.sendMessage(mesage);
        }
    }

    /**
     * Moves the shared options to the last known position and adds a fresh marker, which the next
     * frame-0 clear removes.
     */
    private void drawLocationMarker() {
        if (markerOption == null) {
            markerOption = new MarkerOptions();
            markerOption.draggable(false);
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_location_point)));
        }
        markerOption.position(new LatLng(mLocationLat, mLocationLon));
        aMap.addMarker(markerOption);
    }

    /**
     * Sets the busy flag first. If the screen isn't resumed, it clears the flag and drops the
     * frame. Otherwise it draws, and while playing it moves the seek view to the index.
     */
    private void optionData(int index) {
        mHandleMarker = true;
        if (!isResume) {
            mHandleMarker = false;
            return;
        }
        drawAllOverlay(index);
        if (isPlay && minWaterSeekView != null) {
            minWaterSeekView.setProgress(index);
            if (index >= mIndexSize) {
                isPlay = true;
                isPause = false;
            }
        }
    }

    /**
     * 雷达图数据是否为空
     */
    private boolean isEmpty() {
        // True for a null entity, a null list or zero images. The timer and the seek bar skip
        // their work while it is true.
        if (entity == null || entity.images == null || entity.images.size() <= 0) {
            return true;
        } else {
            return false;
        }
    }

 
    /**
     * 播放雷达图
     */
    private void showImage() {
        // Starts the timer only when images exist and isPlay is set. Otherwise nothing is
        // scheduled.
        if (entity == null || entity.images == null) {
            return;
        }

        if (isPlay && countDownTimer != null) {
            startTimer();
        }
    }


    /**
     * Stops the timer and records a mid-run pause. preStatus is left untouched, so a later resume
     * can still happen.
     */
    private void pauseWaterAnim() {
        isPlay = false;
        isPause = true;
        if (countDownTimer != null) {
            stopTimer();
        }
    }

    /**
     * Restarts playback from the seek view's position rather than from mCurIndex, so the end point
     * of a drag becomes the next frame. It does nothing with no images or unbound views.
     */
    private void resumeWaterAnim() {
        if (isEmpty()) return;
        if (minWaterSeekView == null || imagePlay == null) return;
        try {
            mCurIndex = (minWaterSeekView.getProgressIndex());
            isPlay = true;
            imagePlay.setImageResource(R.drawable.ic_rain_area_pause);
            if (countDownTimer != null) {
                startTimer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removing before posting keeps a single timer chain. Posting without the removal could run
     * two chains and double the frame rate.
     */
    private void startTimer() {
        MainApp.removeTask(countDownTimer);
        MainApp.post(countDownTimer);
    }

    private void stopTimer() {
        MainApp.removeTask(countDownTimer);
    }

    /**
     * Recenters on the last known position over 100 ms and shows a loading dialog that
     * onLocationChanged dismisses. One second later it starts a fresh fix from the handler thread.
     */
    private void locationClick() {
        if (aMap != null) {
            Log.d(TAG, TAG + "->点击定位,mLocationLat:" + mLocationLat + ",mLocationLon:" + mLocationLon);
            locationDialog = DialogHelper.showLoadingDialog(this);
            LatLng latLng = new LatLng(mLocationLat, mLocationLon);
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(getCameraLocation(latLng)), 100, new AMap.CancelableCallback() {
                @Override
                public void onFinish() {
                }

                @Override
                public void onCancel() {
                }
            });
            mChildHandler.postDelayed(() -> {
                if (mLocationClient != null) {
                    mLocationClient.startLocation();
                }
            }, 1000);
        }
    }

    /**
     * Registers the seek bar, map tap and geocoder listeners, so it must run after aMap and
     * mGeocoderSearch exist.
     */
    private void initListener() {
        // SeekBar滑动监听
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls made during playback also land here. The isPlay check stops
                // them from sending frames back to the handler.
                if (isEmpty() || isPlay || mHandleMarker) {//数据为空, 或者正在绘制地图
                    return;
                }
                if (minWaterSeekView == null) return;
                int progressIndex = minWaterSeekView.getProgressIndex();
                // The frame for this index is already shown or queued, so nothing new is sent.
                if (progressIndex == mCurIndex) {
                    return;
                }
                mCurIndex = progressIndex;
                sendUpdate(progressIndex);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.w("dkk", "----->>>>> onStartTrackingTouch");
                // Touching the bar stops playback, while preStatus keeps the earlier choice for
                // onStopTrackingTouch.
                pauseWaterAnim();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.w("dkk", "----->>>>> onStopTrackingTouch");
                if (preStatus) {
                    resumeWaterAnim();
                }
            }
        });

        // A tap moves the tapped marker and redraws the current frame unless one is drawing. It
        // then recenters, refreshes data for the tapped point without the progress dialog, and
        // reverse-geocodes it for the title.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (latLng == null) return;
                if (aMap == null) return;
                mCurLongitude = latLng.longitude + "";
                mCurLatitude = latLng.latitude + "";
                if (mClickMarker != null) mClickMarker.remove();
                if (mClickMarkerOption == null) {
                    mClickMarkerOption = new MarkerOptions();
                    mClickMarkerOption.draggable(false);
                    mClickMarkerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_marker_click_map_water)));
                }
                mClickMarkerOption.position(latLng);
                drawClickMarker();
                if (!mHandleMarker) sendUpdate(mCurIndex);
                CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(getCameraLocation(latLng));
                aMap.animateCamera(cameraUpdate);
                requestRefreshData(false);
                getLocationAddress(mCurLongitude, mCurLatitude);
            }
        });
        
        // The place name is the first non-empty value among the AOI name, the POI title, street
        // plus number, and finally the township.
        mGeocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int resultCode) {
                if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
                    //解析result获取地址描述信息
                    if (result != null && result.getRegeocodeAddress() != null
                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                        mGeocoderResult = true;
                        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                        List<AoiItem> aois = regeocodeAddress.getAois();
                        List<PoiItem> pois = regeocodeAddress.getPois();
                        StreetNumber streetNumber = regeocodeAddress.getStreetNumber();
                        String location;
                        if (aois != null && !aois.isEmpty() && aois.get(0) != null && !TextUtils.isEmpty(aois.get(0).getAoiName())) {
                            //根据实际 AOI 显示区域
                            location = aois.get(0).getAoiName();
                        } else if (pois != null && !pois.isEmpty() && pois.get(0) != null && !TextUtils.isEmpty(pois.get(0).getTitle())) {
                            //根据实际 POI 显示区域
                            location = pois.get(0).getTitle();
                        } else if (streetNumber != null && !TextUtils.isEmpty(streetNumber.getStreet())) {
                            //根据实际 街道+门牌号 显示区域
                            location = streetNumber.getStreet() + streetNumber.getNumber();
                        } else {
                            //根据实际 街道小区县 显示区域
                            location = regeocodeAddress.getTownship();
                        }
                        String city = regeocodeAddress.getCity();
                        String district = regeocodeAddress.getDistrict();
                        // With a POI title found, the title reads as city and district, a space,
                        // then the POI title. Without a place name, only city and district show.
                        String address = city + district;

                        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(location)) {
                            address += " " + location;
                            textTitle.setText(address);
                        } else if (!TextUtils.isEmpty(address)) {
                            textTitle.setText(address);
                        } else if (!TextUtils.isEmpty(location)) {
                            textTitle.setText(location);
                        } else {
                            textTitle.setText("");
                        }
                        NPStatisticHelper.minuteClick(String.valueOf(textTitle.getText()), "2");
                    }
                } else {
                    // Any non-success code clears the flag, so the next refresh geocodes again.
                    mGeocoderResult = false;
                }

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });

    }

    /**
     * 绘制标记点
     */
    private void drawClickMarker() {
        // Keeps the added marker in mClickMarker so the next tap can remove it.
        if (mClickMarkerOption != null) {
            mClickMarker = aMap.addMarker(mClickMarkerOption);
        }
    }

    /**
     * Returns the point unchanged, so the camera centers exactly on it.
     */
    private LatLng getCameraLocation(LatLng latLng) {
        return latLng;

    }

    /**
     * Runs once. It sets up the map and seeds mLocationLat and mLocationLon from prefs. When both
     * stored strings are non-empty, on the view's next pass it draws the current frame and centers
     * at zoom 4.9.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setTrafficEnabled(false);// 关闭实时交通状况
            aMap.showBuildings(false);
            initMapConfig();
            final String lat = LocationPrefs.getLatitude();
            final String lon = LocationPrefs.getLongitude();
            mLocationLat = CoordinateUtil.parseDouble(lat);
            mLocationLon = CoordinateUtil.parseDouble(lon);
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                mapView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mHandleMarker) {
                            sendUpdate(mCurIndex);
                        }
                        if (aMap != null) {
                            aMap.animateCamera(CameraUpdateFactory.changeLatLng(getCameraLocation(new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)))));
                            aMap.moveCamera(CameraUpdateFactory.zoomTo(4.9f));
                        }
                    }
                });
            }
        }
    }

    /**
     * 设置地图相关配置
     */
    private void initMapConfig() {
        // Registering this activity as the location source with my-location enabled makes the map
        // call activate, which creates the location client.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false); //是否显示缩放按钮
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false 
        aMap.moveCamera(CameraUpdateFactory.zoomTo(originalZoom));
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                //埋点页面点击
                if(lastZoom<cameraPosition.zoom) {
                    Log.d(TAG, TAG + "->onCameraChangeFinish(): 放大");
                    MinutePageStatisticUtil.minuteClick("expand");
                }else {
                    Log.d(TAG, TAG + "->onCameraChangeFinish(): 缩小");
                    MinutePageStatisticUtil.minuteClick("zoom");
                }
                lastZoom=cameraPosition.zoom;
            }
        });
    }

    /**
     * 自定义定位蓝点样式
     */
    private void setupLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        BitmapDescriptor myLocationIcon = BitmapDescriptorFactory.fromView(getLayoutInflater().inflate(R.layout.location_circle_layout, null));
        myLocationStyle.myLocationIcon(myLocationIcon);// 自定义定位小蓝点
        myLocationStyle.strokeColor(getResources().getColor(R.color.color_C75353_alpha_70));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(5.0f);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.color_E7465E));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_rainfall_detail;
    }

    /**
     * Takes the title from the "district" extra and the coordinates from LocationPrefs. It then
     * creates the geocoder and the map before the first manual refresh, because requestRefreshData
     * and initListener both use them.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        String cityName = getIntent().getStringExtra("district");
        mIsFromNotification = getIntent().getBooleanExtra("isFromNotification", false);
        // When opened from a notification, a LocationCitySelectEvent is posted on the event bus.
        if (mIsFromNotification) {
            EventBusManager.getInstance().post(new LocationCitySelectEvent());
        }
        
        NPStatisticHelper.minuteClick(String.valueOf(cityName), "0");
        textTitle.setText(cityName);
        mCurLongitude = LocationPrefs.getLongitude();
        mCurLatitude = LocationPrefs.getLatitude();
        mGeocoderSearch = new GeocodeSearch(this);

        initMap();

        requestRefreshData(true);
    }


    /**
     * 分钟雨页面埋点
     */
    @Override
    public void onResume() {
        // Marks the screen resumed so optionData draws again, restarts the timer if still playing,
        // and shows the locate button only with coarse location permission.
        super.onResume();
        MinutePageStatisticUtil.minuteShowPageStart();
        //分钟雨页面埋点
        NPStatistic.onViewPageStart("minute_page");
        mapView.onResume();
        isResume = true;
        showImage();

        //判断是否已经有定位权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            ivLocation.setVisibility(View.VISIBLE);
        } else {
            ivLocation.setVisibility(View.INVISIBLE);

        }
    }

    /***
     * 页面统计埋点
     */
    @Override
    public void onPause() {
        // Clearing isResume makes queued frames drop in optionData, and removing the timer task
        // stops ticking while the screen is hidden.
        super.onPause();
        MinutePageStatisticUtil.minuteShowPageEnd("home_page");
        NPStatistic.onViewPageEnd("minute_page","home_page");
        mapView.onPause();
        isResume = false;
        stopTimer();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The MapView writes its state into the bundle before the super call.
        mapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onDestroy() {
        // Teardown runs in this order: map view, permission dialog, handler thread and its queued
        // messages, timer, location client, pending waterRunnable, then map objects.
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (mPermissionDailog != null) {
            mPermissionDailog.cancel();
            mPermissionDailog = null;
        }
        super.onDestroy();
        // quitSafely ends the looper after messages already due have run, and the handler's
        // remaining messages are removed below.
        mHandlerThread.quitSafely();
        mHandlerThread = null;
        if (mChildHandler != null) {
            mChildHandler.removeCallbacksAndMessages(null);
            mChildHandler = null;
        }
        if (countDownTimer != null) {
            stopTimer();
            // With countDownTimer null, the checks in showImage, resumeWaterAnim and the play
            // button no longer start the timer.
            countDownTimer = null;
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        MainApp.removeTask(waterRunnable);
        markerOption = null;
        mListener = null;
        mLocationOption = null;
        mClickMarkerOption = null;
        if (aMap != null) {
            aMap.clear();
            aMap = null;
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the generated component with this activity and injects this activity's fields.
        DaggerWaterDetailComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .inject(this);
    }

    /*---------下面是请求逻辑-----------*/

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    /**
     * Each button except back and play reports a click code with the current title before acting:
     * 0 for locate, 1 for refresh, 3 for zoom in and 4 for zoom out.
     */
    @OnClick({R.id.iv_location, R.id.iv_refresh, R.id.iv_back, R.id.image_zoom_in, R.id.image_zoom_out, R.id.image_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_location:
                NPStatisticHelper.minuteClick(String.valueOf(textTitle.getText()), "0");
                locationClick();
                break;
            case R.id.iv_refresh:
                NPStatisticHelper.minuteClick(String.valueOf(textTitle.getText()), "1");
                requestRefreshData(true);
                break;
            case R.id.iv_back:
               /*埋点*/
                MinutePageStatisticUtil.minuteBack("app");
                finish();
                break;
            case R.id.image_zoom_in:
                NPStatisticHelper.minuteClick(String.valueOf(textTitle.getText()), "3");
                aMap.animateCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.image_zoom_out:
                NPStatisticHelper.minuteClick(String.valueOf(textTitle.getText()), "4");
                aMap.animateCamera(CameraUpdateFactory.zoomOut());
                break;
            case R.id.image_play:
                // Play resumes from mCurIndex after a mid-run pause and otherwise restarts from
                // frame 0. Pause stops the timer. Both branches save the choice in preStatus so
                // drags and refreshes respect it.
                if (!isPlay) {
                    imagePlay.setImageResource(R.drawable.ic_rain_area_pause);
                    isPlay = true;
                    if (!isPause) {
                        mCurIndex = 0;
                    }
                    preStatus = isPlay;
                    showImage();
                } else if (countDownTimer != null) {
                    isPause = true;
                    imagePlay.setImageResource(R.drawable.ic_rain_area_play);
                    isPlay = false;
                    preStatus = isPlay;
                    stopTimer();
                }
            default:
                break;
        }
    }

    /**
     * 刷新实时数据
     */
    private void requestRefreshData(boolean isRefresh) {
        // A manual refresh pauses playback and shows a progress dialog, and waterRunnable later
        // resumes playback if preStatus is set. Min-water and real-time data are requested each
        // time, radar images only until a set is held, and the address only until a geocode has
        // succeeded.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Reset so that the next weather result decides the chart visibility again.
        mHasResult = false;
        mShowDialog = isRefresh;
        if (isRefresh) {
            pauseWaterAnim(); //请求的时候暂停
            LocationRequestUtils.showProgress(this, "刷新中");
        }
        // Stays true until waterRunnable runs after setMinWaterData, holding off playback
        // triggered by images.
        mIsRequest = true;
        mPresenter.requestWaterForM(mCurLongitude, mCurLatitude);
        if (entity == null) {
            mPresenter.requestMinutelyShowerImages(mCurLongitude, mCurLatitude);
        }
        mPresenter.requestRealTimeData(mCurLongitude, mCurLatitude);
        if (!mGeocoderResult) {
            getLocationAddress(mCurLongitude, mCurLatitude);
        }
    }


    /**
     * 接收雷达图数据
     *
     * @param entity
     */
    @Override
    public void setMinutelyShowerImagesData(MinutelyShowerImages entity) {
        // A null result hides the play controls and keeps any frames already held.
        if (entity == null) {
            layoutRainPlay.setVisibility(View.GONE);
            return;
        }
        this.entity = entity;
        layoutRainPlay.setVisibility(View.VISIBLE);
        // reset() runs only from the second delivery of images onward, not on the first load.
        if (!firstRefreshFlag && minWaterSeekView != null) {
            minWaterSeekView.reset();
        }
        firstRefreshFlag = false;
//      如果在请求中，不可以开始执行方法
        if (!mIsRequest && preStatus) {
            resumeWaterAnim();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * The dismiss listener reports outcomes only for manual refreshes. A null result toasts either
     * no-network or failure, and a non-null one toasts success except on the first result.
     * waterRunnable is posted before any return, so the request state always ends.
     */
    @Override
    public void setMinWaterData(WaterEntity entity) {
        final WaterEntity waterEntity = entity;
        LocationRequestUtils.addDismissListener(new DialogInterface.OnDismissListener() { //弹框消失后
            @Override
            public void onDismiss(DialogInterface dialog) {
                Resources resources = getResources();
                if (waterEntity == null) {
                    if (mShowDialog && resources != null) { //当是手动刷新时，显示刷新结果
                        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                            ToastUtils.setToastStrShortCenter(resources.getString(R.string.toast_string_tips_no_net));
                        } else {
                            ToastUtils.setToastStrShortCenter(resources.getString(R.string.water_refresh_failed));
                        }
                    }
                    return;
                } else {
                    if (mShowDialog) {
                        if (!firstRequest) {
                            if (resources != null)
                                ToastUtils.setToastStrShortCenter(resources.getString(R.string.water_refresh_success));
                        }
                    }
                }
                firstRequest = false;
            }
        });
        MainApp.postDelay(waterRunnable, 200L);

        if (entity == null) {
            layoutRainfallChart.setVisibility(View.GONE);
            imageDragBar.setVisibility(View.GONE);
            return;
        }

        textIntensityOfRainfallUpdateTime.setText(getString(R.string.intensity_of_rainfall_update_time, getCurrentHHMM()));

        // The chart and drag bar are hidden and the sheet is collapsed when the data says not to
        // show or has no two-hour series.
        if (!entity.isShow() || (entity.getPrecipitation_2h() == null)) {
            layoutRainfallChart.setVisibility(View.GONE);
            imageDragBar.setVisibility(View.GONE);
            minuteSlide(2);
            return;
        }

        // After a manual refresh that got no weather, the chart and drag bar stay hidden.
        if (!mHasResult) {
            minuteSlide(1);
            layoutRainfallChart.setVisibility(View.VISIBLE);
            imageDragBar.setVisibility(View.VISIBLE);
        }

        // Values are scaled by 100 and truncated, so 0.37 becomes 37 and 0.004 becomes 0. If every
        // entry truncates to 0, the chart receives null instead of the array.
        double[] precipitation_2h = entity.getPrecipitation_2h();
        int[] mins = new int[precipitation_2h.length];
        int count = 0;
        for (int i = 0; i < precipitation_2h.length; i++) {
            mins[i] = (int) (precipitation_2h[i] * 100);
            if (mins[i] == 0) {
                count++;
            }
        }

        if (minWaterLayout != null) {
            minWaterLayout.setData(count == mins.length ? null : mins);
        }

        if (textAir != null) {
            textAir.setText(entity.getDescription());
        }

    }


    private void minuteSlide(int flag) {
    }

    /**
     * True when either coordinate differs after CoordinateUtil.round. Both pairs go through the
     * same rounding, so only differences that survive it count.
     */
    public boolean isRefreshLocation(double curLat, double curLon, double lat, double lon) {
        if (CoordinateUtil.round(curLat) != CoordinateUtil.round(lat)) {
            return true;
        } else if (CoordinateUtil.round(curLon) != CoordinateUtil.round(lon)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 刷新实时天气数据
     */
    @Override
    public void initRealTimeData(RealTimeWeatherBean weather, boolean showDialog) {
        // A null result changes the screen only for a manual refresh. It shows the no-data text,
        // hides the weather, controls, drag bar and chart, and sets mHasResult so setMinWaterData
        // won't reveal the chart.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (weather == null) {
            if (showDialog) {
                mHasResult = true;
                layoutWeatherDescribe.setVisibility(View.INVISIBLE);
                textNoData.setVisibility(View.VISIBLE);
                layoutRainPlay.setVisibility(View.GONE);
                imageDragBar.setVisibility(View.GONE);
                layoutRainfallChart.setVisibility(View.GONE);
            }
            return;
        }
        mHasResult = false;
        layoutWeatherDescribe.setVisibility(View.VISIBLE);
        layoutRainPlay.setVisibility(View.VISIBLE);
        textNoData.setVisibility(View.GONE);


        // Shown as min and max joined by a dash, so 18 and 26 give "18-26".
        String tempWholeStr = weather.tempMin + "-" + weather.tempMax;
        textWeatherTemperature.setText(tempWholeStr);
        textWeather.setText(weather.getWeatherDesc());

        if (weather.skycon != null) {
            // The icon is chosen from the sky condition and day or night from the astro data. Only
            // the first entry is used, and an empty result leaves the previous icon.
            boolean isNight = WeatherUtils.isNight(weather.getAstro());
            int[] icons = WeatherUtils.getSkyconIcons(weather.skycon, isNight);
            if (icons == null || icons.length < 1) {
                // 没有找到数据
            } else {
                imageWeatherIcon.setImageResource(icons[0]);
            }
        }

        String wind = weather.getWindDirectionDesc() + " " + weather.getWindSpeedDesc();
        textWind.setText(wind);

    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Called by the map once this activity is the location source. The stored listener lets
        // onLocationChanged proceed, and init builds the client.
        mListener = onLocationChangedListener;
        init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Either outcome closes the loading dialog from locationClick and stops the client, so
        // each locate click yields one fix.
        if (mListener != null && aMapLocation != null && aMap != null) {
            if (locationDialog != null && locationDialog.isShowing()) {
                locationDialog.dismiss();
            }

            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                // Dropping the tap options means frame 0 no longer redraws the tapped marker once
                // the view returns to the device position.
                mClickMarkerOption = null;
                mLocationClient.stopLocation();
                // Recenters only if the fix differs from the last known position after rounding.
                // The zoom is reset either way.
                if (isRefreshLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude(), mLocationLat, mLocationLon)) {
                    aMap.animateCamera(CameraUpdateFactory.changeLatLng(getCameraLocation(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()))));
                }
                aMap.moveCamera(CameraUpdateFactory.zoomTo(originalZoom));
                mCurLongitude = aMapLocation.getLongitude() + "";
                mCurLatitude = aMapLocation.getLatitude() + "";
                mLocationLat = aMapLocation.getLatitude();
                mLocationLon = aMapLocation.getLongitude();
                if (!mHandleMarker) {
                    sendUpdate(mCurIndex);
                }
                // Refreshes without the progress dialog, then geocodes the new point for the
                // title.
                requestRefreshData(false);
                getLocationAddress(mCurLongitude, mCurLatitude);
            } else {
                mLocationClient.stopLocation();
                Log.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
                if (getResources() != null)
                    ToastUtils.setToastStrShortCenter(getResources().getString(R.string.water_location_failed));
            }
        }
    }

    public void showPermissionDialog(String type) {

        // The dialog is kept so onDestroy can cancel it. Denial, never-ask-again or cancel hide
        // the locate button, and a grant changes nothing here.
        mPermissionDailog = DialogHelper.requestLocationPermission(this, type, new DialogCallback() {
            @Override
            public void onPermissionSuccess() {
            }

            @Override
            public void onPermissionFailure(List<String> perms) {
                if (ivLocation != null) {
                    ivLocation.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPermissionFailureWithAskNeverAgain(List<String> perms) {
                if (ivLocation != null) {
                    ivLocation.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRationaleShown(String trigger) {
            }

            @Override
            public void onRationaleDenied(String trigger) {
            }

            @Override
            public void clickCancel() {
                if (ivLocation != null) {
                    ivLocation.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MinutePageStatisticUtil.minuteBack("system");
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void killMyself() {
        // Closes the screen when the presenter asks through the view contract.
        finish();
    }
}
