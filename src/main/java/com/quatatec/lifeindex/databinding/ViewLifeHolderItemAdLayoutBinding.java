/*
 * Wraps an inflated ad row and keeps its ad container, which is looked up once by id when bind is
 * called; the ad holder takes both the root and the container from here.
 */
package com.quatatec.lifeindex.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.quatatec.zuilaidian.R;

/** The views of view_life_holder_item_ad_layout, as data binding would make them. */
public class ViewLifeHolderItemAdLayoutBinding {
    public final View root;
    public final FrameLayout adContainer;

    private ViewLifeHolderItemAdLayoutBinding(View root) {
        this.root = root;
        // findViewById returns null when the view has no such id, and adContainer then stays null.
        adContainer = root.findViewById(R.id.item_ad_container);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    public static ViewLifeHolderItemAdLayoutBinding bind(View view) {
        return new ViewLifeHolderItemAdLayoutBinding(view);
    }
}
