package com.elsaria.mobilehosp.ui.recycler.adapter;

import android.util.SparseIntArray;

import com.elsaria.mobilehosp.base.adapter.recycler.BaseRecyclerAdapter;
import com.elsaria.mobilehosp.base.adapter.recycler.ViewHolder;
import com.elsaria.mobilehosp.ui.recycler.adapter.entity.BaseListModel;
import com.elsaria.mobilehosp.ui.recycler.adapter.entity.MultiItemType;

import java.util.List;

/**
 * Recycler adapter whose rows pick their layout by {@link MultiItemType#getItemType()}; a group
 * row ({@link BaseListModel}) expands by inserting its sub rows after itself.
 */
public abstract class MultiTypeAdapter<T extends MultiItemType, VH extends ViewHolder> extends BaseRecyclerAdapter<T, VH> {
    protected static final String TAG = MultiTypeAdapter.class.getSimpleName();

    private final SparseIntArray layouts = new SparseIntArray();

    public MultiTypeAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    /** Shows the sub rows of the group at the position; returns how many were inserted. */
    @SuppressWarnings("unchecked")
    public int expand(int position, boolean animate) {
        if (!(getItem(position) instanceof BaseListModel)) {
            return 0;
        }
        BaseListModel<T> group = (BaseListModel<T>) getItem(position);
        if (group.isExpanded()) {
            return 0;
        }
        List<T> subItems = group.getSubItems();
        data.addAll(position + 1, subItems);
        group.setExpanded(true);
        notifyItemChanged(position);
        if (animate) {
            notifyItemRangeInserted(position + 1, subItems.size());
        } else {
            notifyDataSetChanged();
        }
        return subItems.size();
    }

    /** Hides the sub rows of the group at the position; returns how many were removed. */
    @SuppressWarnings("unchecked")
    public int collapse(int position, boolean animate) {
        if (!(getItem(position) instanceof BaseListModel)) {
            return 0;
        }
        BaseListModel<T> group = (BaseListModel<T>) getItem(position);
        if (!group.isExpanded()) {
            return 0;
        }
        int count = group.getSubItems().size();
        data.subList(position + 1, position + 1 + count).clear();
        group.setExpanded(false);
        notifyItemChanged(position);
        if (animate) {
            notifyItemRangeRemoved(position + 1, count);
        } else {
            notifyDataSetChanged();
        }
        return count;
    }
}
