// Replaces BaseRecyclerViewAdapterHelper 2.x (com.chad.library) MultiItemEntity: own code, written from its callers.
package com.chad.library.adapter.base.entity;

/** An item that tells a multi-type adapter which row layout it takes. */
public interface MultiItemEntity {
    int getItemType();
}
