/*
 * Feeds a city page's card beans to a RecyclerView. Each bean's getViewType picks the layout and
 * holder in onCreateViewHolder, and an unknown type gets a bare empty View. The adapter keeps its
 * own copy of the list. replace swaps that whole list, and updateItemBeanData swaps a single card.
 * It also remembers the last home and news holders it created, so the page can run the home banner
 * through startBanner, stopBanner and onDestroy, and can read the news tab state.
 */
package com.pelvivel.jk.weather.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.main.bean.item.AdsHalfItemBean;
import com.pelvivel.jk.weather.main.bean.item.CommItemBean;
import com.pelvivel.jk.weather.main.bean.item.Days16ItemBean;
import com.pelvivel.jk.weather.main.bean.item.HomeItemBean;
import com.pelvivel.jk.weather.main.bean.item.Hours72ItemBean;
import com.pelvivel.jk.weather.main.bean.item.LivingItemBean;
import com.pelvivel.jk.weather.main.bean.item.LivingOperateItemBean;
import com.pelvivel.jk.weather.main.bean.item.MiddleNewsItemBean;
import com.pelvivel.jk.weather.main.bean.item.NewsItemBean;
import com.pelvivel.jk.weather.main.bean.item.WeatherVideoBannerItemBean;
import com.pelvivel.jk.weather.main.holder.item.AdsHalfItemHolder;
import com.pelvivel.jk.weather.main.holder.item.CommItemHolder;
import com.pelvivel.jk.weather.main.holder.item.Days16ItemHolder;
import com.pelvivel.jk.weather.main.holder.item.WeatherVideoBannerItemHolder;
import com.pelvivel.jk.weather.main.holder.item.HomeItemHolder;
import com.pelvivel.jk.weather.main.holder.item.LivingItemHolder;
import com.pelvivel.jk.weather.main.holder.item.LivingOperateItemHolder;
import com.pelvivel.jk.weather.main.holder.item.MiddleNewsItemHolder;
import com.pelvivel.jk.weather.main.holder.item.NewsItemHolder;
import com.pelvivel.jk.weather.main.holder.item.ZxHours24ItemHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.NewsScrollCallback;
import unnamed.NewsTabStatusListener;

