/*
 * Shows a half-width ad slot whose ad loads are driven by AdItemEvents arriving on the main thread
 * through EventBus. bindData stores the bean and sets a listener on the root container, and that
 * listener ties the EventBus registration to the view's attach and detach. The flags hasRefresh
 * and isExpose limit event-driven reloads to one per attachment. A direct-request event loads the
 * ad whenever it arrives.
 */
package com.pelvivel.jk.weather.main.holder.item;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.ad.view.AdRelativeLayoutContainer;
import com.pelvivel.jk.weather.main.bean.item.AdsHalfItemBean;
import com.pelvivel.jk.weather.main.event.AdItemEvent;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.LeftImageAdHelper;
import unnamed.ViewStatusListener;

public class AdsHalfItemHolder extends CommItemHolder<AdsHalfItemBean> {

    @BindView(R.id.rl_ad_item_root)
    public AdRelativeLayoutContainer mRootView;

    public AdsHalfItemBean mBean;
    /**
     * Cleared on the first attach. Nothing in this class reads it afterwards.
     */
    public boolean isFirst = true;
    /**
     * Holds the state from the last non-direct event. Only state 0 triggers a load.
     */
    public int mState = 0;
    /**
     * Set to false after a state-0 load and reset to true on detach. Together with isExpose, this
     * gives at most one event-driven load per attachment.
     */
    public boolean hasRefresh = true;
    public boolean isExpose = true;

    public final LeftImageAdHelper mLeftImageAdHelper;

    /**
     * Tracks whether this holder is registered with EventBus, so that register and unregister are
     * never called twice in a row.
     */
    private boolean mRegistered;

    public AdsHalfItemHolder(@NonNull View view) {
        super(view);
        ButterKnife.bind(this, view);
        mLeftImageAdHelper = new LeftImageAdHelper();
        // The holder registers itself on construction and stays registered while attached, so
        // AdItemEvents reach receiveItemEvent on the main thread.
        EventBus.getDefault().register(this);
        mRegistered = true;
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveItemEvent(AdItemEvent itemEvent) {
        // Both load paths use mBean.adSource, so bindData must have run before any event arrives.
        // Example: two state-0 events while attached load once, because the first event clears
        // hasRefresh.
        if (itemEvent != null) {
            if (itemEvent.isDirectRequest()) {
                mLeftImageAdHelper.loadAd(mRootView, mBean.adSource);
            } else {
                mState = itemEvent.getState();
                //前台刷新广告
                if (mState == 0) {
                    if (hasRefresh) {
                        if (isExpose) {
                            hasRefresh = false;
                            mLeftImageAdHelper.loadAd(mRootView, mBean.adSource);
                        }
                    }

                }
            }
        }
    }

    @Override
    public void bindData(AdsHalfItemBean t, List<Object> payloads) {
        mBean = t;
        // A new listener replaces the old one on every bind. The callbacks read the holder's
        // fields, not the bean.
        mRootView.setViewStatusListener(new ViewStatusListener() {
            @Override
            public void onWindowVisibilityChanged(int visibility) {

            }

            @Override
            public void onWindowFocusChanged(boolean hasWindowFocus) {

            }

            @Override
            public void onAttachToWindow() {
                if (!mRegistered) {
                    EventBus.getDefault().register(AdsHalfItemHolder.this);
                    mRegistered = true;
                }
                isExpose = true;
                //首次加载广告、非后台加载广告
                if (isFirst || mState == 0) {
                    isFirst = false;
                }
            }

            @Override
            public void onDetachFromWindow() {
                // Detaching re-enables a load for the next attachment and unregisters the holder,
                // so a detached holder receives no ad events.
                hasRefresh = true;
                isExpose = false;
                if (mRegistered) {
                    EventBus.getDefault().unregister(AdsHalfItemHolder.this);
                    mRegistered = false;
                }
            }

            @Override
            public void onDispatchTouchEvent(MotionEvent event) {
            }
        });
    }
}
