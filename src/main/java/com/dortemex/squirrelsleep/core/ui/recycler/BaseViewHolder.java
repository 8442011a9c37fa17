/*
 * Caches a row's child views by id in a SparseArray so that the typed setters find each view with
 * findViewById only once per holder. Because RecyclerView reuses a holder for many items, one
 * lookup serves every later bind of the same item view.
 */
package com.dortemex.squirrelsleep.core.ui.recycler;

import android.graphics.Bitmap;
import android.text.Spannable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder of a {@link MultiTypeAdapter} row; child views are looked up once and kept.
 */
public class BaseViewHolder<T extends MultiTypeItem> extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * A lookup that finds nothing stores null, and SparseArray.get treats that as absent, so a
     * missing id is searched again on each call.
     */
    public View getView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /**
     * The cast is unchecked because of erasure, so a wrong V fails with ClassCastException at the
     * caller's assignment, not here.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(@IdRes int id) {
        return (V) getView(id);
    }

    /**
     * The view must be a TextView; another type throws ClassCastException, as does the ImageView
     * cast below.
     */
    public void setText(@IdRes int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setSpannableText(@IdRes int id, Spannable text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setImageBitmap(@IdRes int id, Bitmap bitmap) {
        ((ImageView) getView(id)).setImageBitmap(bitmap);
    }

    /** Shows the view, or takes it out of the layout (GONE). */
    public void setVisible(@IdRes int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnClickListener(@IdRes int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
}
