/*
 * Shows a dialog with one cost item's name, unit, count, price and sum when a child row of the
 * daily cost list is clicked. The item comes from ZyDialyCostActivity.dailyCosts, indexed by the
 * clicked group and by the child position minus one. The dialog's close button is wired to
 * ItemDialogCloseListener with the dialog that is shown.
 */
package com.elsaria.mobilehosp.view.activity;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.logic.model.MzDailyCostDetailList;
import com.elsaria.mobilehosp.logic.model.MzDailyCostList;

class DailyCostChildClickListener implements ExpandableListView.OnChildClickListener {

    final ZyDialyCostActivity activity;

    DailyCostChildClickListener(ZyDialyCostActivity zyDialyCostActivity) {
        this.activity = zyDialyCostActivity;
    }



    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        // Child 0 maps to no entry in getLists, because entries are read at childPosition - 1.
        // Returning false leaves that click to the list's default handling.
        if (childPosition == 0) {
            return false;
        }
        LayoutInflater mInflater= LayoutInflater.from(activity.activity);
        View dialogView = mInflater.inflate(R.layout.dialog_dialy_cost_item, null);
        TextView trItemName = (TextView) dialogView.findViewById(R.id.textItemName);
        TextView trItemUnit = (TextView) dialogView.findViewById(R.id.textItemUnit);
        TextView trChgCount = (TextView) dialogView.findViewById(R.id.textChgCount);
        TextView trChgPrice = (TextView) dialogView.findViewById(R.id.textChgPrice);
        TextView trChgSum = (TextView) dialogView.findViewById(R.id.textChgSum);
        ImageButton btnClose = (ImageButton) dialogView.findViewById(R.id.btnClose);

        MzDailyCostList mzDailyCostList = activity.dailyCosts.get(groupPosition);
        // Child 1 reads list entry 0, child 2 reads entry 1, and so on.
        MzDailyCostDetailList mzDailyCostDetailList = mzDailyCostList.getLists().get(childPosition - 1);
        trItemName.setText(mzDailyCostDetailList.getItemName());
        trItemUnit.setText(mzDailyCostDetailList.getItemUnit());
        trChgCount.setText(mzDailyCostDetailList.getChgCount());
        trChgPrice.setText(mzDailyCostDetailList.getChgPrice());
        trChgSum.setText(mzDailyCostDetailList.getChgSum());

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity.activity);
        alertDialog.setView(dialogView);

        // show builds and displays the dialog and returns it, so the close listener below
        // dismisses exactly this instance.
        AlertDialog dialog = alertDialog.show();
        // The listener can only be attached after show, because it needs the dialog that show
        // returns.
        btnClose.setOnClickListener(new ItemDialogCloseListener(this, dialog));

        // Returning true marks the click as handled, so the list does nothing more with it.
        return true;
    }
}
