package com.pelvivel.jk.weather.ad.test.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.agile.frame.activity.BaseActivity;
import com.agile.frame.di.component.AppComponent;
import com.quatatec.zuilaidian.R;

import unnamed.AdManager;
import unnamed.ApiDebugHelper;
import unnamed.FastClickUtils;
import unnamed.ToastUtils;

/**
 * 广告位置测试界面
 *
 */
public class DebugActivity extends BaseActivity {

    @BindView(R.id.switch_compat)
    public SwitchCompat switchCompat;

    /**
     * Static, so the switch state survives closing and reopening this screen within the same
     * process. It starts as false in a new process.
     */
    public static boolean isShowCheckApi=false;
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_debug_page;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        switchCompat.setSelected(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initListener();


        // The listener is already attached, so if the stored value differs from the switch's
        // current state, this fires it and calls showCheckApi again.
        switchCompat.setChecked(isShowCheckApi);
    }



    private void initListener() {
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isShowCheckApi = isChecked;
            ApiDebugHelper.getInstance().showCheckApi(isChecked,this);
        });
    }

    @OnClick({R.id.iv_back, R.id.ad_test_all_tv, R.id.ad_refresh_tv,R.id.change_api_tv})
    public void onViewClicked(View view) {
        // Applies to every button here, including back.
        if (FastClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ad_test_all_tv:
                startActivity(new Intent(DebugActivity.this, ADCollectTestActivity.class));
                break;
            case  R.id.change_api_tv:
                startActivity(new Intent(this, DebugApiSetActivity.class));
                break;
            case R.id.ad_refresh_tv:
                AdManager.getInstance().loadAd(this,new String(),null);
                // Shown straight after the call, so it confirms only that a request was issued,
                // not its result.
                ToastUtils.show("刷新了请求");
                break;
        }
    }


}
