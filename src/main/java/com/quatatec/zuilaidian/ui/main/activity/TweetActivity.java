/*
 * Screen routed at "/main/TweetActivity" that shows the activity_tweet layout with a copy button.
 * Tapping the button copies a fixed account string to the clipboard, then launches WeChat's
 * launcher screen. A toast is shown if that launch throws. When DeviceTypeUtils reports screen
 * type 2, the title bar is pushed down by the status bar height.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.base.SimpleActivity;
import com.quatatec.zuilaidian.utils.DeviceTypeUtils;
import com.quatatec.zuilaidian.utils.DensityUtils;
import com.quatatec.zuilaidian.utils.ToastUtils;
import com.quatatec.zuilaidian.widget.statusbar.StatusBarUtils;
import com.quatatec.zuilaidian.widget.titlebar.TitleBar;

@Route(path = "/main/TweetActivity")
public class TweetActivity extends SimpleActivity {

    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.tvCopy)
    TextView mTvCopy;
    /**
     * Fixed text put on the clipboard each time tvCopy is tapped.
     */
    private final   String wechatAccount = "example-account";

    @Override
    protected void adjustTitleBar() {
        super.adjustTitleBar();
        //调整标题栏顶部边距
        if (DeviceTypeUtils.getScreenType() == 2) {
            // The cast requires the title bar's parent to be a LinearLayout. The top margin equals
            // the status bar height so the bar sits below it.
            ViewGroup.LayoutParams params = title_bar.getLayoutParams();
            ((LinearLayout.LayoutParams) params).topMargin = StatusBarUtils.getStatusBarHeight(this);
            StatusBarUtils.setStatusBarStyle(this, true, true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tweet;
    }

    @Override
    public void initViews() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tvCopy})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tvCopy:
                // 复制内容到剪切板
                DensityUtils.copyToClipboard(this, wechatAccount);
                // Copying runs first, so the text stays on the clipboard even when the launch
                // below fails.
                openWeChat();
                break;
        }
    }

    /**
     * 打开微信
     */
    private void openWeChat() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // An explicit component targets WeChat's launcher activity. If that app is absent,
            // startActivity throws ActivityNotFoundException, which the catch handles.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (Exception e) {
            // Any exception from the launch ends here and shows the not-installed message.
            ToastUtils.show("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }
}
