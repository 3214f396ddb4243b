/*
 * 推荐列表 adapter that keeps its own list of AdapterItems and takes each row's view type from the
 * item itself. Type 4 rows become LifeIndexTabItemHolder, and the two ad types become ad holders
 * whose close callback removes that ad from the list. replaceData swaps in new contents and
 * showNoAdList drops one item, and both then refresh every row. All binding happens in the
 * overload that takes payloads.
 */
package com.quatatec.lifeindex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.comm.common_res.entity.CommItemADBean;
import com.comm.common_res.holder.CommItemHolder;
import com.quatatec.lifeindex.databinding.ViewLifeHolderItemAdLayoutBinding;
import com.quatatec.lifeindex.holder.LifeIndexTabItemAdHolder;
import com.quatatec.lifeindex.holder.LifeIndexTabItemHolder;
import com.quatatec.zuilaidian.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.AdapterItem;

/**
 * 推荐列表的适配
 */
public class LifeIndextRootAdapter extends RecyclerView.Adapter<CommItemHolder> {

    public final Lifecycle mLifecycle;
    public Context mContext;
    /**
     * Created empty in the constructor and only changed in place, so entries from callers are
     * copied into it and their lists are not kept.
     */
    public List<AdapterItem> recommendDataList;

    public LifeIndextRootAdapter(Context mContext, Lifecycle lifecycle) {
        this.mLifecycle = lifecycle; //关联生命周期
        this.mContext = mContext;
        recommendDataList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return recommendDataList == null ? 0 : recommendDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A negative position maps to type 0. With an empty list or a null item, the position
        // itself is used as the type; for example, position 3 of an empty list gives type 3.
        if (position<0){
            return 0;
        }
        if (recommendDataList != null && recommendDataList.size()>0){
            AdapterItem adapterItem = recommendDataList.get(position);
            if (adapterItem == null){
                return position;
            }else {
                return adapterItem.getViewType();
            }
        }
        return position;
    }

    public void replaceData(List<AdapterItem> recommendContentList) {
        this.recommendDataList.clear();
        this.recommendDataList.addAll(recommendContentList);
        this.notifyDataSetChanged();
    }

    /**
     * A null result returns without a refresh. Otherwise the first equal entry, if there is one,
     * is removed and every row is redrawn.
     */
    public void showNoAdList(AdapterItem result) {
        if (result == null){
            return;
        }
        this.recommendDataList.remove(result);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CommItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CommItemHolder holder = null;
        if (viewType == 4) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.life_index_adapter_item_layout, null);
            holder =         new LifeIndexTabItemHolder(view);
        } else if (viewType == CommItemADBean.TYPE_AD_FIRST||viewType == CommItemADBean.TYPE_AD_SECOND){
            ViewLifeHolderItemAdLayoutBinding bind = ViewLifeHolderItemAdLayoutBinding.bind(
                    LayoutInflater.from(mContext).inflate(R.layout.view_life_holder_item_ad_layout, null));
            LifeIndexTabItemAdHolder medicalItemAdHolder = new LifeIndexTabItemAdHolder(bind, mLifecycle);
            holder = medicalItemAdHolder;
            medicalItemAdHolder.setOnAdCloseListener(new Function1<AdapterItem, Unit>() {
                @Override
                public Unit invoke(AdapterItem itemBean) {
                    // The removal is posted to the ad view's message queue, so it runs after the
                    // close callback has returned rather than inside it.
                    medicalItemAdHolder.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            showNoAdList(itemBean);
                        }
                    });
                    return null;
                }
            });
        }
        return holder;
    }

    /**
     * Left empty: the payload overload below does the binding, and its super call ends up here.
     */
    @Override
    public void onBindViewHolder(@NonNull CommItemHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull CommItemHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        // Skips binding when the list is empty; otherwise the position indexes straight into this
        // list, whose size getItemCount reports.
        if (recommendDataList != null && !recommendDataList.isEmpty()) {
            AdapterItem itemBean = recommendDataList.get(position);
            holder.bindData(itemBean, payloads);
        }
    }

}
