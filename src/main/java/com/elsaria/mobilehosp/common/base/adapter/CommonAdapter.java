/*
 * ListView base adapter whose rows live in its own list, which every mutator changes in place and
 * follows with notifyDataSetChanged. getView asks ViewHolder.get for a holder, inflating a row
 * only when the ListView offers no recycled view. It then lets the subclass fill the holder
 * through convert and returns the holder's root view.
 */
package com.elsaria.mobilehosp.common.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter that holds its own rows and binds each one through {@link #convert} on a
 * {@link ViewHolder} built from one row layout.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    public final Context context;
    protected final LayoutInflater inflater;
    protected final int layoutId;
    /**
     * Owned by the adapter: setData and addAll copy the caller's elements in, so later changes to
     * the caller's list do not reach the rows, while getData hands out this list itself.
     */
    protected final List<T> datas = new ArrayList<>();

    public CommonAdapter(Context context, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    protected abstract void convert(ViewHolder holder, T item);

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public List<T> getData() {
        return datas;
    }

    /** Replaces the rows; null leaves the list empty. */
    public void setData(List<T> data) {
        datas.clear();
        if (data != null) {
            datas.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Appends the rows; null adds nothing. */
    public void addAll(List<T> data) {
        if (data != null) {
            datas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void add(T item) {
        datas.add(item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Removes by index; an out-of-range position throws IndexOutOfBoundsException before any
        // refresh.
        datas.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }
}