/**
 * The cards of a city's weather page. Each card bean's view type picks its holder; a payload
 * (ItemType) redraws only a part of a card.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<CommItemHolder> {
    /** Which part of a card to redraw. */
    public enum ItemType {
        /**
         * These are passed as notifyItemChanged payloads: notifyNewsItem sends News, and the
         * holders receive the values in the payloads list of bindData.
         */
        RealTime, MinutelyRain, Ad, TyphoonColorWhite, TyphoonColorBlack, MiddleNews, News,
        NewsCollapsed, NewsExpanded, LivingOperate
    }

    private final FragmentActivity mActivity;
    private final Fragment mFragment;
    /**
     * Only the references are copied into this list, so later changes to the caller's list reach
     * the adapter only through replace.
     */
    private final List<CommItemBean> mList = new ArrayList<>();
    /**
     * This may be null; it is handed to every holder at each bind, and to the home holder when it
     * is created.
     */
    private NewsScrollCallback mCallback;
    /**
     * Only the most recently created home holder is kept; if another one is created, the earlier
     * holder stops getting banner calls.
     */
    private HomeItemHolder mHomeItemHolder;
    private NewsItemHolder mNewsItemHolder;

    public MultiTypeAdapter(FragmentActivity activity, Fragment fragment, List<CommItemBean> list) {
        this.mActivity = activity;
        this.mFragment = fragment;
        // A null list gives an empty adapter.
        if (list != null) {
            mList.addAll(list);
        }
    }

    public void setFragmentCallback(NewsScrollCallback callback) {
        this.mCallback = callback;
    }

    public void replace(List<CommItemBean> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        // Every card is redrawn, with no per-item diff.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions report type 0, which onCreateViewHolder treats like any other
        // value: the empty fallback holder, unless some bean type is also 0.
        if (position < 0 || position >= mList.size()) {
            return 0;
        }
        return mList.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public CommItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == HomeItemBean.VIEW_TYPE) {
            View view = inflater.inflate(R.layout.zx_item_home, parent, false);
            // The home holder receives the callback here, when it is created, and again at each
            // bind.
            mHomeItemHolder = new HomeItemHolder(view, mFragment, mCallback);
            mHomeItemHolder.setActivity(mActivity);
            return mHomeItemHolder;
        }
        if (viewType == MiddleNewsItemBean.VIEW_TYPE) {
            return new MiddleNewsItemHolder(inflater.inflate(R.layout.zx_item_middle_news, parent, false));
        }
        if (viewType == LivingItemBean.VIEW_TYPE) {
            return new LivingItemHolder(inflater.inflate(R.layout.zx_item_living, parent, false));
        }
        if (viewType == LivingOperateItemBean.VIEW_TYPE) {
            return new LivingOperateItemHolder(inflater.inflate(R.layout.zx_item_living_operate, parent, false));
        }
        if (viewType == Hours72ItemBean.VIEW_TYPE) {
            return new ZxHours24ItemHolder(inflater.inflate(R.layout.zx_item_hours24, parent, false));
        }
        if (viewType == Days16ItemBean.VIEW_TYPE) {
            return new Days16ItemHolder(inflater.inflate(R.layout.zx_item_days16, parent, false), mActivity);
        }
        if (viewType == AdsHalfItemBean.VIEW_TYPE) {
            return new AdsHalfItemHolder(inflater.inflate(R.layout.zx_item_ads_half, parent, false));
        }
        if (viewType == WeatherVideoBannerItemBean.VIEW_TYPE) {
            return new WeatherVideoBannerItemHolder(inflater.inflate(R.layout.zx_item_weather_video_banner, parent, false), mActivity);
        }
        if (viewType == NewsItemBean.VIEW_TYPE) {
            mNewsItemHolder = new NewsItemHolder(inflater.inflate(R.layout.zx_item_news, parent, false), mFragment);
            return mNewsItemHolder;
        }
        // A bean whose type matches no branch gets an empty plain View, so its card shows nothing.
        return new CommItemHolder<CommItemBean>(new View(parent.getContext()), mFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull CommItemHolder holder, int position, @NonNull List<Object> payloads) {
        holder.setFragmentCallback(mCallback);
        holder.bindData(mList.get(position), payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull CommItemHolder holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    /**
     * Returns the first bean that is an instance of type, subclasses included, or null; for
     * example, getLivingItemBean on a list with no living card gives null.
     */
    private <T extends CommItemBean> T find(Class<T> type) {
        for (CommItemBean bean : mList) {
            if (type.isInstance(bean)) {
                return type.cast(bean);
            }
        }
        return null;
    }

    public HomeItemBean getHomeItemBean() {
        return find(HomeItemBean.class);
    }

    public HomeItemHolder getHomeItemHolder() {
        return mHomeItemHolder;
    }

    public LivingItemBean getLivingItemBean() {
        return find(LivingItemBean.class);
    }

    public LivingOperateItemBean getLivingOperateItemBean() {
        return find(LivingOperateItemBean.class);
    }

    /** Replaces the 15-day card's data and redraws it. */
    public void updateItemBeanData(Days16ItemBean bean) {
        // Only the first 15-day card is replaced; when there is none, the call does nothing and
        // the bean is not added.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) instanceof Days16ItemBean) {
                mList.set(i, bean);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /** The news card's tab state; null while no news card is shown. */
    public NewsTabStatusListener getCurrentTabStatus() {
        return mNewsItemHolder == null ? null : mNewsItemHolder.getCurrentTabStatus();
    }

    /** Redraws the last card, the news feed. */
    public void notifyNewsItem() {
        // Uses the last position whatever card sits there; with 5 cards it redraws position 4 with
        // the News payload.
        if (!mList.isEmpty()) {
            notifyItemChanged(mList.size() - 1, ItemType.News);
        }
    }

    public void startBanner() {
        // The banner calls do nothing until a home card's holder has been created.
        if (mHomeItemHolder != null) {
            mHomeItemHolder.onResume();
        }
    }

    public void stopBanner() {
        if (mHomeItemHolder != null) {
            mHomeItemHolder.onPause();
        }
    }

    public void onDestroy() {
        if (mHomeItemHolder != null) {
            mHomeItemHolder.onDestroy();
        }
    }
}
