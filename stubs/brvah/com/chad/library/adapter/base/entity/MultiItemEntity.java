// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (BRVAH), which no registry serves (JitPack
// only): a RecyclerView adapter that inflates one layout per item type and binds items through
// convert(), with item and child click listeners. Only the members the apps call.
package com.chad.library.adapter.base.entity;

/** An item that names its own view type. */
public interface MultiItemEntity {
    int getItemType();
}
