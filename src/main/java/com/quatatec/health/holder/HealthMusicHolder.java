package com.quatatec.health.holder;

import com.comm.common_res.holder.CommItemHolder;
import com.quatatec.health.bean.HealthItemBean;
import com.quatatec.health.databinding.ViewHealthMusicBinding;

import java.util.List;

/** The relaxing-music card. */
public class HealthMusicHolder extends CommItemHolder<HealthItemBean> {
    public final ViewHealthMusicBinding binding;

    public HealthMusicHolder(ViewHealthMusicBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bindData(HealthItemBean bean, List<Object> payloads) {
        binding.healthMusicTitle.setText(bean.title);
        binding.healthMusicName.setText(bean.content);
    }
}
