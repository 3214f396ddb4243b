/*
 * onCreate fixes the order of set-up: status bar, layout, view binding, then injectComponent
 * (where BaseActivity fills its presenter), and only then the title, immersive, view, data and
 * event hooks, ending with onPageReady. Every later hook can therefore use both the bound views
 * and the presenter. All route helpers go through navigateTo(path, bundle) and ARouter. onDestroy
 * unbinds the views and drops anything still posted to mHandler.
 */
package com.quatatec.zuilaidian.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout, binds its views, then runs the set-up hooks in order.
 * Screens override only the hooks they use.
 */
public abstract class SimpleActivity extends RxAppCompatActivity {

    /**
     * Set to this activity in onCreate; null before it runs.
     */
    protected Context mContext;
    protected Context context;
    /**
     * Uses the main looper; anything subclasses post here is removed in onDestroy, so it never
     * runs after the screen is gone.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        context = this;
        // Runs before setContentView, so an override sees no bound views yet.
        setStatusBar();
        setContentView(getLayoutId());
        // Binding must follow setContentView, because ButterKnife looks up views in the content
        // that was just set.
        unbinder = ButterKnife.bind(this);
        // Injection comes after binding and before the init hooks, so the presenter exists in
        // every hook below.
        injectComponent();
        adjustTitleBar();
        initImmersive();
        initView();
        initViews();
        initData();
        setupEvents();
        onPageReady();
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        // A null token removes every callback and message on this handler.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** BaseActivity fills its presenter here, before the views are set up. */
    void injectComponent() {
    }

    protected void setStatusBar() {
    }

    protected void adjustTitleBar() {
    }

    protected void initImmersive() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    public void setupEvents() {
    }

    public void onPageReady() {
    }

    public void netError() {
    }

    public void showNetError() {
    }

    public void hideLoading() {
    }

    public Activity getHostActivity() {
        return this;
    }

    public void navigateTo(String path) {
        navigateTo(path, null);
    }

    /**
     * navigation(this) starts the route from this activity as its context.
     */
    public void navigateTo(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation(this);
    }

    public void navigate(String path, Bundle bundle) {
        navigateTo(path, bundle);
    }

    public void startRouteActivity(String path) {
        navigateTo(path);
    }

    /** Opens the route; a first flag of true also closes this screen. */
    public void startPage(String path, boolean... finishSelf) {
        navigateTo(path);
        // Only the first flag counts: startPage("/a", true) opens the route and then finishes this
        // screen, while startPage("/a") or startPage("/a", false) only opens it.
        if (finishSelf.length > 0 && finishSelf[0]) {
            finish();
        }
    }

    public void openActivity(Class<? extends Activity> target) {
        startActivity(new Intent(this, target));
    }
}
