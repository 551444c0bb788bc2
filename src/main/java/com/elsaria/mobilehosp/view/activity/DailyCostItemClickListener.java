/*
 * Handles taps on child rows of the daily-cost expandable list by showing a dialog with the tapped
 * item's name, unit, count, price and sum. The first child of each group is left unhandled. Other
 * rows map to the group's detail list one place earlier, and the dialog's close button is wired
 * only after the dialog is shown.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.model.MzDailyCostDetailList;
import com.elsaria.mobilehosp.logic.model.MzDailyCostList;

class DailyCostItemClickListener implements ExpandableListView.OnChildClickListener {
    final MzDialyCostActivity activity;

    DailyCostItemClickListener(MzDialyCostActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning false leaves the header row to the list's default handling, so no dialog opens
        // for it.
        if (childPosition == 0) {
            return false;
        }

        // Inflated with no parent because the view becomes the dialog's content through setView.
        View view = LayoutInflater.from(activity.activity).inflate(R.layout.dialog_dialy_cost_item, null);
        TextView textItemName = (TextView) view.findViewById(R.id.textItemName);
        TextView textItemUnit = (TextView) view.findViewById(R.id.textItemUnit);
        TextView textChgCount = (TextView) view.findViewById(R.id.textChgCount);
        TextView textChgPrice = (TextView) view.findViewById(R.id.textChgPrice);
        TextView textChgSum = (TextView) view.findViewById(R.id.textChgSum);
        ImageButton btnClose = (ImageButton) view.findViewById(R.id.btnClose);

        // the first child row is the day's header, details start at index 1
        MzDailyCostDetailList dailyCost = activity.dailyCosts.get(groupPosition).getLists().get(childPosition - 1);

        // For example, childPosition 3 in a group shows detail entry 2 of that group's list.
        textItemName.setText(dailyCost.getItemName());
        textItemUnit.setText(dailyCost.getItemUnit());
        textChgCount.setText(dailyCost.getChgCount());
        textChgPrice.setText(dailyCost.getChgPrice());
        textChgSum.setText(dailyCost.getChgSum());

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity.activity);
        builder.setView(view);
        // show() builds and displays the dialog and returns it, and the close button needs that
        // instance to dismiss it.
        android.support.v7.app.AlertDialog dialog = builder.show();

        btnClose.setOnClickListener(new DialogDismissClickListener(this,dialog));

        // True marks the child click as consumed.
        return true;
    }

}
