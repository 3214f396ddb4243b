// Stand-in for the com.agile.frame MVP framework (the maker's internal fork of MVPArms), which no
// registry serves: only the members the app calls, written from its callers.
package com.agile.frame.utils;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public final class ThirdViewUtil {
    private ThirdViewUtil() {
    }

    /** Binds the target's ButterKnife fields and listeners to the views under the given view. */
    public static Unbinder bindTarget(Object target, View view) {
        return ButterKnife.bind(target, view);
    }
}
