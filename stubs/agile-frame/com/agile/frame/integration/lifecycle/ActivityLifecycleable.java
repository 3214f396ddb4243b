// Stand-in for the com.agile.frame MVP framework (the maker's internal fork of MVPArms), which no
// registry serves: only the members the app calls, written from its callers.
package com.agile.frame.integration.lifecycle;

import com.trello.rxlifecycle2.android.ActivityEvent;

/** An activity that receives its ActivityEvents from the framework's activity callbacks. */
public interface ActivityLifecycleable extends Lifecycleable<ActivityEvent> {
}
