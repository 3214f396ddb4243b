/*
 * Builds and starts Android intents that move between screens: the app's own activities, system
 * settings pages, the home launcher and a shared web page activity. Most web entry points fill a
 * WebPageEntity with URL, title and style flags, then pass it to openWebPageEntity, which puts it
 * under the "webpage_entity" extra and starts WebpageActivity. Settings pages that report back use
 * startActivityForResult with fixed request codes, so the calling Activity's onActivityResult must
 * match those codes. Each method stands alone and shares no state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.agile.frame.integration.EventBusManager;
import com.agile.frame.utils.DeviceUtils;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.jpush.entitys.WarnWeatherPushEntity;
import com.pelvivel.jk.weather.main.activity.MainActivity;
import com.pelvivel.jk.weather.main.event.HomeTabEvent;
import com.pelvivel.jk.weather.modules.alertDetail.mvp.ui.activity.AlertWarnDetailActivity;
import com.pelvivel.jk.weather.modules.flash.FlashHotActivity;
import com.pelvivel.jk.weather.modules.usercenter.mvp.activity.LoginActivity;
import com.pelvivel.jk.weather.modules.usercenter.mvp.activity.PersonalActivity;
import com.pelvivel.jk.weather.modules.waterDetail.mvp.ui.activity.WaterDetailActivity;
import com.pelvivel.jk.weather.webPage.activity.WebpageActivity;
import com.pelvivel.webpage.entity.WebPageEntity;

import java.util.ArrayList;

public class NavUtil {

    public static final String TAG = "NavUtil";

    public static boolean sEnabled;

    // 切换首页 tab（索引 2）
    public static void postHomeTabEvent(Context activity, String city, String type) {
        // Posts a HomeTabEvent with the fixed index 2 on the shared event bus; the subscribers
        // switch the tab, and none of the method's arguments reach the event.
        EventBusManager.getInstance().post(new HomeTabEvent(2));
    }

    // 打开首页，并携带类型和城市编码
    public static void gotoMainActivity2(Context activity, String type, String areaCode) {
        LogUtils2.log("dkk", "gotoMainActivity() type:" + type);
        // The "from" extra is always 1, while "type" and "areaCode" are added together only when
        // areaCode is non-empty, so a null or "" areaCode sends no type either.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("from", 1);
        if (!TextUtils.isEmpty(areaCode)) {
            intent.putExtra("type", type);
            intent.putExtra("areaCode", areaCode);
        }
        // NEW_TASK lets a non-Activity context start the screen, and CLEAR_TOP reuses an existing
        // MainActivity by finishing the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

    }

    public static void openH5Page(Context context, String title, String url) {
        // Delegates with the title shown, which in turn uses light font and blue style.
        openSourcePage(context, title, url, true);
    }

    /**
     * 打开应用详情界面->权限管理界面
     */
    public static void openAppSettings(Context activity) {
        // Returns on null; otherwise the context must be an Activity, because it is cast to call
        // startActivityForResult, and the caller sees request code 1356.
        if (activity == null) return;
        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        ((Activity) activity).startActivityForResult(intent, 1356);
    }

    /**
     * 打开定位设置界面
     */
    public static void openLocationSettings(Context activity) {
        // Same precondition as openAppSettings; the result also comes back under request code
        // 1356.
        if (activity == null) return;
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        ((Activity) activity).startActivityForResult(intent, 1356);
    }

    /**
     * 打开飞行模式设置界面
     */
    public static void openAirplaneModeSettings(Context activity) {
        // Shares request code 1356 with the other settings pages, so a caller cannot tell which of
        // them returned by the code alone.
        if (activity == null) return;
        Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
        ((Activity) activity).startActivityForResult(intent, 1356);
    }

    /**
     * 打开日期和时间页面
     */
    public static void openDateSettings(Context activity) {
        // Unlike the other settings pages, the date page reports under request code 1248.
        if (activity == null) return;
        Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
        ((Activity) activity).startActivityForResult(intent, 1248);
    }

    /**
     * 打开个人中心
     */
    public static void openPersonalActivity(Context activity) {
        if (activity == null) return;
        // Starts with no flags, so the context should be an Activity for the new screen to join
        // its task.
        activity.startActivity(new Intent(activity, PersonalActivity.class));
    }

    /**
     * 打开隐私政策页面
     */
    public static void openPrivacyPolicy(Context activity) {
        // The address is the configured host, a fixed path and a fixed source query, for example
        // host H gives H + "/protocol/privacy?source=...".
        String urlPrivacyPolicy = AppHostConfig.getPullCityListHost() + "/protocol/privacy" + "?source=flyStar";
        WebPageEntity webPageEntity = new WebPageEntity();
        webPageEntity.url = urlPrivacyPolicy;
        webPageEntity.isShowTitleBar = true;
        webPageEntity.isDarkFont = false;
        webPageEntity.isBlueStyle = true;

        // The title comes from string resources, so activity must be non-null here; unlike the
        // settings methods there is no null guard.
        webPageEntity.title = activity.getResources().getString(R.string.h5_privacy_policy);
        webPageEntity.showTitle = true;
        webPageEntity.isShowShadow = true;
        openWebPageEntity(activity, webPageEntity);
    }

    /**
     * 打开用户须知页面
     */
    public static void openUserProtocol(Context activity) {
        // Built the same way as the privacy page, differing only in the path and the title string.
        String urlUserProtocol = AppHostConfig.getPullCityListHost() + "/protocol/user" + "?source=flyStar";
        WebPageEntity webPageEntity = new WebPageEntity();
        webPageEntity.url = urlUserProtocol;
        webPageEntity.title = activity.getResources().getString(R.string.h5_user_protocol);
        webPageEntity.isShowTitleBar = true;
        webPageEntity.isDarkFont = false;
        webPageEntity.isBlueStyle = true;
        webPageEntity.showTitle = true;
        webPageEntity.isShowShadow = true;
        openWebPageEntity(activity, webPageEntity);
    }


    /**
     * 打开应用详情界面，请求码 200
     */
    public static void openAppSettingsForResult(Context activity) {
        if (activity == null) return;
        // Returns under request code 200, unlike the 1356 used by openAppSettings for the same
        // page.
        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        ((Activity) activity).startActivityForResult(intent, 200);
    }

    /**
     * 打开水位详情界面
     */
    public static void openWaterDetail(@NonNull Context activity, String district) {
        if (activity == null) return;
        Intent intent = new Intent(activity, WaterDetailActivity.class);
        intent.putExtra("district", district);
        // A non-Activity context has no task to join, so NEW_TASK is set only then; setFlags
        // replaces any flags set before.
        if (!(activity instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /**
     * 打开登录
     */
    public static void openLoginActivity(Context activity) {
        if (activity == null) return;
        // Starts with no flags, like openPersonalActivity.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * 打开网页
     *
     * @param title  标题
     * @param url    目标网页
     */
    public static void openWebPage(Context activity, String title, String url) {
        if (activity == null) return;
        // Title bar and shadow flags are left at the entity's defaults, unlike the protocol pages,
        // which switch them on.
        WebPageEntity webPageEntity = new WebPageEntity();
        webPageEntity.url = url;
        webPageEntity.title = title;
        webPageEntity.isDarkFont = false;
        webPageEntity.isBlueStyle = true;
        Intent intent = new Intent(activity, WebpageActivity.class);
        // CLEAR_TOP brings back an existing WebpageActivity in the task and drops the screens
        // above it instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("webpage_entity", webPageEntity);
        activity.startActivity(intent);
    }

    /**
     * 打开网页并清空任务栈
     *
     * @param title 标题
     * @param url   目标网页
     */
    public static void openWebPageNewTask(Context activity, String title, String url) {
        if (activity == null) return;
        WebPageEntity webPageEntity = new WebPageEntity();
        webPageEntity.url = url;
        webPageEntity.title = title;
        webPageEntity.isDarkFont = false;
        webPageEntity.isBlueStyle = true;
        Intent intent = new Intent(activity, WebpageActivity.class);
        // CLEAR_TASK with NEW_TASK empties the target task before the page starts, so Back leaves
        // the web page rather than returning to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("webpage_entity", webPageEntity);
        activity.startActivity(intent);
    }


    /**
     * 打开水位, 从通知栏打开
     */
    public static void openWaterDetailFromNotification(@NonNull Context activity, String district, boolean isFromNotification) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, WaterDetailActivity.class);
        intent.putExtra("district", district);
        // Same routing as openWaterDetail, plus a flag the detail screen can read to know how it
        // was opened.
        intent.putExtra("isFromNotification", isFromNotification);
        if (!(activity instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /**
     * 回到桌面
     */
    public static void goToHomeScreen(Context context) {
        Intent intent1 = new Intent(Intent.ACTION_MAIN);
        // Starting the launcher from any context needs NEW_TASK; ACTION_MAIN with CATEGORY_HOME
        // resolves to the home screen.
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent1.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(intent1);
    }

    /**
     * 打开预警详情
     */
    public static void openAlertWarnDetail(@NonNull Context activity, int currentItem, @NonNull ArrayList<WarnWeatherPushEntity> warnWeatherPushEntities) {
        if (activity == null) return;
        // Both guards return without starting anything when a caller passes null despite the
        // annotations.
        if (warnWeatherPushEntities == null) return;
        Intent intent = new Intent(activity, AlertWarnDetailActivity.class);
        intent.putExtra("currentItem", currentItem);
        // An ArrayList matches the Serializable overload of putExtra, so its elements are written
        // through Java serialization; currentItem is passed unchecked against the list size.
        intent.putExtra("warnWeatherPushEntities", warnWeatherPushEntities);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static void openPageIfNetworkAvailable(Context context, String url) {
        // When there is no network the user gets a toast and no page opens.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils2.show(context.getResources().getString(R.string.toast_string_tips_no_net));
            return;
        }
        // An empty title means openStyledWebPage leaves the entity's title unset.
        NavUtil.openSourcePage(context, "", url, true);
    }

    /**
     * 打开应用详情界面->权限管理界面，返回本页面走系统的返回值
     */
    public static void openAppSettingsForActivityResult(Activity activity, int requestCode) {
        if (activity == null) return;
        // Any exception from parsing or starting the settings page is caught and printed, so
        // callers never see a failure.
        try {
            Uri packageURI = Uri.parse("package:" + activity.getPackageName());
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openAppSettingsFromActivity(Activity activity) {
        // Same guarded page as above, but started without a result, so no request code comes back.
        if (activity == null) return;
        try {
            Uri packageURI = Uri.parse("package:" + activity.getPackageName());
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openFlashHotActivity(Context context){
        // No null check and no flags, so context must be non-null and should be an Activity.
        Intent intent = new Intent(context, FlashHotActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开页面，传递来源页面 fromSourcePageId 和当前页面 currentPageId
     */
    public static void openWebPageWithPageIds(Context context, String url, String title, String currentPageId, String fromSourcePageId) {
        WebPageEntity webPageEntity = new WebPageEntity();
        webPageEntity.url = url;
        webPageEntity.isShowTitleBar = true;
        webPageEntity.isDarkFont = false;
        webPageEntity.isBlueStyle = true;
        webPageEntity.showTitle = true;
        webPageEntity.title = title;
        // The title color comes from a library module's resources, while status and title bar
        // colors come from the app's own.
        webPageEntity.titleColor = com.jike.oss.R.color.color_262626;
        webPageEntity.statusColor =  R.color.color_F6F6F6;
        webPageEntity.titleBarColor = R.color.color_F6F6F6;
        webPageEntity.currentPageId = currentPageId;
        webPageEntity.fromSourcePageId = fromSourcePageId;
        webPageEntity.isShowShadow = true;
        openWebPageEntity(context, webPageEntity);
    }

    public static void openSourcePage(Context context, String title, String url, boolean isShowTitle) {
        // Fixes the style to light font and blue, letting only the title and title bar vary.
        openStyledWebPage(context, url, title, isShowTitle, false, true);
    }

    /**
     * 打开页面，传递来源页面 fromSourcePageId 和当前页面 currentPageId
     */
    public static void openCityWebPage(Context context, String title, String areaCode, String url, String fromSourcePageId, String currentPageId) {
        WebPageEntity webPageEntity = new WebPageEntity();
        // The fixed query is appended with "?", so url must not already contain a query string; a
        // url "/p" becomes "/p?source=...&cityName=...&versionCode=N&navigationStatusBarHeight=0",
        // where N is the app's version code.
        webPageEntity.url = url + "?source=flyStar"
                + "&cityName=" + Uri.encode("\u53f0\u98ce\u8def\u5f84")
                + "&versionCode=" + DeviceUtils.getVersionCode(context)
                + "&navigationStatusBarHeight=0";
        // A null or empty title leaves the entity's default title in place rather than overwriting
        // it.
        if (!TextUtils.isEmpty(title)) {
            webPageEntity.title = title;
        }
        webPageEntity.areaCode = areaCode;
        webPageEntity.isShowTitleBar = true;
        webPageEntity.isDarkFont = false;
        webPageEntity.isBlueStyle = true;
        webPageEntity.currentPageId = currentPageId;
        webPageEntity.fromSourcePageId = fromSourcePageId;
        webPageEntity.isShowShadow = true;
        openWebPageEntity(context, webPageEntity);
    }

    public static void openPageWithStyle(Context context, String url, boolean isShowTitle, boolean isDarkFont, boolean isBlueStyle) {
        // Passes an empty title, so only the URL and the three style flags reach the entity.
        openStyledWebPage(context, url, "", isShowTitle, isDarkFont, isBlueStyle);
    }

    public static void openStyledWebPage(Context context,
                                          String url, String title, boolean isShowTitle, boolean isDarkFont, boolean isBlueStyle) {
        WebPageEntity webPageEntity = new WebPageEntity();
        webPageEntity.url = url;
        // As in openCityWebPage, an empty title is skipped instead of written as "".
        if (!TextUtils.isEmpty(title)) {
            webPageEntity.title = title;
        }
        webPageEntity.isShowTitleBar = isShowTitle;
        webPageEntity.isDarkFont = isDarkFont;
        webPageEntity.isBlueStyle = isBlueStyle;
        openWebPageEntity(context, webPageEntity);
    }

    public static void openWebPageEntity(Context context, WebPageEntity entity) {
        // Null context or entity returns without starting anything; every web entry point above
        // except openWebPage and openWebPageNewTask ends here.
        if (context == null || entity == null) {
            return;
        }
        // No task flags are added, so the page opens in the caller's task and expects an Activity
        // context.
        Intent intent = new Intent(context, WebpageActivity.class);
        intent.putExtra("webpage_entity", entity);
        context.startActivity(intent);
    }

}
