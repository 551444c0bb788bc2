/*
 * Base adapter for route step lists. Each subclass says how one step reads and how long it is, and
 * getView puts both into one recycled row layout, with the length formatted by RouteFormatUtil.
 * The list is fixed when the adapter is built.
 */
package com.elsaria.mobilehosp.amap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.amap.util.RouteFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps of a route as rows of instruction and distance.
 */
abstract class StepAdapter<T> extends BaseAdapter {
    final Context context;
    final List<T> steps;

    StepAdapter(Context context, List<T> steps) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.steps = steps == null ? new ArrayList<T>() : steps;
    }

    abstract String instruction(T step);

    abstract float distance(T step);

    @Override
    public int getCount() {
        return steps.size();
    }

    @Override
    public T getItem(int position) {
        return steps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_route_step, parent, false);
        }
        // The length is cut to whole metres before formatting, so 999.7 shows "999米".
        T step = getItem(position);
        ((TextView) convertView.findViewById(R.id.textStepInstruction)).setText(instruction(step));
        ((TextView) convertView.findViewById(R.id.textStepDistance))
                .setText(RouteFormatUtil.formatDistance((int) distance(step)));
        return convertView;
    }
}
