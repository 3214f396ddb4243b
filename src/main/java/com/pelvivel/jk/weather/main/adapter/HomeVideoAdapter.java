/*
 * Shows at most four home video rows in a RecyclerView, with an optional ad card in second place.
 * replace feeds new data through assembleAdList, which saves an ad-free copy in mTotalContentList,
 * inserts the ad and trims the shown list, then redraws everything. Each row's type comes from its
 * item: type 41 gets a video holder and TYPE_AD_FIRST gets an ad holder. Closing the ad card
 * rebuilds the rows from the ad-free copy. setAdPosition and setFragmentCallback must be called
 * before replace and before holders are created to take effect.
 */
package com.pelvivel.jk.weather.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.comm.common_res.entity.CommItemADBean;
import com.comm.common_res.holder.CommItemHolder;
import com.pelvivel.jk.weather.databinding.ItemLivingHolderAdBinding;
import com.pelvivel.jk.weather.databinding.ZxLayoutItemVideoChildBinding;
import com.pelvivel.jk.weather.main.holder.video.VideoInnerItemAdHolder;
import com.pelvivel.jk.weather.main.holder.video.VideoInnerItemHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.AdapterItem;
import unnamed.AdManager;
import unnamed.FragmentCallback;

public class HomeVideoAdapter extends RecyclerView.Adapter<CommItemHolder> {
    /**
     * Rows on screen: a trimmed copy, the caller's own list, or a view of mTotalContentList once
     * the ad is closed.
     */
    public List<AdapterItem> mList = new ArrayList<>();

    public List<AdapterItem> mTotalContentList = new ArrayList<>();
    public final boolean mIsNeedBackRefresh;
    public final Lifecycle mLifecycle;
    public FragmentCallback mCallback;

    public HomeVideoAdapter(boolean isNeedBackRefresh, Lifecycle lifecycle) {
        this.mIsNeedBackRefresh = isNeedBackRefresh;
        this.mLifecycle = lifecycle;
    }

    /**
     * 组装数据
     */
    public void assembleAdList(List<AdapterItem> list) {
        // Copied before the ad is added, so this snapshot never holds the ad item.
        mTotalContentList.clear();
        mTotalContentList.addAll(list);
        if (AdManager.getInstance().isAdOpen(adPosition)) {
            if (list.size() > 0) {
                // Inserted into the caller's list itself. Example: videos v0 to v4 give [v0, ad,
                // v1, v2, v3, v4], and the trim below shows [v0, ad, v1, v2].
                list.add(1, new CommItemADBean(adPosition, CommItemADBean.TYPE_AD_FIRST));
            }
        }
        if (list.size() > 4) {
            mList = new ArrayList<AdapterItem>(list.subList(0, 4));
        } else {
            // Four items or fewer: the caller's list object is kept as is, so an empty input just
            // shows no rows.
            mList = list;
        }
    }

    public String adPosition;

    public String getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    @Override
    public int getItemCount() {
        if (mList != null && mList.size() > 0) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A negative position gives 0; an empty list or a null item falls back to the position
        // number itself.
        int viewType = position;
        if (position < 0) {
            return 0;
        }
        if (mList != null && mList.size() > 0) {
            AdapterItem bean = mList.get(position);
            if (bean == null) {
                return viewType;
            }
            viewType = bean.getViewType();
        }
        return viewType;
    }

    @NonNull
    @Override
    public CommItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CommItemHolder commItemHolder = null;
        if (viewType == 41) {
            ZxLayoutItemVideoChildBinding videoChildBinding = ZxLayoutItemVideoChildBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            VideoInnerItemHolder videoHolder = new VideoInnerItemHolder(videoChildBinding);
            // The callback is read once here, so setting it later does not reach holders already
            // made.
            videoHolder.setCallback(mCallback);
            commItemHolder = videoHolder;
        } else if (viewType == CommItemADBean.TYPE_AD_FIRST) {
            ItemLivingHolderAdBinding livingHolderAdBinding = ItemLivingHolderAdBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            VideoInnerItemAdHolder adHolder = new VideoInnerItemAdHolder(livingHolderAdBinding, mLifecycle);
            adHolder.setNeedBackRefresh(mIsNeedBackRefresh);
            adHolder.setOnAdCloseListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Posted to the card's view so the list swap and redraw run on a later
                    // main-thread pass, not inside the close callback.
                    adHolder.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            showNoAdList();
                        }
                    });
                    return null;
                }
            });
            commItemHolder = adHolder;
        }
        return commItemHolder;
    }

    /**
     * Binding is done in the payload overload below, whose super call reaches this empty method.
     */
    @Override
    public void onBindViewHolder(@NonNull CommItemHolder holder, int position) {
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CommItemHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onAttachedToWindow();
    }

    @Override
    public void onBindViewHolder(@NonNull CommItemHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (mList.isEmpty()) {
            return;
        }
        AdapterItem bean = mList.get(position);
        holder.bindData(bean, payloads);
    }

    public void replace(List<AdapterItem> list) {
        assembleAdList(list);
        notifyDataSetChanged();
    }

    public void setFragmentCallback(FragmentCallback callback) {
        this.mCallback = callback;
    }

    public void showNoAdList() {
        mList = mTotalContentList;
        if (mList.size() > 4) {
            // subList gives a view backed by mTotalContentList. Example: after the close, [v0, ad,
            // v1, v2] becomes [v0, v1, v2, v3].
            mList = mList.subList(0, 4);
        }
        notifyDataSetChanged();
    }
}
