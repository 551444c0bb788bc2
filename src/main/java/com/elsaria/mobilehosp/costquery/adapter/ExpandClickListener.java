/*
 * Click handler for a level-1 cost group row. Each click toggles the row through the adapter,
 * collapsing it if its data says expanded and expanding it otherwise.
 */
package com.elsaria.mobilehosp.costquery.adapter;

import android.util.Log;
import android.view.View;

import com.elsaria.mobilehosp.base.adapter.recycler.ViewHolder;
import com.elsaria.mobilehosp.logic.model.OnlineCostQueryData;

class ExpandClickListener implements View.OnClickListener {
    final ExpandableCostAdapter adapter;
    final ViewHolder holder;
    final OnlineCostQueryData data;

    ExpandClickListener(ExpandableCostAdapter adapter, ViewHolder holder, OnlineCostQueryData data) {
        this.adapter = adapter;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so it is the holder's current place in the list, not
        // its place at bind time. It can be -1 (NO_POSITION) when the holder is unbound, and that
        // value is passed on unchanged.
        int pos = holder.getAdapterPosition();
        Log.d(ExpandableCostAdapter.getLogTag(), "Level 1 item pos: " + pos);
        if (data.isExpanded()) {
            adapter.collapse(pos, false);
        } else {
            adapter.expand(pos, false);
        }
    }
}
