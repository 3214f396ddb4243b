/*
 * Settings screen with three switches for the incoming-call display: the call-show feature, the
 * flash alert, and replacing the system call page. Each switch is driven by a click on its
 * surrounding row layout, not by the switch itself. Call-show and flash state are kept in a
 * CallSettings instance. The call-page switch mirrors CallHelper2.isCallPageReplaced(). onResume
 * re-reads all three sources so the switches match stored state whenever the screen comes back,
 * and onDestroy releases the flash.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.injector.component.AppComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.ui.main.presenter.ActivityPresenter;
import com.quatatec.zuilaidian.ui.main.widget.SwitchButton;
import com.quatatec.zuilaidian.utils.DialogUtils;
import com.quatatec.zuilaidian.utils.EventStatistics;
import com.quatatec.zuilaidian.widget.statusbar.StatusBarUtils;
import com.quatatec.zuilaidian.utils.callhelper.CallHelper2;
import com.quatatec.zuilaidian.utils.prefs.CallSettings;

@Route(path = "/main/ShowCallSetActivity")
public class ShowCallSetActivity extends BaseActivity<ActivityPresenter> {

    /**
     * Created in initView rather than injected; onResume and every row click read it, so they
     * depend on initView having run first.
     */
    CallSettings callSettings;

    /**
     * 返回
     */
    @BindView(R.id.backTV)
    TextView mBackTv;
    /**
     * 来电秀
     */
    @BindView(R.id.switchShow)
    SwitchButton mLlShowOpen;
    /**
     * 闪光灯
     */
    @BindView(R.id.switchFlash)
    SwitchButton mLlFlashOpen;

    /**
     * Its checked state is never flipped directly by a click; it only changes from the dialog's
     * dismiss callback or from onResume.
     */
    @BindView(R.id.switchChangePage)
    SwitchButton mLlChangeCallPage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_call_set;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initView() {
        EventStatistics.onEvent("来电秀界面");
        callSettings = new CallSettings();
    }

    @Override
    public void showNetError() {
    }


    /**
     * Each row click reads the current stored value, writes its inverse to the switch and the
     * store, and sends a statistics event naming the new state.
     */
    @OnClick({R.id.backTV, R.id.call_show_layout, R.id.flash_layout, R.id.change_page_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backTV:
                EventStatistics.onEvent("返回");
                finish();
                break;
            case R.id.change_page_layout:
                // The dialog opens only when the switch and the real state agree (unchecked and
                // not replaced, or checked and replaced). When they disagree, nothing happens
                // until onResume resyncs the switch.
                boolean usingPage = CallHelper2.isCallPageReplaced();
                if (!mLlChangeCallPage.isChecked()) {
                    if (!usingPage) {
                        DialogUtils.showCallPageDialog(this, new DialogUtils.DialogDismissListener() {
                            @Override
                            public void onDismiss() {
                                // The state is queried again after the dialog closes, because the
                                // dialog may or may not have changed it; the switch is set from
                                // that fresh value, not from the expected one.
                                boolean page = CallHelper2.isCallPageReplaced();
                                mLlChangeCallPage.setChecked(page);
                                if (!page) {
                                    EventStatistics.onEvent("开启替换来电秀");
                                }
                            }
                        });
                    }
                } else {
                    if (usingPage) {
                        DialogUtils.showCallPageDialog(this, new DialogUtils.DialogDismissListener() {
                            @Override
                            public void onDismiss() {
                                boolean page = CallHelper2.isCallPageReplaced();
                                mLlChangeCallPage.setChecked(page);
                                if (page) {
                                    EventStatistics.onEvent("关闭替换来电秀");
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.call_show_layout:
                // Example: stored false, so the switch is checked, true is persisted, and the
                // "open" event is sent; a second click reverses all three.
                boolean isOpen = callSettings.isCallShowOpen();
                mLlShowOpen.setChecked(!isOpen);
                callSettings.setCallShowOpen(!isOpen);
                if (!isOpen) {
                    EventStatistics.onEvent("开启来电秀");
                } else {
                    EventStatistics.onEvent("关闭来电秀");
                }
                break;
            case R.id.flash_layout:
                boolean isFlashOpen = callSettings.isFlashOpen();
                mLlFlashOpen.setChecked(!isFlashOpen);
                // The flash hardware is switched with the current StatusBarUtils.flashMode before
                // the new value is persisted, so a failure inside switchFlash leaves the stored
                // flag unchanged.
                StatusBarUtils.switchFlash(this, !isFlashOpen, StatusBarUtils.flashMode);
                callSettings.setFlashOpen(!isFlashOpen);
                if (!isFlashOpen) {
                    EventStatistics.onEvent("开启闪光灯");
                } else {
                    EventStatistics.onEvent("关闭闪光灯");
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs every switch from its source on each resume, covering changes made while this
        // screen was not visible.
        mLlShowOpen.setChecked(callSettings.isCallShowOpen());
        mLlFlashOpen.setChecked(callSettings.isFlashOpen());
        mLlChangeCallPage.setChecked(CallHelper2.isCallPageReplaced());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases whatever flash resource switchFlash acquired while this screen was open.
        StatusBarUtils.releaseFlash();

    }
}
