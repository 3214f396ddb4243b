// Stand-in for the com.agile.frame MVP framework (the maker's internal fork of MVPArms), which no
// registry serves: only the members the app calls, written from its callers.
package com.agile.frame.integration.lifecycle;

import com.trello.rxlifecycle2.android.FragmentEvent;

/** A fragment that receives its FragmentEvents from the framework's fragment callbacks. */
public interface FragmentLifecycleable extends Lifecycleable<FragmentEvent> {
}
