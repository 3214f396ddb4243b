// Stand-in for AndroidEventBus (org.simple.eventbus), which no registry serves: only the members
// the app calls, written from its callers.
package org.simple.eventbus;

/** Where a @Subscriber method runs: the main thread, the posting thread, or a background thread. */
public enum ThreadMode {
    MAIN, POST, ASYNC
}
