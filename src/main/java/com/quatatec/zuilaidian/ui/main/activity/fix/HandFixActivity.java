/*
 * Shows a list of permission items, each with a switch telling whether it is granted, and helps
 * the user turn on the ones that are off. The list comes from a bundled asset entry matching this
 * device, read on a background thread. If no entry matches, it comes from the presenter's default
 * config through onDataLoaded. loadPermissionStates fills a map keyed by type_id, and
 * applyPermissionStates copies that map into the items and rebinds the list and header. Tapping an
 * item either runs an automated fix through AccessibilityFixManager, whose result returns through
 * onFixDone or onStepFailed, or opens that item's system settings screen and, 500 ms later, a tips
 * page. Returning to the screen re-reads the states 600 ms later, and destroying it stores whether
 * every item was granted.
 */
package com.quatatec.zuilaidian.ui.main.activity.fix;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatec.asmhelp.helper.AccessibilityFixManager;
import com.quatatec.asmhelp.helper.AccessibilityUtils;
import com.quatatec.asmhelp.helper.AsmActionListener;
import com.quatatec.asmhelp.helper.ManufacturerHelper;
import com.quatatec.asmhelp.bean.ASBase;
import com.quatatec.asmhelp.bean.ASIntentBean;
import com.quatatec.asmhelp.bean.ASStepBean;
import com.quatatec.asmhelp.bean.PhoneConfig;
import com.quatatec.asmhelp.server.AccessibilityServiceMonitor;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.injector.component.AppComponent;
import com.quatatec.zuilaidian.mvp.BaseView;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.ui.main.presenter.AutoFixPresenter;
import com.quatatec.zuilaidian.ui.main.bean.AsListBean;
import com.quatatec.zuilaidian.ui.main.widget.FixPreferences;
import com.quatatec.zuilaidian.ui.main.widget.SwitchButton;
import com.quatatec.zuilaidian.utils.AssetUtils;
import com.quatatec.zuilaidian.utils.FixHintResources;
import com.quatatec.zuilaidian.utils.PermissionChecker;
import com.quatatec.zuilaidian.utils.ToastUtils;
import com.quatatec.zuilaidian.widget.statusbar.StatusBarUtils;

import java.util.HashMap;
import java.util.List;

