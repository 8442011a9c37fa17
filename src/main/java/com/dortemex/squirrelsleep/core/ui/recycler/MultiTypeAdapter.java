/*
 * Maps each item's view type to a layout registered by addItemType, inflates that layout into a
 * BaseViewHolder when RecyclerView asks for a new holder, and lets the item at each position fill
 * the holder through onBind. Types must be registered before the first layout pass, because a type
 * with no registered layout throws when its first holder is created. The item list is copied on
 * construction and in setItems, and one optional click listener is attached during binding.
 */
package com.dortemex.squirrelsleep.core.ui.recycler;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over items of several view types: each type is given its layout with
 * {@link #addItemType}, and each row is bound by its own item.
 */
public class MultiTypeAdapter<T extends MultiTypeItem> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    /** Called with the clicked row view and its adapter position. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Missing keys read as 0, which is never a valid resource id, so 0 marks a type with no
     * layout.
     */
    private final SparseIntArray layouts = new SparseIntArray();
    protected List<T> mDataList;
    private OnItemClickListener itemClickListener;

    public MultiTypeAdapter(List<T> items) {
        mDataList = new ArrayList<>(items);
    }

    public void addItemType(int viewType, @LayoutRes int layoutId) {
        layouts.put(viewType, layoutId);
    }

    /**
     * Returns the adapter's own list; changes made through it show only after a notify call.
     */
    public List<T> getItems() {
        return mDataList;
    }

    /** Replaces all rows. */
    public void setItems(List<? extends T> items) {
        mDataList = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).getItemType();
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = layouts.get(viewType, 0);
        if (layoutId == 0) {
            throw new IllegalStateException("no layout registered for view type " + viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new BaseViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        if (itemClickListener != null) {
            // Reads the position at click time, because a recycled holder may now show another
            // row; NO_POSITION means the row is being removed or a layout is pending.
            holder.itemView.setOnClickListener(v -> {
                int clicked = holder.getAdapterPosition();
                if (clicked != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(v, clicked);
                }
            });
        }
        mDataList.get(position).onBind(holder, holder.itemView);
    }
}
