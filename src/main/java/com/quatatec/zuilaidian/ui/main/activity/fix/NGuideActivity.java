/*
 * Full-screen guide page that closes only when its content is tapped. The tap first posts a
 * FixEvent(4, true) on the default EventBus and then finishes the page.
 */
package com.quatatec.zuilaidian.ui.main.activity.fix;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.base.SimpleActivity;
import com.quatatec.zuilaidian.utils.event.FixEvent;
import com.quatatec.zuilaidian.utils.LogUtils;
import com.quatatec.zuilaidian.widget.statusbar.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/main/NGuideActivity")
public class NGuideActivity extends SimpleActivity {
    @Override
    protected void initView() {
        StatusBarUtils.applyStatusBar(this,true,false);

        LogUtils.debug("================initView==========================");
        findViewById(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new FixEvent(4, true));
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_novice_guide;
    }

    /**
     * An empty override ignores the back key, so the page cannot be dismissed without the tap.
     */
    @Override
    public void onBackPressed() {
    }
}
