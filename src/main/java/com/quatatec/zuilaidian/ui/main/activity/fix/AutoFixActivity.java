/*
 * Checks five permission steps, shows each as granted or not, and drives an accessibility-based
 * fixer through the ungranted ones one at a time. initViews reads the carried video and contact
 * extras, computes current states into allowStates and starts PhoneConfigLoader. That loader
 * either applies a bundled device config or asks the presenter for the fix list, and both routes
 * end in updateFixList. Once the list is loaded and the accessibility service is enabled,
 * startNextFix hands the first ungranted step to AccessibilityFixManager; each onFixCompleted
 * marks it granted and starts the next. onDestroy posts a CallRequestEvent carrying the overall
 * result and the extras.
 */
package com.quatatec.zuilaidian.ui.main.activity.fix;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ToastUtils;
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
import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.widget.FixPreferences;
import com.quatatec.zuilaidian.utils.AssetUtils;
import com.quatatec.zuilaidian.utils.EventRegistrar;
import com.quatatec.zuilaidian.utils.FixHintResources;
import com.quatatec.zuilaidian.utils.PermissionChecker;
import com.quatatec.zuilaidian.utils.event.CallRequestEvent;
import com.quatatec.zuilaidian.widget.statusbar.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

@Route(path = "/main/AutoFixActivity")
public class AutoFixActivity extends BaseActivity<AutoFixPresenter> implements AsmActionListener, BaseView {

