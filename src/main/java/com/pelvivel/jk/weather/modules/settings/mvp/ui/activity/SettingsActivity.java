/*
 * Drives the app's settings screen. ButterKnife binds the views in onCreate, which must happen
 * before onResume reads them. Each onResume checks whether system notifications are allowed and
 * shows either the per-type push toggles or a prompt row. It then refreshes the red-dot markers
 * and reloads every switch from PreferenceStore before attaching listeners. The four push-type
 * switches persist a change only while the network is connected. Taps on the listed rows go
 * through onViewClicked, which drops fast repeat clicks and then opens pages, dialogs or
 * permission flows.
 */
package com.pelvivel.jk.weather.modules.settings.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.agile.frame.di.component.AppComponent;
import com.agile.frame.utils.ToastUtils;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.base.activity.BaseSettingActivity;
import com.pelvivel.jk.weather.config.AppConfig;
import com.pelvivel.jk.weather.constants.GlobalConstant;
import com.pelvivel.jk.weather.modules.desktoptools.act.AppWidget4X2SettingActivity;
import com.pelvivel.jk.weather.modules.events.SettingsAnimEvent;
import com.pelvivel.jk.weather.modules.settings.mvp.presenter.PushSwitchPresenter;
import com.kyleduo.switchbutton.SwitchButton;
import com.quatatec.statistic.xnplus.NPDeskStatisticHelper;

import org.simple.eventbus.EventBus;

import unnamed.ClickUtil;
import unnamed.VersionUpgradeHelper;
import unnamed.PreferenceStore;
import unnamed.AppVersionUtils;
import unnamed.SuspendWindowPermission;
import unnamed.RainRemindEvent;
import unnamed.MessageDispatcher;
import unnamed.ActivityComponentHolder;
import unnamed.CurrentCityNameUtils;
import unnamed.SwitchStatisticsHelper;
import unnamed.SettingContract;
import unnamed.StatusBarUtils2;
import unnamed.NavUtil;
import unnamed.NetworkUtils;
import unnamed.RegularPermissionHelper;
import unnamed.NotificationSettingsOpener;
import unnamed.PermissionListener2;

