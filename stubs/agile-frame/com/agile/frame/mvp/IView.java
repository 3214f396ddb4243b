// Stand-in for the com.agile.frame MVP framework (the maker's internal fork of MVPArms), which no
// registry serves: only the members the app calls, written from its callers.
package com.agile.frame.mvp;

import androidx.annotation.NonNull;

/** A view of the MVP framework. The app's views override the calls they show. */
public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showMessage(@NonNull String message) {
    }

    default void killMyself() {
    }
}
