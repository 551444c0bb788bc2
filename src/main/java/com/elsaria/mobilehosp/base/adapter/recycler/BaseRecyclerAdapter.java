/*
 * Base for RecyclerView adapters that keep their rows in a list, inflate every row from one layout
 * and leave binding to subclasses through convert. onCreateViewHolder inflates
 * getLayoutId(viewType) and wraps it in this package's ViewHolder. onBindViewHolder attaches the
 * click handler when a listener is set, then calls convert with the row's item. The list is shared
 * with callers: getData returns it, and setData swaps it and refreshes every row.
 */
package com.elsaria.mobilehosp.base.adapter.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over its own list: one row layout, rows bound through {@link #convert},
 * row clicks reported to an {@link OnItemClickListener}.
 */
public abstract class BaseRecyclerAdapter<T, VH extends ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    protected final int layoutResId;
    protected List<T> data;
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // A null list becomes an empty one, so getItemCount and getItem never see null; a given
        // list is kept by reference, so the caller's later changes show after a notify.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(VH holder, T item);

    /** Layout of a row of the given view type. */
    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return (VH) new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        // The listener is read at bind time, so a listener set later reaches rows only as they are
        // next bound.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, not the bound position, so the
                    // reported position stays right after inserts or removals shift the row.
                    onItemClickListener.onItemClick(BaseRecyclerAdapter.this, v, holder.getAdapterPosition());
                }
            });
        }
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    /** Replaces the rows with the given list (null empties it). */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
