package com.quatatec.health.holder;

import android.view.View;

import androidx.annotation.NonNull;

public class HealthLunarCalendarHolder extends HealthCardHolder {
    public HealthLunarCalendarHolder(@NonNull View itemView) {
        super(itemView);
    }
}
