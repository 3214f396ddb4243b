/*
 * Cycles news headlines in a FixViewFlipper, with one NewsFlipperChildView per entry of the bound
 * bean's newsList. bindData feeds refreshFlipperData, which rebuilds or reuses the child views,
 * sets the container's visibility and flip interval, and starts flipping. Later, window focus
 * changes on the container start or stop flipping using the stored newsList. Each attach to the
 * window pushes 1 through mObserver into a 700 ms debounced stream, which records one news show
 * statistic per burst of attaches.
 */
package com.pelvivel.jk.weather.main.holder.item;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.ad.view.AdRelativeLayoutContainer;
import com.pelvivel.jk.weather.main.adapter.MultiTypeAdapter;
import com.pelvivel.jk.weather.main.bean.item.MiddleNewsItemBean;
import com.pelvivel.jk.weather.main.view.NewsFlipperChildView;
import com.pelvivel.jk.weather.modules.news.entitys.FlipperNewsEntity;
import com.quatatec.adengine.widget.FixViewFlipper;
import com.quatatec.statistic.HomePageStatisticUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.CollectionUtils3;
import unnamed.LogUtils2;
import unnamed.ViewStatusListener;

public class MiddleNewsItemHolder extends CommItemHolder<MiddleNewsItemBean> {
    public FixViewFlipper mFixViewFlipper;
    public AdRelativeLayoutContainer mRelativeLayoutContainer;
    /**
     * Last list taken from a bound bean; the focus listener restarts flipping from it, so it must
     * be set before focus returns.
     */
    public List<FlipperNewsEntity.DataBean> newsList;
    /**
     * Observer captured when init subscribes to getObservable; it stays null until then, and the
     * attach callback skips emitting while it is null.
     */
    public Observer<? super Integer> mObserver;


    public MiddleNewsItemHolder(@NonNull View itemView) {
        super(itemView);
        mFixViewFlipper = (FixViewFlipper) itemView.findViewById(R.id.middle_news_flipper);
        mRelativeLayoutContainer = itemView.findViewById(R.id.rl_news_item_root);
        // init subscribes and fills mObserver before initListener installs the attach callback
        // that pushes values into it.
        init();
        initListener();
    }

    /**
     * The Observable emits nothing by itself: subscribing only stores the downstream observer in
     * mObserver, so values enter the stream only when other code calls mObserver.onNext.
     */
    private Observable<Integer> getObservable() {
        return new Observable<Integer>() {
            @Override
            public void subscribeActual(Observer<? super Integer> observer) {
                mObserver = observer;
            }
        };
    }

    private void initFlipper(final int seconds) {
        // Non-positive seconds fall back to 3; e.g. 5 gives a 5000 ms interval, while 0 or -1
        // gives 3000 ms.
        int delay = seconds <= 0 ? 3 : seconds;
        mFixViewFlipper.setFlipInterval(delay * 1000);
    }

