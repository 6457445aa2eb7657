/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad:BaseRecyclerViewAdapterHelper, not served): AbstractExpandableItem, the
   base of an item that sits at a level of an expandable list (the app's GameHistory). */
package com.chad.library.adapter.base.entity;

/**
 * The library version also keeps sub-items and the expanded state.
 */
public abstract class AbstractExpandableItem<T> {
    public abstract int getLevel();
}
