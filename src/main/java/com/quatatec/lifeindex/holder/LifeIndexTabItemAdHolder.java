/*
 * An ad row of the index grid, built from its view binding, whose root and ad container go to the
 * common ad holder. When the ad closes, its bean is handed to a listener set from outside so the
 * list can drop that row.
 */
package com.quatatec.lifeindex.holder;

import androidx.lifecycle.Lifecycle;

import com.comm.common_res.entity.CommItemADBean;
import com.comm.common_res.holder.CommAdItemHolder;
import com.quatatec.lifeindex.databinding.ViewLifeHolderItemAdLayoutBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.AdapterItem;

/** An ad row of the index grid; closed, it hands its item to the list to drop. */
public class LifeIndexTabItemAdHolder extends CommAdItemHolder {
    public final Lifecycle mLifecycle;
    public Function1<AdapterItem, Unit> onAdCloseListener;

    public LifeIndexTabItemAdHolder(ViewLifeHolderItemAdLayoutBinding binding, Lifecycle lifecycle) {
        super(binding.getRoot(), binding.adContainer);
        this.mLifecycle = lifecycle;
    }

    public void setOnAdCloseListener(Function1<AdapterItem, Unit> listener) {
        this.onAdCloseListener = listener;
    }

    @Override
    protected void onAdClosed(CommItemADBean bean) {
        // With no listener set, the close is not passed on from here.
        if (onAdCloseListener != null) {
            onAdCloseListener.invoke(bean);
        }
    }
}
