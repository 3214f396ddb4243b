/*
 * Tips page opened over a system settings screen. It lists the on-screen texts the user should
 * look for, taken from the ASBase in the "extra_as_base" extra. It closes on a tap anywhere on the
 * root or the close button, and it reports each pause to ActivityLifecycleHelper.
 */
package com.quatatec.zuilaidian.ui.main.activity.fix;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quatatec.asmhelp.bean.ASBase;
import com.quatatec.asmhelp.bean.ASStepBean;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.injector.component.AppComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.utils.ActivityLifecycleHelper;

/**
 * 系统权限开启访问页面
 */

public class SystemTipsActivity extends BaseActivity implements View.OnClickListener {


    /**
     * The hint reads as startContentView, then contentView holding the step texts, then
     * endContentView, which is cleared.
     */
    private TextView contentView;
    private TextView startContentView;
    private TextView endContentView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fix_guide;
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityLifecycleHelper.notifyPaused(this);
    }

    @Override
    protected void initView() {
        findViewById(R.id.clRoot).setOnClickListener(this);
        findViewById(R.id.flClose).setOnClickListener(this);
        startContentView = (TextView) findViewById(R.id.tvStartContent);
        contentView = (TextView) findViewById(R.id.tvContent);
        endContentView = (TextView) findViewById(R.id.tvEndContent);
        Intent intent = getIntent();
        // HandFixActivity passes the item as a Serializable extra; without one, the step list
        // stays unset.
        if (intent != null && intent.getSerializableExtra("extra_as_base") != null) {
            showFoundSteps((ASBase) intent.getSerializableExtra("extra_as_base"));
        }
    }

    /**
     * The leading text is set before the null checks, so it shows even when there is nothing to
     * list.
     */
    public void showFoundSteps(ASBase asBase) {
        startContentView.setText("找到");
        endContentView.setText("");
        if (asBase == null) {
            return;
        }
        if (asBase.step == null) {
            return;
        }
        // Steps whose click type is "system" and steps with an empty find_text are skipped, and a
        // newline goes only between entries. For example, steps "A", a system step, then "B" give
        // "【A】\n【B】".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < asBase.step.size(); i++) {
            ASStepBean asStepBean = asBase.step.get(i);
            if (TextUtils.equals(asStepBean.getClick_type(), "system")) {
                continue;
            }
            if (!TextUtils.isEmpty(asStepBean.find_text)) {
                if (sb.length() > 0) {
                    sb.append("\n【" + asStepBean.find_text + "】");
                } else {
                    sb.append("【" + asStepBean.find_text + "】");
                }
            }
        }
        contentView.setText(sb.toString());
    }


    @Override
    public void onClick(View view) {
        // Both the close button and the whole root just finish the page.
        switch (view.getId()) {
            case R.id.flClose:
                finish();
                break;
            case R.id.clRoot:
                finish();
                break;
        }
    }

    @Override
    public void inject(AppComponent appComponent) {

    }


    @Override
    public void hideLoading() {

    }

}
