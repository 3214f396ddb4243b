package com.quatatec.health.holder;

import android.view.View;

import androidx.annotation.NonNull;

public class HealthyAskHolder extends HealthCardHolder {
    public HealthyAskHolder(@NonNull View itemView) {
        super(itemView);
    }
}
