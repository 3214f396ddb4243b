/*
 * Looks up each view field of a SettingsActivity in the given root view and assigns it, failing
 * during construction if any required view is missing or has the wrong type. It also wires
 * thirteen clickable views to the activity's single onViewClicked handler through one debouncing
 * listener. unbind reverses this: it detaches those listeners, drops the view array and nulls
 * every assigned field, and it can succeed only once per binding. Construct it after the
 * activity's layout is in place, and call unbind when those views go away so the activity stops
 * holding them.
 */
package com.pelvivel.jk.weather.modules.settings.mvp.ui.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelvivel.jk.weather.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.kyleduo.switchbutton.SwitchButton;

/** Binds SettingsActivity's views from the given root; unbind nulls them again. */
public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null here means the bindings were already
     * cleared.
     */
    public SettingsActivity target;
    /** The views whose clicks go to onViewClicked. */
    public View[] clickViews;

    /**
     * Must run on the UI thread, because it reads views and sets their listeners.
     */
    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        // Each typed lookup throws, with the quoted field name in its message, when the id is
        // absent under source or the view is not of the given class. A layout change that drops or
        // retypes one of these ids therefore fails here rather than at first use.
        target.commBack = Utils.findRequiredViewAsType(source, R.id.commtitle_back, "field 'commBack'", ImageView.class);
        target.tvWeatherPushSystemSwitch = Utils.findRequiredViewAsType(source, R.id.tv_weather_push_system_switch, "field 'tvWeatherPushSystemSwitch'", TextView.class);
        target.rlSwitchSystemPushNotifyLayout = Utils.findRequiredViewAsType(source, R.id.rl_switch_system_push_notify_layout, "field 'rlSwitchSystemPushNotifyLayout'", RelativeLayout.class);
        target.llSystemPushNotifyLayout = Utils.findRequiredViewAsType(source, R.id.ll_system_push_notify_layout, "field 'llSystemPushNotifyLayout'", LinearLayout.class);
        target.todayWeatherSwitch = Utils.findRequiredViewAsType(source, R.id.today_weather_switch, "field 'todayWeatherSwitch'", SwitchButton.class);
        target.tomorrowWeatherSwitch = Utils.findRequiredViewAsType(source, R.id.tomorrow_weather_switch, "field 'tomorrowWeatherSwitch'", SwitchButton.class);
        target.warnWeatherSwitch = Utils.findRequiredViewAsType(source, R.id.warn_weather_switch, "field 'warnWeatherSwitch'", SwitchButton.class);
        target.airQualitySwitch = Utils.findRequiredViewAsType(source, R.id.air_quality_switch, "field 'airQualitySwitch'", SwitchButton.class);
        target.rainRemindSwitch = Utils.findRequiredViewAsType(source, R.id.rain_remind_switch, "field 'rainRemindSwitch'", SwitchButton.class);
        target.notificationSwitch = Utils.findRequiredViewAsType(source, R.id.notification_switch, "field 'notificationSwitch'", SwitchButton.class);
        // Looked up as a LinearLayout; the class passed must match the view type the layout
        // actually declares.
        target.rlCheckVersionUpdate = Utils.findRequiredViewAsType(source, R.id.rl_check_version_update, "field 'rlCheckVersionUpdate'", LinearLayout.class);
        target.ivRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'ivRed'", ImageView.class);
        target.animationConsultationSwitch = Utils.findRequiredViewAsType(source, R.id.animation_consultation_switch, "field 'animationConsultationSwitch'", SwitchButton.class);
        target.mTextAnimation = Utils.findRequiredViewAsType(source, R.id.text_animation_switch, "field 'mTextAnimation'", TextView.class);
        target.mTextWeatherNotification = Utils.findRequiredViewAsType(source, R.id.text_weather_notification, "field 'mTextWeatherNotification'", TextView.class);
        target.mAnimSwitchRylt = Utils.findRequiredViewAsType(source, R.id.rlyt_animation_switch, "field 'mAnimSwitchRylt'", RelativeLayout.class);
        target.mTextNewVersion = Utils.findRequiredViewAsType(source, R.id.text_new_version, "field 'mTextNewVersion'", TextView.class);
        target.mTextTitlePush = Utils.findRequiredViewAsType(source, R.id.text_title_push, "field 'mTextTitlePush'", TextView.class);
        target.ivWeatherAlertRed = Utils.findRequiredViewAsType(source, R.id.iv_weather_alert_red, "field 'ivWeatherAlertRed'", ImageView.class);
        target.llChoosePushRemindLayout = Utils.findRequiredViewAsType(source, R.id.ll_choose_push_remind_layout, "field 'llChoosePushRemindLayout'", LinearLayout.class);
        target.mPersonallizedSwitch = Utils.findRequiredViewAsType(source, R.id.personalized_switch, "field 'mPersonallizedSwitch'", SwitchButton.class);
        target.tvVersionInfo = Utils.findRequiredViewAsType(source, R.id.tv_version_info, "field 'tvVersionInfo'", TextView.class);
        // One listener instance serves all the click views below; it filters rapid repeated clicks
        // and then forwards the tapped view to the activity.
        DebouncingOnClickListener onViewClicked = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler receives the tapped view itself, so it must branch on that view's id
                // to know which of the thirteen rows was tapped.
                target.onViewClicked(p0);
            }
        };
        // rl_switch_system_push_notify_layout and commtitle_back are also bound as fields above;
        // looking them up again returns the same views. The order here only sets each view's
        // position in clickViews.
        int[] clickIds = {R.id.desktop_tools_rl, R.id.rl_switch_system_push_notify_layout, R.id.weather_alert_rl, R.id.rl_check_version_update, R.id.rl_about_us, R.id.rl_privacy_setting, R.id.text_logout, R.id.rl_privacy_policy, R.id.rl_user_protocol, R.id.rl_privacy_protection_guide, R.id.rl_privacy_protection_values, R.id.rl_privacy_protection_technical_measures, R.id.commtitle_back};
        // Kept so that unbind can detach every listener attached here.
        clickViews = new View[clickIds.length];
        for (int i = 0; i < clickIds.length; i++) {
            // Throws if any clickable id is missing, and names onViewClicked as the method that
            // needed it.
            clickViews[i] = Utils.findRequiredView(source, clickIds[i], "method 'onViewClicked'");
            clickViews[i].setOnClickListener(onViewClicked);
        }
    }

    /**
     * A subclass overriding unbind must call this version, so that the fields and listeners are
     * still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        SettingsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields below, so the guard above rejects any later call.
        this.target = null;
        // Listeners are removed before the array is dropped; otherwise the views would keep a
        // listener that refers back to target.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
        // Every field assigned in the constructor must also be nulled here, or that view stays
        // reachable from the activity after unbinding.
        target.commBack = null;
        target.tvWeatherPushSystemSwitch = null;
        target.rlSwitchSystemPushNotifyLayout = null;
        target.llSystemPushNotifyLayout = null;
        target.todayWeatherSwitch = null;
        target.tomorrowWeatherSwitch = null;
        target.warnWeatherSwitch = null;
        target.airQualitySwitch = null;
        target.rainRemindSwitch = null;
        target.notificationSwitch = null;
        target.rlCheckVersionUpdate = null;
        target.ivRed = null;
        target.animationConsultationSwitch = null;
        target.mTextAnimation = null;
        target.mTextWeatherNotification = null;
        target.mAnimSwitchRylt = null;
        target.mTextNewVersion = null;
        target.mTextTitlePush = null;
        target.ivWeatherAlertRed = null;
        target.llChoosePushRemindLayout = null;
        target.mPersonallizedSwitch = null;
        target.tvVersionInfo = null;
    }
}
