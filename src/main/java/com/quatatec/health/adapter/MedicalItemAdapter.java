/*
 * Shows the medical recommendation list, mixing article items and ad items in one list of
 * AdapterItems whose own view types pick the holder. Data arrives through addAdapterList, which
 * appends, or replaceAdapterList, which swaps the whole content; both refresh the full list. When
 * an ad holder reports that it was closed, a posted task removes every ad item through
 * showNoAdList.
 */
package com.quatatec.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.comm.common_res.entity.CommItemADBean;
import com.comm.common_res.holder.CommItemHolder;
import com.quatatec.health.databinding.ViewMedicalItemAdLayoutBinding;
import com.quatatec.health.holder.HealthMedicalItemAdHolder;
import com.quatatec.health.holder.HealthMedicalItemHolder;
import com.quatatec.health.holder.HealthMedicalItemNoImgHolder;
import com.quatatec.health.mdl.MedicalRecommendDataBean;
import com.quatatec.zuilaidian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.AdapterItem;

public class MedicalItemAdapter extends RecyclerView.Adapter<CommItemHolder> {

    /**
     * This lifecycle is passed to each ad holder the adapter creates.
     */
    public final Lifecycle mLifecycle;

    public List<AdapterItem> recommendDataList;
    public MedicalRecommendDataBean replaceData;
    public Context mContext;
    public CommItemADBean tempAdBean;
    public int adPosition = 2;
    public Map<Integer, MedicalRecommendDataBean> replaceMap = new HashMap<>();

    public MedicalItemAdapter(Context context, Lifecycle lifecycle) {
        this.mLifecycle = lifecycle;
        mContext = context;
        recommendDataList = new ArrayList<>();
    }

    /**
     * A null list makes this call do nothing. Otherwise the new items are appended after the
     * existing ones.
     */
    public void addAdapterList(List<MedicalRecommendDataBean> dataBeanList) {
        if (recommendDataList == null || dataBeanList == null){
            return;
        }
        assembleAdList(dataBeanList);
        notifyDataSetChanged();
    }

    /**
     * 追加广告数据处理
     */
    public void assembleAdList(List<MedicalRecommendDataBean> dataBeanList) {
        int fd = recommendDataList.size();
        recommendDataList.addAll(dataBeanList);
    }

    /**
     * This does not notify the adapter, so a refresh such as addAdapterList must follow for the
     * screen to match.
     */
    public void clearDataList() {
        if (recommendDataList != null) {
            recommendDataList.clear();
        }
    }

    /**
     * 展示无广告状态
     */
    public void showNoAdList() {
        // The loop walks from the end so that removing index i leaves the indices below it
        // unchanged. With ads at 2 and 5, removing 5 first keeps 2 valid.
        for (int i = recommendDataList.size() - 1; i >= 0; i--) {
            AdapterItem bean = recommendDataList.get(i);
            if (bean instanceof CommItemADBean) {
                recommendDataList.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return recommendDataList == null ? 0 : recommendDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With no items, or a null item at the position, the position itself is returned as the
        // type.
        int viewType = position;
        if (position < 0) {
            return 0;
        }
        if (recommendDataList == null || recommendDataList.size() <= 0) {
            return viewType;
        }
        AdapterItem adapterItem = recommendDataList.get(position);
        if (adapterItem == null) {
            return viewType;
        }
        viewType = adapterItem.getViewType();

        return viewType;
    }

    @NonNull
    @Override
    public CommItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CommItemHolder viewHolder = null;
        // Types 6, 4 and the first-ad type each get their own layout and holder. Any other type
        // leaves viewHolder null, and that null is returned.
        if (viewType == 6) {
            // With a null parent, the root view's layout_ attributes from the XML are not applied.
            View view = LayoutInflater.from(mContext).inflate(R.layout.healthy_medical_item_no_img_layout, null);
            viewHolder = new HealthMedicalItemNoImgHolder(view); //新闻item

        } else if (viewType == 4) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.healthy_medical_item_layout, null);
            viewHolder = new HealthMedicalItemHolder(view); //新闻item

        } else if (viewType == CommItemADBean.TYPE_AD_FIRST) {
            ViewMedicalItemAdLayoutBinding dataBinding = ViewMedicalItemAdLayoutBinding.bind(
                    LayoutInflater.from(mContext).inflate(R.layout.view_medical_item_ad_layout, null)
            );
            HealthMedicalItemAdHolder medicalItemAdHolder = new HealthMedicalItemAdHolder(dataBinding,mLifecycle);
            medicalItemAdHolder.setOnAdCloseListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Posting runs the removal after the close callback returns, instead of
                    // changing the list and notifying from inside it.
                    medicalItemAdHolder.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            showNoAdList();
                        }
                    });
                    return null;
                }
            });
            viewHolder = medicalItemAdHolder;
        }

        return viewHolder;
    }

    /**
     * This method is empty because the payload overload below does the binding, and its super call
     * lands here.
     */
    @Override
    public void onBindViewHolder(@NonNull CommItemHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull CommItemHolder viewHolder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(viewHolder, position, payloads);
        if (recommendDataList == null || recommendDataList.isEmpty()){
            return;
        }
        AdapterItem adapterItem = recommendDataList.get(position);
        viewHolder.bindData(adapterItem,payloads);
    }

    /**
     * Unlike addAdapterList, this drops the current items, ads included, before adding the new
     * list.
     */
    public void replaceAdapterList(List<MedicalRecommendDataBean> dataBeanList) {
        if (recommendDataList == null || dataBeanList == null){
            return;
        }
        recommendDataList.clear();
        recommendDataList.addAll(dataBeanList);
        notifyDataSetChanged();
    }

}
