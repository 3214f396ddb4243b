// Stand-in for the com.agile.frame MVP framework (the maker's internal fork of MVPArms), which no
// registry serves: only the members the app calls, written from its callers.
package com.agile.frame.mvp;

/** A presenter of the MVP framework; its screen destroys it with itself. */
public interface IPresenter {
    void onDestroy();
}
