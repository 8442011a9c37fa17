package com.dortemex.squirrelsleep.core.ui.recycler;

import android.view.View;

/**
 * One row of a {@link MultiTypeAdapter}. The adapter inflates the layout registered for
 * {@link #getItemType()} and hands the holder and its item view to {@link #onBind}.
 */
public abstract class MultiTypeItem {

    /** The holder this item was last bound to, or null before its first bind. */
    protected BaseViewHolder<? extends MultiTypeItem> viewHolder;

    /** The view type that selects the layout registered with {@link MultiTypeAdapter#addItemType}. */
    public abstract int getItemType();

    /** Subclasses set their views here and call super, which remembers the holder. */
    public <T extends MultiTypeItem> void onBind(BaseViewHolder<T> holder, View view) {
        viewHolder = holder;
    }
}
