package com.quatatec.health.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.comm.common_sdk.base.activity.BaseBusinessPresenterActivity;
import com.agile.frame.di.component.AppComponent;
import com.quatatec.health.fragment.HealthFragment;
import com.quatatec.zuilaidian.R;

public class MainActivity extends BaseBusinessPresenterActivity {

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_health;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // commitAllowingStateLoss lets the commit go through even after state is saved. replace
        // drops whatever already sits in R.id.container, so repeat calls keep only one
        // HealthFragment.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new HealthFragment())
                .commitAllowingStateLoss();
    }
}
