package com.quatatec.health.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public class HealthTopHolder extends HealthCardHolder {
    public HealthTopHolder(Context context, @NonNull View itemView) {
        super(itemView);
        mContext = context;
    }
}
