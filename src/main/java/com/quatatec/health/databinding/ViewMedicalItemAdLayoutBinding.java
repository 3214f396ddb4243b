package com.quatatec.health.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.quatatec.zuilaidian.R;

/** The views of view_medical_item_ad_layout, as data binding would make them. */
public class ViewMedicalItemAdLayoutBinding {
    public final View root;
    public final FrameLayout adContainer;

    private ViewMedicalItemAdLayoutBinding(View root) {
        this.root = root;
        adContainer = root.findViewById(R.id.item_ad_container);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    public static ViewMedicalItemAdLayoutBinding bind(View view) {
        return new ViewMedicalItemAdLayoutBinding(view);
    }
}
