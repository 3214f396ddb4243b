/*
 * The layout comes from getLayoutId, or from layoutId when that returns 0. onCreateView binds the
 * views, injects, and then runs the init hooks. The first load is lazy: onResume, and
 * onHiddenChanged while resumed, call loadOnFirstShow, and the loadStarted flag limits it to one
 * scheduled load for each created view. onDestroyView cancels a pending load and clears the flag,
 * so a recreated view loads again.
 */
package com.quatatec.zuilaidian.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every page: inflates its layout, binds its views, runs the set-up hooks, and loads its
 * data the first time it is shown, resumed and not hidden (after the delay set by setDelayTime,
 * 0 by default), unless the page asked for its own delayLoad first.
 */
public abstract class SimpleFragment extends Fragment {

    protected Context mContext;
    protected Activity mActivity;
    /**
     * A handler of this fragment's own, so onDestroyView can cancel its pending load without
     * touching other posts on the main thread.
     */
    private final Handler loadHandler = new Handler(Looper.getMainLooper());
    private Unbinder unbinder;
    /**
     * Defaults to 0, so the automatic load is posted with no delay.
     */
    private int delayTime;
    /**
     * True once a load has been scheduled for the current view; cleared in onDestroyView.
     */
    private boolean loadStarted;

    protected int getLayoutId() {
        return 0;
    }

    protected int layoutId() {
        return 0;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // If both methods return 0, inflating id 0 throws Resources.NotFoundException.
        int layout = getLayoutId() != 0 ? getLayoutId() : layoutId();
        View view = inflater.inflate(layout, container, false);
        // Binds against the inflated view, because getView() is still null inside onCreateView.
        unbinder = ButterKnife.bind(this, view);
        // Injection runs before the init hooks, so the presenter is present in each of them.
        injectComponent();
        initView();
        initViews();
        initialize();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadOnFirstShow();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged also fires while the page is paused; this check leaves the load to
        // onResume in that case.
        if (isResumed()) {
            loadOnFirstShow();
        }
    }

    private void loadOnFirstShow() {
        // Trace: on the first resume while shown, loadStarted is false, so onLazyLoad runs. If
        // onLazyLoad called delayLoad itself, loadStarted is now true and the default
        // delayLoad(delayTime) is skipped. A later resume finds loadStarted true and does nothing.
        if (!loadStarted && !isHidden()) {
            onLazyLoad();
            if (!loadStarted) {
                delayLoad(delayTime);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels a load still waiting in the handler and clears the flag, so the next view
        // created loads again.
        loadHandler.removeCallbacksAndMessages(null);
        loadStarted = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /** BaseFragment fills its presenter here, before the views are set up. */
    void injectComponent() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initialize() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    public void onLazyLoad() {
    }

    /**
     * Only affects the automatic load when it is set before the page is first resumed and shown.
     */
    protected void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /** Loads the data after delay ms, in place of the first automatic load. */
    protected void delayLoad(int delay) {
        // The flag is set before posting, so a delayLoad called from onLazyLoad is seen by
        // loadOnFirstShow's second check.
        loadStarted = true;
        loadHandler.postDelayed(() -> {
            // loadData is skipped if the view has already gone.
            if (getView() != null) {
                loadData();
            }
        }, delay);
    }

    public void navigateTo(String path) {
        navigateTo(path, null);
    }

    public void navigateTo(String path, Bundle bundle) {
        // mContext is set in onAttach, so this needs the fragment to be attached.
        ARouter.getInstance().build(path).with(bundle).navigation(mContext);
    }

    public void navigate(String path, Bundle bundle) {
        navigateTo(path, bundle);
    }

    public void goLogin() {
        navigateTo("/main/LoginActivity");
    }

    public void openActivity(Class<? extends Activity> target) {
        startActivity(new Intent(mContext, target));
    }
}
