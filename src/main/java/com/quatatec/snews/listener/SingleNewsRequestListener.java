package com.quatatec.snews.listener;

/** Told by the news module when a single news list has been requested (the module is not in the tree). */
public interface SingleNewsRequestListener {
}