public class SettingsActivity extends BaseSettingActivity<PushSwitchPresenter>
        implements SettingContract.SettingView {
    @BindView(R.id.commtitle_back)
    public ImageView commBack;
    @BindView(R.id.tv_weather_push_system_switch)
    public TextView tvWeatherPushSystemSwitch;
    @BindView(R.id.rl_switch_system_push_notify_layout)
    public RelativeLayout rlSwitchSystemPushNotifyLayout;
    @BindView(R.id.ll_system_push_notify_layout)
    public LinearLayout llSystemPushNotifyLayout;
    @BindView(R.id.today_weather_switch)
    public SwitchButton todayWeatherSwitch;
    @BindView(R.id.tomorrow_weather_switch)
    public SwitchButton tomorrowWeatherSwitch;
    @BindView(R.id.warn_weather_switch)
    public SwitchButton warnWeatherSwitch;
    @BindView(R.id.air_quality_switch)
    public SwitchButton airQualitySwitch;
    @BindView(R.id.rain_remind_switch)
    public SwitchButton rainRemindSwitch;
    @BindView(R.id.notification_switch)
    public SwitchButton notificationSwitch;
    @BindView(R.id.rl_check_version_update)
    public LinearLayout rlCheckVersionUpdate;
    @BindView(R.id.iv_red)
    public ImageView ivRed;
    @BindView(R.id.animation_consultation_switch)
    public SwitchButton animationConsultationSwitch;
    @BindView(R.id.text_animation_switch)
    public TextView mTextAnimation;
    @BindView(R.id.text_weather_notification)
    public TextView mTextWeatherNotification;
    @BindView(R.id.rlyt_animation_switch)
    public RelativeLayout mAnimSwitchRylt;
    @BindView(R.id.text_new_version)
    public TextView mTextNewVersion;
    @BindView(R.id.text_title_push)
    public TextView mTextTitlePush;
    @BindView(R.id.iv_weather_alert_red)
    public ImageView ivWeatherAlertRed;
    @BindView(R.id.ll_choose_push_remind_layout)
    public LinearLayout llChoosePushRemindLayout;
    @BindView(R.id.personalized_switch)
    public SwitchButton mPersonallizedSwitch;
    @BindView(R.id.tv_version_info)
    public TextView tvVersionInfo;
    public boolean isSupportAnim;
    /**
     * Set on every onResume from the system notification setting; true selects the push-toggle
     * layout and false selects the prompt to open system settings.
     */
    public boolean notificationsEnabled; // 系统通知

    /**
     * Gate for the web pages in onViewClicked: returns true when connected, otherwise shows the
     * no-network toast and returns false so the caller skips navigation.
     */
    private boolean checkHasNetWork() {
        if (NetworkUtils.isNetworkConnected(this)) {
            return true;
        } else {
            ToastUtils.setToastStrShort(getResources().getString(R.string.toast_string_tips_no_net));
            return false;
        }
    }

    private void initListener() {
        // Every key defaults to true, so an unset preference shows its switch as on; on a fresh
        // install all six of these start enabled.
        boolean todayWeather = PreferenceStore.getInstance().getBoolean("todayWeatherSwitch", true);
        boolean tomorrowWeather = PreferenceStore.getInstance().getBoolean("tomorrowWeatherSwitch", true);
        boolean warnWeather = PreferenceStore.getInstance().getBoolean("warnWeatherSwitch", true);
        boolean rainRemind = PreferenceStore.getInstance().getBoolean("rainRemindSwitch", true);
        boolean airQuality = PreferenceStore.getInstance().getBoolean("airQualitySwitch", true);
        boolean notification_switch = PreferenceStore.getInstance().getBoolean("notification_switchkey", true);

        // The stored value is applied before this call's listener is attached, so loading the
        // saved state does not reach the network check or write the preference back.
        todayWeatherSwitch.setChecked(todayWeather);
        todayWeatherSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When connected, the change is reported and stored. Offline, the switch is set
                // back to the opposite of the new state and nothing is written, so the stored
                // value keeps its old setting; the same pattern repeats for the tomorrow, warning
                // and air-quality switches.
                if (NetworkUtils.isNetworkConnected(SettingsActivity.this)) {
                    SwitchStatisticsHelper.reportSwitch();

                    PreferenceStore.getInstance().putBoolean("todayWeatherSwitch", isChecked);
                } else {
                    todayWeatherSwitch.setChecked(!isChecked);
                    ToastUtils.setToastStrShort(getString(R.string.toast_string_tips_no_net));
                }
            }
        });

        tomorrowWeatherSwitch.setChecked(tomorrowWeather);
        tomorrowWeatherSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same online-only persistence as the today switch, under the key
                // "tomorrowWeatherSwitch".
                if (NetworkUtils.isNetworkConnected(SettingsActivity.this)) {
                    SwitchStatisticsHelper.reportSwitch();

                    PreferenceStore.getInstance().putBoolean("tomorrowWeatherSwitch", isChecked);
                } else {
                    tomorrowWeatherSwitch.setChecked(!isChecked);
                    ToastUtils.setToastStrShort(getString(R.string.toast_string_tips_no_net));
                }
            }
        });

        warnWeatherSwitch.setChecked(warnWeather);
        warnWeatherSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same online-only persistence, under the key "warnWeatherSwitch".
                if (NetworkUtils.isNetworkConnected(SettingsActivity.this)) {
                    SwitchStatisticsHelper.reportSwitch();

                    PreferenceStore.getInstance().putBoolean("warnWeatherSwitch", isChecked);
                } else {
                    warnWeatherSwitch.setChecked(!isChecked);
                    ToastUtils.setToastStrShort(getString(R.string.toast_string_tips_no_net));
                }
            }
        });

        airQualitySwitch.setChecked(airQuality);
        airQualitySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same online-only persistence, under the key "airQualitySwitch".
                if (NetworkUtils.isNetworkConnected(SettingsActivity.this)) {
                    SwitchStatisticsHelper.reportSwitch();

                    PreferenceStore.getInstance().putBoolean("airQualitySwitch", isChecked);
                } else {
                    airQualitySwitch.setChecked(!isChecked);
                    ToastUtils.setToastStrShort(getString(R.string.toast_string_tips_no_net));
                }
            }
        });

        // Unlike the others, this switch is not read from preferences: it is reset to off on every
        // resume. Toggling it only posts a SettingsAnimEvent carrying the new state, and nothing
        // is stored.
        animationConsultationSwitch.setChecked(false);
        animationConsultationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EventBus.getDefault().post(new SettingsAnimEvent(isChecked));
            }
        });

        rainRemindSwitch.setChecked(rainRemind);
        rainRemindSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches report the toggle; only turning the reminder off also posts a
                // RainRemindEvent. There is no network check here, so the new value is stored even
                // when offline.
                if (isChecked) { // 雨天提醒
                    SwitchStatisticsHelper.reportSwitch();
                } else {
                    SwitchStatisticsHelper.reportSwitch();
                    EventBus.getDefault().post(new RainRemindEvent());
                }
                PreferenceStore.getInstance().putBoolean("rainRemindSwitch", isChecked);
            }
        });

        notificationSwitch.setChecked(notification_switch);
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored first, then "msg_update_notification" is posted with a null payload, so
                // listeners that refresh the notification bar read the new value.
                PreferenceStore.getInstance().putBoolean("notification_switchkey", isChecked);
                // 通知通知栏更新
                MessageDispatcher.getInstance().post("msg_update_notification", null);
            }
        });
        //个性化推荐开关
        boolean personallizedSwitch = PreferenceStore.getInstance().getBoolean("setting_personalized", true);
        // The personalized-recommendation switch defaults to on and stores every change
        // immediately, with no network condition.
        mPersonallizedSwitch.setChecked(personallizedSwitch);
        mPersonallizedSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceStore.getInstance().putBoolean("setting_personalized", isChecked);
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Builds the label as the prefix plus the app's version name. The new-version marker is
        // only ever made visible here, and only when AppConfig reports a newer version; it is
        // never hidden in this method.
        tvVersionInfo.setText("版本" + AppVersionUtils.getVersionName(this));
        commBack.setVisibility(View.VISIBLE);
        if (AppConfig.getInstance().isHasNewVersion()) {
            mTextNewVersion.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Supplies the settings layout id to the base activity rather than inflating the layout
        // here.
        return R.layout.activity_settings;
    }

    /**
     * The loading and message callbacks of SettingContract.SettingView are empty, so presenter
     * calls to them have no visible effect on this screen.
     */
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

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the activity component from the app component and this activity, then injects
        // this activity's dependencies.
        ActivityComponentHolder.getInstance()
                .builder(appComponent)
                .activity(this)
                .build()
                .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field and @OnClick handler. onResume and the listeners rely on
        // these fields, so this call must come after super.onCreate and before the first resume.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 检测用户是否开启系统通知
        notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();

        // The two layouts are mutually exclusive. For example, if notifications are enabled, the
        // push-type toggles become visible and the "enable system notifications" row is gone; if
        // they are disabled, the reverse holds.
        if (notificationsEnabled) {
            llChoosePushRemindLayout.setVisibility(View.VISIBLE);
            llSystemPushNotifyLayout.setVisibility(View.GONE);
        } else {
            llChoosePushRemindLayout.setVisibility(View.GONE);
            llSystemPushNotifyLayout.setVisibility(View.VISIBLE);
        }

        // The red dots are re-evaluated every time the screen becomes visible, and then
        // initListener reloads the switches from storage.
        isShowWidgetRedView();
        isShowSuspendedRedView();
        initListener();
    }

    /**
     * 小红点显示
     */
    private void isShowSuspendedRedView() {
        // The flag defaults to true, so the weather-alert dot shows until the weather-alert row is
        // tapped and the flag is stored as false.
        if (CurrentCityNameUtils.getBooleanValue(SuspendWindowPermission.KEY_SUSPEND_WINDOW, true)) {
            ivWeatherAlertRed.setVisibility(View.VISIBLE);
        } else {
            ivWeatherAlertRed.setVisibility(View.GONE);
        }
    }

    private void isShowWidgetRedView() {
        // Same rule for the desktop-widget dot: it stays visible until the desktop-tools row
        // clears "setting_in_red_key".
        if (CurrentCityNameUtils.getBooleanValue("setting_in_red_key", true)) {
            ivRed.setVisibility(View.VISIBLE);
        } else {
            ivRed.setVisibility(View.GONE);
        }
    }

    @Override
    public void setStatusBar() {
        // Paints the status bar with the screen's common background color, then sets its mode,
        // passing whether the activity uses full-screen mode.
        StatusBarUtils2.setStatusBarColor(this, getResources().getColor(R.color.jk_comm_bg_color), 0);
        StatusBarUtils2.setStatusBarMode(this, true, isUseFullScreenMode());
    }

    @OnClick({R.id.desktop_tools_rl, R.id.rl_switch_system_push_notify_layout, R.id.weather_alert_rl
            , R.id.rl_check_version_update, R.id.rl_about_us, R.id.rl_privacy_setting, R.id.text_logout,
            R.id.rl_privacy_policy, R.id.rl_user_protocol, R.id.rl_privacy_protection_guide, R.id.rl_privacy_protection_values,
            R.id.rl_privacy_protection_technical_measures, R.id.commtitle_back
    })
    public void onViewClicked(View view) {
        // A tap arriving too soon after the previous one is ignored, so a double tap does not open
        // two pages or two dialogs.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_switch_system_push_notify_layout:  // 开启系统通知
                NotificationSettingsOpener.open(this);
                break;
            case R.id.rl_check_version_update: // 版本更新
                // The network is checked first. Only when connected is the upgrade permission
                // requested, and the upgrade check runs only once permission succeeds, with the
                // boolean argument set to true.
                if (NetworkUtils.isNetworkConnected(this)) {
                    RegularPermissionHelper.getInstance()
                            .checkUpgradePermission(this, new PermissionListener2() {
                                @Override
                                public void onPermissionSuccess() {
                                    VersionUpgradeHelper.getInstance().checkUpgrade(SettingsActivity.this, true, null);
                                }

                                // The OK-click callback is intentionally empty, so tapping OK adds
                                // nothing beyond what the permission helper does itself.
                                @Override
                                public void onOkClick(View view) {
                                }
                            });
                } else {
                    ToastUtils.setToastStrShort(getString(R.string.toast_string_tips_no_net));
                }
                break;
            case R.id.weather_alert_rl: // 天气预警
                // The tap is recorded, and the dot flag is cleared before the permission request.
                // The refresh that follows then hides the dot right away, whatever the outcome of
                // the request.
                NPDeskStatisticHelper.setClick();
                CurrentCityNameUtils.putBoolean(SuspendWindowPermission.KEY_SUSPEND_WINDOW, false);
                SuspendWindowPermission.requestPermission(this);
                isShowSuspendedRedView();
                break;
            case R.id.rl_about_us: // 关于我们
                Intent aboutUsActIntent = new Intent(this, AboutUsActivity.class);
                startActivity(aboutUsActIntent);
                break;
            case R.id.rl_privacy_setting: // 隐私设置
                Intent privacySettingIntent = new Intent(this, PrivacySettingsActivity.class);
                startActivity(privacySettingIntent);
                break;
            // The log-off confirmation is delegated entirely to the permission helper's dialog.
            case R.id.text_logout:
                RegularPermissionHelper.getInstance().showLogoffDialog(this);
                break;
            case R.id.desktop_tools_rl: // 桌面小组件
                // The flag is cleared before the widget settings page opens, and the dot is
                // refreshed right after. skipType 1 is passed as an extra to that page.
                CurrentCityNameUtils.putBoolean("setting_in_red_key", false);
                Intent intent = new Intent(this, AppWidget4X2SettingActivity.class);
                intent.putExtra("skipType", 1);
                startActivity(intent);
                isShowWidgetRedView();
                break;
            case R.id.rl_user_protocol: // 用户协议
                // Each web-page row uses the same guard: checkHasNetWork shows the toast when
                // offline, so NavUtil is called only while connected.
                if (checkHasNetWork()) {
                    NavUtil.openPageIfNetworkAvailable(this, GlobalConstant.PRIVACY_user_H5);
                }
                break;
            case R.id.rl_privacy_policy: // 隐私政策
                if (checkHasNetWork()) {
                    NavUtil.openPageIfNetworkAvailable(this, GlobalConstant.PRIVACY_NEW_PROTOCOL_H5);
                }
                break;
            case R.id.rl_privacy_protection_values:// 隐私保护价值
                if (checkHasNetWork()) {
                    NavUtil.openPageIfNetworkAvailable(this, GlobalConstant.PRIVACY_VALUE_H5);
                }
                break;
            case R.id.rl_privacy_protection_guide:
                if (checkHasNetWork()) {
                    NavUtil.openPageIfNetworkAvailable(this, GlobalConstant.PRIVACY_GUIDES_H5);
                }
                break;
            case R.id.rl_privacy_protection_technical_measures:
                if (checkHasNetWork()) {
                    NavUtil.openPageIfNetworkAvailable(this, GlobalConstant.PRIVACY_TECHNOLOGY_PROTECT_H5);
                }
                break;
            // The title-bar back icon, made visible in initData, closes this screen.
            case R.id.commtitle_back:
                finish();
                break;
            default:

                break;
        }
    }

}
