package com.pelvivel.jk.weather.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.agile.frame.fragment.BaseFragment;
import com.agile.frame.mvp.IPresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's MVP fragments: the view is getLayoutId inflated and bound with ButterKnife,
 * then handed to setupView; lazyFetchData runs the first time the fragment is resumed (shown).
 * The main screen tells the shown tab its statistics page (onStatisticResume, getCurrentPageId).
 */
public abstract class AppBaseFragment<P extends IPresenter> extends BaseFragment<P> {
    protected Context mContext;
    private Unbinder mUnbinder;
    /** Set once the first fetch ran; forceUpdate asks for another when the fragment is next shown. */
    public boolean hasFetchData;
    public boolean forceUpdate;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setupView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hasFetchData || forceUpdate) {
            hasFetchData = true;
            forceUpdate = false;
            lazyFetchData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /** True while the fragment is not shown: the update waits until it is (forceUpdate). */
    public boolean enableLazyFetch() {
        if (isResumed()) {
            return false;
        }
        forceUpdate = true;
        return true;
    }

    /** The same for an update asked by a network change. */
    public boolean enableLazyFetchForNetwork() {
        return enableLazyFetch();
    }

    public abstract int getLayoutId();

    public abstract void setupView(View view);

    /** Loads the fragment's data when it is first shown. */
    public abstract void lazyFetchData();

    /** The statistics page the user came from (pageId) when this tab is shown. */
    public void onStatisticResume(String pageId) {
    }

    public String getCurrentPageId() {
        return "";
    }
}