    private static final String TAG = "AutoFixActivity";

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ivHintIcon)
    ImageView ivHintIcon;
    @BindView(R.id.tvHintTitle)
    TextView tvHintTitle;
    @BindView(R.id.listFixHint)
    RecyclerView listFixHint;
    @BindView(R.id.tvFix)
    TextView tvFix;
    BaseQuickAdapter adapter;
    /**
     * Ordered fix steps, null until the device config or the presenter delivers data; startNextFix
     * and onDestroy do nothing with it while null.
     */
    private List<ASBase> fixList;
    private VideoListBean.DataBean.RowsBean videoBean;
    private List<ConstactsBean> contactsList;
    private boolean isVideo;
    private String fromSource;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_fix;
    }

    @Override
    public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Set while a step has been handed to AccessibilityFixManager; startNextFix also uses it to
     * stop scanning after starting one step.
     */
    boolean fixInProgress = false;
    /**
     * Granted state per step, keyed by type id as a string ("1" to "5"); refreshPermissionStates
     * fills it and updateFixList copies it onto each entry.
     */
    private HashMap<String, Boolean> allowStates = new HashMap<>();

    @Override
    public void setupEvents() {
    }

    /**
     * Lets the automatic start happen once: whichever of onResume or updateFixList first sees both
     * a loaded list and an enabled service clears it and calls startNextFix.
     */
    private boolean firstResume = true;

    @Override
    protected void initViews() {

        Intent intent = getIntent();
        if (intent != null) {
            // The four extras are read only when extra_video is present; otherwise the fields keep
            // their defaults and are still posted in onDestroy.
            if (intent.getSerializableExtra("extra_video") != null) {
                videoBean = (VideoListBean.DataBean.RowsBean) intent.getSerializableExtra("extra_video");
                contactsList = (List<ConstactsBean>) intent.getSerializableExtra("extra_constacts_list");
                isVideo = intent.getBooleanExtra("extra_video_is_video", true);
                fromSource = intent.getStringExtra("extra_trans_from");
            }

        }

        StatusBarUtils.setStatusBar(this, true, false);
        presenter.attachView(this);
        new PhoneConfigLoader().start();
        PermissionChecker.getInstance().init(this);
        // Routes completion, step-failure and jump callbacks from the fixer to this activity.
        AccessibilityFixManager.getInstance().addListener(this);
        // States must exist before any list arrives, since updateFixList reads them to set each
        // entry's isAllow.
        refreshPermissionStates();
        listFixHint.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ASBase, BaseViewHolder>(R.layout.item_auto_fix_hint) {

            @Override
            protected void convert(BaseViewHolder holder, ASBase asBase) {
                if (asBase == null) {
                    return;
                }
                holder.setText(R.id.hintText, FixHintResources.getHintText(asBase.type_id));
                ImageView ivHintIcon = holder.getView(R.id.hintIcon);
                ivHintIcon.setImageResource(FixHintResources.getHintIcon(asBase.type_id));
                ImageView ivAllowIcon = holder.getView(R.id.allowIcon);
                // Reflects isAllow, which onFixCompleted flips before calling
                // notifyDataSetChanged.
                ivAllowIcon.setImageResource(asBase.isAllow ? R.mipmap.icon_fix_success : R.mipmap.icon_fix_fail);
            }
        };
        listFixHint.setAdapter(adapter);

        // When EventRegistrar fires, fixer callbacks stop reaching this activity until the next
        // onResume adds it back.
        EventRegistrar.register(this, new EventRegistrar.EventRegistrarListener() {
            @Override
            public void onTriggered() {
                AccessibilityFixManager.getInstance().removeListener(AutoFixActivity.this);
            }
        });
    }

    @OnClick({R.id.ivClose, R.id.tvFix})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.tvFix:
                // With the monitor service off, this opens the system accessibility settings and
                // posts message 1 for 500 ms later to open the guide; onResume starts fixing after
                // the user returns with the service enabled.
                if (!AccessibilityUtils.isServiceEnabled(AutoFixActivity.this, AccessibilityServiceMonitor.class.getCanonicalName())) {
                    AccessibilityUtils.openAccessibilitySettings(AutoFixActivity.this);
                    //打开无障碍设置后延时显示引导页
                    handler.sendEmptyMessageDelayed(1, 500);
                    return;
                } else {
                    startNextFix();
                }
                break;
        }
    }

    /**
     * Only message 1 is handled, routing to the guide screen; other values are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    navigateTo("/main/ASMGuideActivity");
                    break;
                default:
                    break;
            }
        }
    };

    private void refreshPermissionStates() {
        boolean step1Allow = true;
        boolean step3Allow = true;
        // Below API 23 the overlay and write-settings steps count as granted, since
        // canDrawOverlays and canWrite exist only from that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            step1Allow = Settings.canDrawOverlays(this);
            step3Allow = Settings.System.canWrite(getApplicationContext());
        }
        // For ROM type 4 the overlay state comes from PermissionChecker's op check, where 0 means
        // allowed, replacing the result above.
        if (ManufacturerHelper.getRomType() == 4) {
            step1Allow = PermissionChecker.getInstance().checkOverlayOp(this) == 0;
        }

        boolean step5Allow;
        // ROM types 4, 2 and 14 read notification access through PermissionChecker; all other
        // types use NotificationManagerCompat.
        if (ManufacturerHelper.getRomType() == 4
                || ManufacturerHelper.getRomType() == 2) {
            step5Allow = PermissionChecker.getInstance().isNotificationAllowed();
        } else if (ManufacturerHelper.getRomType() == 14) {
            step5Allow = PermissionChecker.getInstance().isNotificationAllowed();
        } else {
            step5Allow = NotificationManagerCompat.from(this).areNotificationsEnabled();
        }

        // Steps 2 and 4 have no system check here and rely only on the flags onFixCompleted
        // stores, defaulting to not granted.
        boolean step2Allow = FixPreferences.getBoolean(context, "FIX_2", false);

        boolean step4Allow = FixPreferences.getBoolean(context, "FIX_4", false);

        allowStates.put(String.valueOf(1), step1Allow);
        allowStates.put(String.valueOf(2), step2Allow);
        allowStates.put(String.valueOf(3), step3Allow);
        allowStates.put(String.valueOf(4), step4Allow);
        allowStates.put(String.valueOf(5), step5Allow);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers on every resume, restoring callbacks removed by the EventRegistrar trigger.
        AccessibilityFixManager.getInstance().addListener(this);
        if (firstResume) {
            // With the service still off, nothing starts and the flag stays set. Example: the user
            // taps fix, enables the service and returns; this resume finds fixList loaded and
            // starts the first step.
            if (!AccessibilityUtils.isServiceEnabled(AutoFixActivity.this, AccessibilityServiceMonitor.class.getCanonicalName())) {
                return;
            } else if (fixList != null) {
                firstResume = false;
                startNextFix();
            }
        }
    }

    /**
     * Starts at most one step in the main pass: the first entry with isAllow false is started and
     * the next iteration breaks. Example: with states true, false, false, true, true only step 2
     * starts; its completion calls back here and step 3 starts.
     */
    private void startNextFix() {
        if (fixList == null) {
            return;
        }

        // Reset first so a step started earlier does not stop this scan.
        fixInProgress = false;

        for (ASBase asBase : fixList) {
            if (fixInProgress) {
                break;
            }

            if (!asBase.isAllow) {
                fixInProgress = true;
                AccessibilityFixManager.getInstance().startFix(asBase);
            }
        }

        // With nothing left to fix, the activity finishes unless the device is API 23 or later,
        // ROM type 2 and still cannot write system settings; then every type 3 entry is started
        // again.
        if (!fixInProgress) {
            //写系统设置权限需要手动开启
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || ManufacturerHelper.getRomType() != 2
                    || Settings.System.canWrite(getApplicationContext())) {
                finish();
            } else {
                for (ASBase asBase : fixList) {
                    if (asBase.type_id == 3) {
                        fixInProgress = true;
                        AccessibilityFixManager.getInstance().startFix(asBase);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AccessibilityFixManager.getInstance().removeListener(this);
        EventRegistrar.unregister(this);
        if (fixList != null) {
            // permissionAllow stays true only if every non-null entry is granted; one ungranted
            // step stores false and posts false. If the list never loaded, nothing is stored or
            // posted.
            boolean permissionAllow = true;
            for (ASBase asBase : fixList) {
                if (asBase != null) {
                    if (!asBase.isAllow) {
                        permissionAllow = false;
                    }
                }
            }
            FixPreferences.putBoolean(context, "PERMISSION_ALLOW", permissionAllow);

            // Carries the extras read in initViews back to subscribers together with the result.
            CallRequestEvent event = new CallRequestEvent(permissionAllow, true);
            event.videoBean = videoBean;
            event.contactsList = contactsList;
            event.isVideo = isVideo;
            event.from = fromSource;
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Shared end point of both loading routes: replaces the list, stamps each entry from
     * allowStates, redraws and may start the first fix if the service is already on.
     */
    private void updateFixList(List<ASBase> data) {
        fixList = data;
        if (fixList != null) {
            for (ASBase asBase : fixList) {
                // allowStates holds only keys "1" to "5", so entries are expected to use those
                // type ids.
                asBase.isAllow = allowStates.get(String.valueOf(asBase.type_id));
            }
            adapter.setNewData(fixList);
            if (firstResume && AccessibilityUtils.isServiceEnabled(AutoFixActivity.this, AccessibilityServiceMonitor.class.getCanonicalName())) {
                firstResume = false;
                startNextFix();
            }
        }
    }

    @Override
    public void onDataLoaded(BaseEntity entity) {
        if (entity instanceof AsListBean) {
            // Only AsListBean results are used; other entity types are ignored.
            updateFixList(((AsListBean) entity).data);
        }
    }

    @Override
    public void onFixCompleted(ASBase asBase) {
        // Persists a FIX_n flag for the finished step; refreshPermissionStates reads back only
        // FIX_2 and FIX_4.
        if (asBase.type_id == 1) {
            FixPreferences.putBoolean(context, "FIX_1", true);
        } else if (asBase.type_id == 2) {
            FixPreferences.putBoolean(context, "FIX_2", true);
        } else if (asBase.type_id == 3) {
            FixPreferences.putBoolean(context, "FIX_3", true);
        } else if (asBase.type_id == 4) {
            FixPreferences.putBoolean(context, "FIX_4", true);
        } else if (asBase.type_id == 5) {
            FixPreferences.putBoolean(context, "FIX_5", true);
        }
        fixInProgress = false;
        // Every entry with the same type id is marked granted, so a repeated step is not started
        // again.
        for (ASBase bm : fixList) {
            if (bm != null) {
                if (bm.type_id == asBase.type_id) {
                    bm.isAllow = true;
                }
            }
        }
        adapter.notifyDataSetChanged();

        // Chains to the next ungranted step, or finishes when none remain.
        startNextFix();
    }

    @Override
    public void onStepFailed(ASStepBean asStepBean) {
        // Empty hints are skipped; otherwise the step's failure hint shows as a short toast.
        String hint = asStepBean.getClickFailToast();
        if (!TextUtils.isEmpty(hint)) {
            ToastUtils.showShort(hint);
        }
    }

    @Override
    public void jumpToTarget(ASIntentBean asIntentBean) {
        Log.d(TAG, "jumpActivity: " + asIntentBean.toString());
        // Built from whichever fields the bean sets. uriData is "scheme&part", e.g.
        // "package&some.app" becomes package:some.app, and a non-empty uriDataFull set later
        // replaces it. extra is "key&value" added as one string extra; the component is set only
        // when both package and class are given.
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(asIntentBean.getUriData())) {
            String[] sp = asIntentBean.getUriData().split("&");
            intent.setData(Uri.fromParts(sp[0], sp[1], null));
        }
        if (!TextUtils.isEmpty(asIntentBean.getUriDataFull())) {
            intent.setData(Uri.parse(asIntentBean.getUriDataFull()));
        }
        if (!TextUtils.isEmpty(asIntentBean.getExtra())) {
            String[] sp = asIntentBean.getExtra().split("&");
            intent.putExtra(sp[0], sp[1]);
        }
        if (!TextUtils.isEmpty(asIntentBean.getActionName())) {
            intent.setAction(asIntentBean.getActionName());
        }
        if (!TextUtils.isEmpty(asIntentBean.getComponenPkg())
                && !TextUtils.isEmpty(asIntentBean.getComponenCls())) {
            intent.setComponent(new ComponentName(asIntentBean.getComponenPkg(), asIntentBean.getComponenCls()));
        }
        if (!TextUtils.isEmpty(asIntentBean.getCategory())) {
            intent.addCategory(asIntentBean.getCategory());
        }

        try {
            // If the target can't start, the presenter is told and this app's details settings
            // open instead.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            presenter.onJumpFailed();
            openAppSettings();
        }
    }

    private void openAppSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Fallback to this app's details page; a failure here is only logged.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads and parses the bundled ams_data.json off the main thread, then returns to the UI
     * thread with runOnUiThread for any view or presenter work.
     */
    class PhoneConfigLoader extends Thread {

        @Override
        public void run() {
            super.run();
            // 获取Assets
            String jsonConfig = AssetUtils.readAsset("ams_data.json", context);
            List<PhoneConfig> list = JSONArray.parseArray(jsonConfig, PhoneConfig.class);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    PhoneConfig config = list.get(i);
                    // A config matches when its manufacturer equals the lower-cased device
                    // manufacturer and its model equals the device model ignoring case; the first
                    // match wins and no fix list is requested.
                    if (TextUtils.equals(config.manufacturer, Build.MANUFACTURER.toLowerCase())) {
                        if (TextUtils.equals(Build.MODEL.toLowerCase(), config.model.toLowerCase())) {
                            runOnUiThread(() -> applyPhoneConfig(config));
                            return;
                        }
                    }
                }
            }

            // No matching entry, or an empty parse result, falls back to the presenter's fix list,
            // which returns through onDataLoaded.
            runOnUiThread(() -> requestFixData());
        }

        private void applyPhoneConfig(PhoneConfig config) {
            updateFixList(config.data);
        }

        private void requestFixData() {
            presenter.loadFixList();
        }

    }
}
