package com.pelvivel.jk.weather.ad.test.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvivel.jk.weather.app.MainApp;
import com.quatatec.zuilaidian.R;

import unnamed.AdManager;
import unnamed.ApiDebugHelper;
import unnamed.EnvConfig;

/**
 * A plain Activity rather than BaseActivity, so it sets its layout and binds views itself.
 */
public class DebugApiSetActivity extends Activity {



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_api_set);
        // Must follow setContentView; the binding looks up the inflated buttons.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_dev, R.id.btn_test, R.id.btn_pre, R.id.btn_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_dev:
                EnvConfig.setEnvironment (EnvConfig.EnvType.Dev);
                break;
            case R.id.btn_test:
                EnvConfig.setEnvironment (EnvConfig.EnvType.Test);
                break;
            case R.id.btn_pre:
                EnvConfig.setEnvironment (EnvConfig.EnvType.Uat);
                break;
            case R.id.btn_release:
                EnvConfig.setEnvironment (EnvConfig.EnvType.Product);
                break;
        }
        // Runs for every click, after the environment has been set, so anything init reads sees
        // the new environment.
        AdManager.getInstance().init(MainApp.sApplication);
        // The check overlay is turned off, but DebugActivity.isShowCheckApi is not reset. The
        // switch there keeps its old state on the next open.
        ApiDebugHelper.getInstance().showCheckApi(false,this);
        finish();
    }
}
