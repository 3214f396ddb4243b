/*
 * Shows up to six life index cards in a RecyclerView, where ad cards may take the place of the
 * second and fifth items. replace runs assembleAdList, which swaps in each ad whose slot is open,
 * remembers the item it displaced, trims to six rows and then redraws. Item type 5, which
 * LivingEntity reports, gets a content holder and both ad types get ad holders. When an ad card
 * closes, notify puts the displaced item back into its slot before the redraw.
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
import com.pelvivel.jk.weather.databinding.ZxLayoutItemLivingChildBinding;
import com.pelvivel.jk.weather.main.holder.living.LivingInnerItemAdHolder;
import com.pelvivel.jk.weather.main.holder.living.LivingInnerItemHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.AdapterItem;
import unnamed.AdManager;

public class LivingTabAdapter extends RecyclerView.Adapter<CommItemHolder> {
    public List<AdapterItem> mList = new ArrayList<>();
    public List<AdapterItem> mTotalContentList = new ArrayList<>();
    public final boolean mIsNeedBackRefresh;
    public final Lifecycle mLifecycle;
    /**
     * Item displaced from index 1 by the first ad, put back when that ad closes.
     */
    public AdapterItem mOneItemBean;
    /**
     * Item displaced from index 4 by the second ad.
     */
    public AdapterItem mSecondItemBean;

    public String adPosition;

    public String getAdPosition() {
        return adPosition;
    }

    public LivingTabAdapter(boolean isNeedBackRefresh, Lifecycle lifecycle) {
        this.mIsNeedBackRefresh = isNeedBackRefresh;
        this.mLifecycle = lifecycle;
    }


    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    /**
     * 组装数据
     */
    public void assembleAdList(List<AdapterItem> list) {
        mTotalContentList.clear();
        mTotalContentList.addAll(list);
        // The size checks make sure index 1 and index 4 exist before they are replaced; replacing
        // keeps the list length unchanged.
        if (list.size() > 1) {
            if (AdManager.getInstance().isAdOpen("feixing_weather_life_card1")) {
                mOneItemBean = list.set(1, new CommItemADBean("feixing_weather_life_card1", CommItemADBean.TYPE_AD_FIRST));
            }
        }
        if (list.size() > 4) {
            if (AdManager.getInstance().isAdOpen("feixing_weather_life_card2")) {
                // Example: items i0 to i7 with both slots open become [i0, ad1, i2, i3, ad2, i5,
                // i6, i7], with i1 and i4 saved; the first six are shown.
                mSecondItemBean = list.set(4, new CommItemADBean("feixing_weather_life_card2", CommItemADBean.TYPE_AD_SECOND));
            }
        }
        if (list.size() > 6) {
            mList = new ArrayList<AdapterItem>(list.subList(0, 6));
        } else {
            // Six items or fewer: the caller's list object is shown directly, so the ads set above
            // live in it.
            mList = list;
        }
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
        if (viewType == 5) {
            ZxLayoutItemLivingChildBinding childBinding = ZxLayoutItemLivingChildBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            commItemHolder = new LivingInnerItemHolder(childBinding);
        } else if (viewType == CommItemADBean.TYPE_AD_FIRST || viewType == CommItemADBean.TYPE_AD_SECOND) {
            ItemLivingHolderAdBinding livingHolderAdBinding = ItemLivingHolderAdBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            LivingInnerItemAdHolder adHolder = new LivingInnerItemAdHolder(livingHolderAdBinding, mLifecycle);
            adHolder.setNeedBackRefresh(mIsNeedBackRefresh);
            adHolder.setOnAdCloseListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Posted so the list change and redraw run on a later main-thread pass rather
                    // than inside the close callback.
                    adHolder.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            showNoAdList(viewType);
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

    public void showNoAdList(int viewType) {
        notify(mList, viewType);
        notifyDataSetChanged();
    }

    public void notify(List<AdapterItem> stringList, int viewType) {
        // Writes into the given list itself. Example: closing the second ad turns [i0, ad1, i2,
        // i3, ad2, i5] into [i0, ad1, i2, i3, i4, i5].
        if (CommItemADBean.TYPE_AD_FIRST == viewType && mOneItemBean != null) {
            stringList.set(1, mOneItemBean);
        }
        if (CommItemADBean.TYPE_AD_SECOND == viewType && mSecondItemBean != null) {
            stringList.set(4, mSecondItemBean);
        }
        // Trims only when the given list is longer than six; the shown list passed from
        // showNoAdList already holds six or fewer.
        if (stringList.size() > 6) {
            mList = new ArrayList<AdapterItem>(stringList.subList(0, 6));
        }
    }
}
