package com.quatatec.health.holder;

import androidx.lifecycle.Lifecycle;

import com.comm.common_res.entity.CommItemADBean;
import com.comm.common_res.holder.CommAdItemHolder;
import com.quatatec.health.databinding.ViewMedicalItemAdLayoutBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** An ad row of the medical list. */
public class HealthMedicalItemAdHolder extends CommAdItemHolder {
    public final Lifecycle mLifecycle;
    public Function0<Unit> onAdCloseListener;

    public HealthMedicalItemAdHolder(ViewMedicalItemAdLayoutBinding binding, Lifecycle lifecycle) {
        super(binding.getRoot(), binding.adContainer);
        this.mLifecycle = lifecycle;
    }

    public void setOnAdCloseListener(Function0<Unit> listener) {
        this.onAdCloseListener = listener;
    }

    @Override
    protected void onAdClosed(CommItemADBean bean) {
        if (onAdCloseListener != null) {
            onAdCloseListener.invoke();
        }
    }
}