    //防抖的展示统计
    public void init() {
        // debounce passes a value on only after 700 ms with no newer one, so attaches at 0, 200
        // and 500 ms produce a single emission at about 1200 ms and one show statistic.
        getObservable().debounce(700L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer num) {
                        // Only the value 1 counts, and it is the only value the attach callback
                        // sends.
                        if (num == 1) {
                            LogUtils2.debug("ttttttttssssssssss", "show");
                            HomePageStatisticUtil.newsShow();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initListener() {
        mRelativeLayoutContainer.setViewStatusListener(new ViewStatusListener() {
            @Override
            public void onWindowVisibilityChanged(int visibility) {
            }

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                // Regaining focus resumes the carousel from newsList; losing it pauses flipping.
                if (hasFocus) {
                    startFlipping(newsList);
                } else {
                    stopFlipping();
                }
            }

            @Override
            public void onAttachToWindow() {
                LogUtils2.debug("ttttttttssssssssss", "onAttachToWindow");
                //交给防抖的展示统计
                if (mObserver != null) {
                    mObserver.onNext(1);
                }
            }

            @Override
            public void onDetachFromWindow() {
                LogUtils2.debug("ttttttttssssssssss", "onDetachToWindow");
            }

            @Override
            public void onDispatchTouchEvent(MotionEvent ev) {
            }
        });
    }

    public void startFlipping(List<FlipperNewsEntity.DataBean> dataList) {
        // Flipping needs at least two headlines, so a null, empty or single-item list leaves the
        // flipper still. The isFlipping check avoids restarting a flipper that is already running.
        if (!CollectionUtils3.isEmpty(dataList) && dataList.size() > 1) {
            if (mFixViewFlipper != null && !mFixViewFlipper.isFlipping()) {
                mFixViewFlipper.startFlipping();
            }
        }
    }

    private void stopFlipping() {
        if (mFixViewFlipper != null && mFixViewFlipper.isFlipping()) {
            mFixViewFlipper.stopFlipping();
        }
    }

    private void refreshFlipperData(MiddleNewsItemBean itemData) {
        // A null bean or an empty list hides the whole card instead of showing an empty flipper.
        if (itemData == null) {
            LogUtils2.debug("tttttssssssssssssssssss", " firstGone");
            mRelativeLayoutContainer.setVisibility(View.GONE);
            return;
        }
        newsList = itemData.newsList;

        if (CollectionUtils3.isEmpty(newsList)) {
            LogUtils2.debug("tttttssssssssssssssssss", " 2Gone");
            mRelativeLayoutContainer.setVisibility(View.GONE);
            return;
        }
        if (mFixViewFlipper == null) {
            return;
        }
        int children = mFixViewFlipper.getChildCount();
        // Child views are rebuilt only when their count differs from the list size. With equal
        // counts, each existing child at index i just gets newsList.get(i): e.g. 3 children and 3
        // items are reused, but 3 children and 4 items are all replaced.
        if (children != newsList.size()) {
            mFixViewFlipper.removeAllViews();
            for (FlipperNewsEntity.DataBean data : newsList) {
                NewsFlipperChildView childView = new NewsFlipperChildView(mContext);
                childView.setData(data);
                mFixViewFlipper.addView(childView);
            }
            LogUtils2.debug("tttttssssssssssssssssss", " view Add");

        } else {
            for (int i = 0; i < children; i++) {
                // The cast assumes every child was added by the rebuild loop as a
                // NewsFlipperChildView.
                NewsFlipperChildView childAt = (NewsFlipperChildView) mFixViewFlipper.getChildAt(i);
                if (childAt != null) { //提前判断实例是否存在
                    childAt.setData(newsList.get(i));
                }
            }
            LogUtils2.debug("tttttssssssssssssssssss", " view SetData");

        }

        LogUtils2.debug("tttttssssssssssssssssss", " view visible");
        mRelativeLayoutContainer.setVisibility(View.VISIBLE);
        // A single headline gets the default 3 s interval, though startFlipping below will not run
        // the flipper for one item.
        if (newsList.size() > 1) {
            initFlipper(itemData.intervalTime);
        } else { //只有一个的时候，使用默认间隔
            initFlipper(0);
        }
        startFlipping(newsList);
    }


    @Override
    public void bindData(MiddleNewsItemBean itemData, List<Object> payloads) {
        super.bindData(itemData, payloads);
        // A MiddleNews payload refreshes the flipper; so does a full bind (the card laid out after
        // its headlines arrived), which hides the container when itemData is null.
        if (payloads != null && !payloads.isEmpty()) {
            // A payload that is not an ItemType throws ClassCastException, which the catch below
            // prints, and the remaining payloads are skipped.
            try {
                for (int i = 0; i < payloads.size(); i++) {
                    MultiTypeAdapter.ItemType itemType = (MultiTypeAdapter.ItemType) payloads.get(i);
                    // A null entry or a null bean returns from bindData entirely, so the click
                    // listener below is not set on that pass.
                    if (itemType == null || itemData == null) return;

                    switch (itemType) {
                        case MiddleNews:
                            refreshFlipperData(itemData);
                            break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (itemData == null) {
                LogUtils2.debug("tttttssssssssssssssssss", " 33333Gone");
                mRelativeLayoutContainer.setVisibility(View.GONE);
                return;
            }
            refreshFlipperData(itemData);
        }

        //点击转发给当前显示的子视图
        mRelativeLayoutContainer.setOnClickListener(v -> {

                    // Only the child currently displayed receives the click; with no children,
                    // getCurrentView returns null and the click does nothing.
                    if (mFixViewFlipper != null) {
                        View currentView = mFixViewFlipper.getCurrentView();
                        if (currentView != null) {
                            currentView.performClick();
                        }
                    }
                }
        );
    }
}