@Route(path = "/main/HandFixActivity")
public class HandFixActivity extends BaseActivity<AutoFixPresenter> implements AsmActionListener, BaseView {

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.listFixHint)
    RecyclerView listFixHint;
    /**
     * Assigned inside initView; onFixDone checks it for null before use.
     */
    BaseQuickAdapter adapter;
    @BindView(R.id.tvHintWait)
    TextView tvHintWait;
    @BindView(R.id.tvHintCount)
    TextView tvHintCount;
    @BindView(R.id.tvHintDesc)
    TextView tvHintDesc;
    @BindView(R.id.ivHintIcon)
    ImageView ivHintIcon;
    @BindView(R.id.tvLink)
    TextView tvLink;
    /**
     * Null until a config arrives; setBases replaces it whole, and the same list is handed to the
     * adapter, so click positions index into it directly.
     */
    private List<ASBase> bases;
    /**
     * Last tapped item; refreshHandler message 3 reruns the fix on it.
     */
    private ASBase selectedBase;
    /**
     * Starts at -1. The first onResume with the accessibility service off turns it into 1, and
     * later such resumes set 0. onPause sets 1. guideHandler only opens the tips page when it is
     * 1, so the tips appear only if the screen was left after the tap and not returned to within
     * the delay.
     */
    int pauseState = -1;
    /**
     * Keys are "1" to "5", each mapped to whether that permission type counts as granted.
     */
    HashMap<String, Boolean> permissionStates = new HashMap<>();
    /**
     * Stays 0 until the first tap, and 0 matches none of the FIX_n branches.
     */
    int selectedTypeId;
    /**
     * The first tap with the service off sends the user to accessibility settings plus a guide
     * page. Later taps with the service off go straight to the item's own settings screen.
     */
    boolean hasClickedItem = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hand_fix;
    }


    @Override
    protected void initView() {
        StatusBarUtils.applyStatusBar(this, true, false);
        PermissionChecker.getInstance().register(this);
        AccessibilityFixManager.getInstance().addListener(this);
        presenter.register((BaseView) this);
        // The map must be filled before any config reaches applyPermissionStates, which reads it
        // for every item.
        loadPermissionStates();
        // The thread hands results back with runOnUiThread, so they are queued behind this method
        // and the adapter below is set before setBases uses it.
        new ConfigLoadThread().start();
        listFixHint.setLayoutManager(new LinearLayoutManager(this));
        listFixHint.setAdapter(adapter = new BaseQuickAdapter<ASBase, BaseViewHolder>(R.layout.item_hand_fix_hint) {

            @Override
            protected void convert(BaseViewHolder helper, ASBase item) {
                if (item == null) {
                    return;
                }
                // Text and icon are chosen by type_id, and the switch mirrors isAllow.
                helper.setText(R.id.hintText, FixHintResources.getHintText(item.type_id));
                ((ImageView) helper.getView(R.id.hintIcon)).setImageResource(FixHintResources.getIconRes(item.type_id));
                ((SwitchButton) helper.getView(R.id.allowIcon)).setChecked(item.isAllow);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes bases directly, because bases is the list given to the
                // adapter.
                selectedBase = bases.get(position);
                selectedTypeId = selectedBase.type_id;
                if (!hasClickedItem) {
                    hasClickedItem = true;
                    if (!AccessibilityUtils.isServiceEnabled(context, AccessibilityServiceMonitor.class.getCanonicalName())) {
                        //开启服务，并跳转开启界面
                        AccessibilityUtils.openAccessibilitySettings(context);
                        //稍后跳转辅助引导页
                        guideHandler.sendEmptyMessageDelayed(2, 500);
                    } else if (AccessibilityUtils.isServiceEnabled(context, AccessibilityServiceMonitor.class.getCanonicalName()) && AccessibilityServiceMonitor.getService() != null) {
                        //辅助服务已开启且在运行，直接自动完成点击动作
                        AccessibilityFixManager.getInstance().runFix(selectedBase);
                    } else {
                        //服务没有运行，则先跳转系统权限设置界面，然后弹出小工具
                        startFixIntent(selectedBase.intent);
                        // Dropping any pending message 1 keeps only the latest tap's tips. obj
                        // carries the item that the tips page shows, and arg1 is not read by the
                        // handler.
                        guideHandler.removeMessages(1);
                        Message msg = Message.obtain();
                        msg.obj = selectedBase;
                        msg.what = 1;
                        msg.arg1 = selectedTypeId;
                        guideHandler.sendMessageDelayed(msg, 500);
                    }
                } else {
                    //非第一次
                    if (!AccessibilityUtils.isServiceEnabled(context, AccessibilityServiceMonitor.class.getCanonicalName())) {
                        //辅助服务已关闭，跳转系统界面，并弹出小工具
                        startFixIntent(selectedBase.intent);
                        guideHandler.removeMessages(1);
                        Message msg = Message.obtain();
                        msg.obj = selectedBase;
                        msg.what = 1;
                        msg.arg1 = selectedTypeId;
                        guideHandler.sendMessageDelayed(msg, 500);
                    } else if (AccessibilityUtils.isServiceEnabled(context, AccessibilityServiceMonitor.class.getCanonicalName()) && AccessibilityServiceMonitor.getService() != null) {
                        //辅助服务开启-直接自动完成点击动作
                        AccessibilityFixManager.getInstance().runFix(selectedBase);
                    } else {
                        //服务没有运行，则先跳转系统权限设置界面，然后弹出小工具
                        startFixIntent(selectedBase.intent);
                        guideHandler.removeMessages(1);
                        Message msg = Message.obtain();
                        msg.obj = selectedBase;
                        msg.what = 1;
                        msg.arg1 = selectedTypeId;
                        guideHandler.sendMessageDelayed(msg, 500);
                    }
                }
            }
        });
        // The link text is only non-empty once every item is granted; see refreshHintView.
        tvLink.setOnClickListener(view -> openTweetPage(view));
    }

    private void openTweetPage(View view) {
        startRouteActivity("/main/TweetActivity");
    }


    @Override
    public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void startFixIntent(ASIntentBean intentBean) {
        Intent i = new Intent();
        if (!TextUtils.isEmpty(intentBean.getUriData())) {
            String[] arr = intentBean.getUriData().split("&");
            i.setData(Uri.fromParts(arr[0], arr[1], null));
        }
        if (!TextUtils.isEmpty(intentBean.getUriDataFull())) {
            i.setData(Uri.parse(intentBean.getUriDataFull()));
        }
        if (!TextUtils.isEmpty(intentBean.getExtra())) {
            String[] arr = intentBean.getExtra().split("&");
            i.putExtra(arr[0], arr[1]);
        }
        if (!TextUtils.isEmpty(intentBean.getActionName())) {
            i.setAction(intentBean.getActionName());
        }
        if (!TextUtils.isEmpty(intentBean.getComponenPkg()) && !TextUtils.isEmpty(intentBean.getComponenCls())) {
            i.setComponent(new ComponentName(intentBean.getComponenPkg(), intentBean.getComponenCls()));
        }
        if (!TextUtils.isEmpty(intentBean.getCategory())) {
            i.addCategory(intentBean.getCategory());
        }
        try {
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            presenter.reset();
            openAppSettings();
        }
    }

    /**
     * Fallback screen for this app's package; a failure here is only logged.
     */
    private void openAppSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ivClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
        }
    }

    @Override
    public void onFixDone(ASBase asBase) {
        if (asBase != null) {
            for (ASBase item : bases) {
                if (item.type_id == asBase.type_id) {
                    item.isAllow = true;
                }
            }
        }
        if (adapter != null && listFixHint != null) {
            //修复该权限，保存值
            if (selectedTypeId == 1) {
                FixPreferences.saveFlag(context, "FIX_1", true);
            } else if (selectedTypeId == 2) {
                FixPreferences.saveFlag(context, "FIX_2", true);
            } else if (selectedTypeId == 3) {
                FixPreferences.saveFlag(context, "FIX_3", true);
            } else if (selectedTypeId == 4) {
                FixPreferences.saveFlag(context, "FIX_4", true);
            } else if (selectedTypeId == 5) {
                FixPreferences.saveFlag(context, "FIX_5", true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStepFailed(ASStepBean faildStep) {
        String toastMsg = faildStep.getClickFailToast();
        if (!TextUtils.isEmpty(toastMsg)) {
            com.blankj.utilcode.util.ToastUtils.showShort(toastMsg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending delayed messages would otherwise start activities or rebind views after the
        // screen is gone.
        guideHandler.removeCallbacksAndMessages(null);
        refreshHandler.removeCallbacksAndMessages(null);
        AccessibilityFixManager.getInstance().removeListener(this);
        if (bases != null) {
            // Stays true unless some non-null item is not granted, so an empty list stores true;
            // nothing is stored while bases is null.
            boolean allow = true;
            for (ASBase item : bases) {
                if (item != null && !item.isAllow) {
                    allow = false;
                }
            }
            FixPreferences.saveFlag(context, "PERMISSION_ALLOW", allow);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean serviceEnabled = AccessibilityUtils.isServiceEnabled(context, AccessibilityServiceMonitor.class.getCanonicalName());
        if (serviceEnabled) {
            //辅助服务已开启时不处理
            return;
        }
        // This runs only while the service is off, and it drives the pauseState sequence described
        // at its field.
        if (pauseState == -1) {
            pauseState = 1;
        } else {
            pauseState = 0;
        }
        if (bases == null) {
            return;
        }
        // Coming back from a settings screen counts the last tapped type as done. This matters for
        // types 2 and 4, which have no system query and rely on these flags.
        if (selectedTypeId == 1) {
            FixPreferences.saveFlag(context, "FIX_1", true);
        } else if (selectedTypeId == 2) {
            FixPreferences.saveFlag(context, "FIX_2", true);
        } else if (selectedTypeId == 3) {
            FixPreferences.saveFlag(context, "FIX_3", true);
        } else if (selectedTypeId == 4) {
            FixPreferences.saveFlag(context, "FIX_4", true);
        } else if (selectedTypeId == 5) {
            FixPreferences.saveFlag(context, "FIX_5", true);
        }
        // The 600 ms delay lets the screen settle after the return before states are queried and
        // the list rebound.
        refreshHandler.sendEmptyMessageDelayed(1, 600);
    }

    /**
     * Launches the WeChat launcher activity in a new task. If it cannot be started, a toast tells
     * the user to install it.
     */
    private void openWeChat() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseState = 1;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Created while the activity is constructed, so it runs on the main thread. Message 1
     * re-queries the states and rebinds; message 3 reruns the fix for selectedBase.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    loadPermissionStates();
                    applyPermissionStates();
                    break;
                case 3:
                    AccessibilityFixManager.getInstance().runFix(selectedBase);
                    break;
            }
        }
    };

    boolean isFirstLoad = true;

    /**
     * Type mapping: 1 is overlay, 2 is the FIX_2 flag, 3 is write-settings, 4 is the FIX_4 flag,
     * and 5 is notifications. Below API 23, overlay and write-settings count as granted.
     */
    private void loadPermissionStates() {
        boolean window_permisson;
        boolean modify_setting_permisson;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window_permisson = Settings.canDrawOverlays(this);
            modify_setting_permisson = Settings.System.canWrite(getApplicationContext());
        } else {
            window_permisson = true;
            modify_setting_permisson = true;
        }
        //特殊机型额外查询悬浮窗权限状态
        if (ManufacturerHelper.getRomCode() == 4 && (!ManufacturerHelper.getProperty("ro.vivo.rom.version", "unkonw").contains("rom_2.6")
                && !ManufacturerHelper.getProperty("ro.vivo.rom.version", "unkonw").contains("rom_2.5"))) {
            window_permisson = (PermissionChecker.getInstance().queryOverlayState(this) == 0);
        }

        boolean notificationEnabled;
        // ROM codes 2, 4 and 14 ask PermissionChecker; every other ROM uses
        // NotificationManagerCompat.
        if (ManufacturerHelper.getRomCode() != 4 && ManufacturerHelper.getRomCode() != 2) {
            if (ManufacturerHelper.getRomCode() == 14) {
                notificationEnabled = PermissionChecker.getInstance().isNotificationEnabled();
            } else {
                NotificationManagerCompat notification = NotificationManagerCompat.from(this);
                notificationEnabled = notification.areNotificationsEnabled();
            }
        } else {
            notificationEnabled = PermissionChecker.getInstance().isNotificationEnabled();
        }

        boolean auto_model = FixPreferences.loadFlag(context, "FIX_2", false);
        boolean app_detail = FixPreferences.loadFlag(context, "FIX_4", false);
        permissionStates.put(String.valueOf(1), window_permisson);
        permissionStates.put(String.valueOf(2), auto_model);
        permissionStates.put(String.valueOf(3), modify_setting_permisson);
        permissionStates.put(String.valueOf(4), app_detail);
        permissionStates.put(String.valueOf(5), notificationEnabled);
    }


    @Override
    public void hideLoading() {

    }


    @Override
    public void onDataLoaded(BaseEntity parseObject) {
        if (parseObject instanceof AsListBean) {
            setBases(((AsListBean) parseObject).data);
        }
    }

    private void refreshHintView() {
        if (bases == null) {
            return;
        }
        // Counts items not yet granted; for example, 2 of 5 off shows "2" with the pending text. A
        // count of zero shows the success text and the link.
        int count = 0;
        for (ASBase item : bases) {
            if (!item.isAllow) {
                count++;
            }
        }
        // Stops before touching the views if the bound view is null.
        if (tvHintCount == null) {
            return;
        }
        if (count > 0) {
            tvHintCount.setText(count + "");
            tvHintWait.setText("项权限待开启");
            tvHintDesc.setText("开启全部权限才能体验来电秀哦~");
            tvLink.setText("");
            ivHintIcon.setImageResource(R.mipmap.img_hand_un_fix);
        } else {
            tvHintCount.setText("");
            tvHintWait.setText("权限已全部开启成功");
            tvHintDesc.setText("若无法正常使用，请");
            tvLink.setText("联系客服");
            ivHintIcon.setImageResource(R.mipmap.img_hand_fix);
        }
    }

    /**
     * Reads and parses the asset JSON off the main thread. The first config whose manufacturer
     * equals the lowercased Build.MANUFACTURER is used if its model also matches Build.MODEL
     * ignoring case. The config's manufacturer is compared as stored, so it must be lowercase to
     * match. An empty or null parse, or no match, falls back to the presenter's default config,
     * which arrives through onDataLoaded.
     */
    class ConfigLoadThread extends Thread {
        @Override
        public void run() {
            super.run();
            String data = AssetUtils.readAsset("ams_data.json", context);
            List<PhoneConfig> phoneConfigs = JSONArray.parseArray(data, PhoneConfig.class);
            if (phoneConfigs != null && phoneConfigs.size() > 0) {
                for (int i = 0; i < phoneConfigs.size(); i++) {
                    PhoneConfig config = phoneConfigs.get(i);
                    if (TextUtils.equals(config.manufacturer, Build.MANUFACTURER.toLowerCase())
                            && TextUtils.equals(Build.MODEL.toLowerCase(), config.model.toLowerCase())) {
                        // Applied on the UI thread because setBases touches the adapter and views.
                        runOnUiThread(() -> applyConfig(config));
                        return;
                    }
                }
            }
            //没有匹配的本地配置，则加载默认数据
            runOnUiThread(() -> loadDefaultData());
        }

        private void applyConfig(PhoneConfig config) {
            setBases(config.data);
        }

        private void loadDefaultData() {
            presenter.loadDefaultConfig();
        }
    }


    /**
     * Message 1 opens the tips page with the tapped item as a serializable extra, but only when
     * pauseState is 1. Message 2 opens the accessibility guide page.
     */
    Handler guideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (pauseState == 1) {
                        Intent intent = new Intent(context, SystemTipsActivity.class);
                        startActivity(intent.putExtra("extra_as_base", (ASBase) msg.obj));
                    }
                    break;
                case 2:
                    startRouteActivity("/main/ASMGuideActivity");
                    break;
            }
        }
    };

    private void setBases(List<ASBase> arr) {
        bases = arr;
        applyPermissionStates();
    }

    /**
     * This overwrites every isAllow from the map, which replaces flags set by onFixDone. Each
     * item's type_id must be one of the keys 1 to 5, because the stored Boolean is unboxed.
     */
    private void applyPermissionStates() {
        if (bases != null) {
            for (ASBase item : bases) {
                item.isAllow = permissionStates.get(String.valueOf(item.type_id));
            }
        }
        adapter.setNewData(bases);
        refreshHintView();
    }
}
