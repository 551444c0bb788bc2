/*
 * Handles a tap on one row's check box in the prescription list adapter. It records the new state
 * in the fragment's shared checkedMap, clears every other row when a row becomes checked, and then
 * sets the tapped box to the map's value for its position.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxClickListener implements View.OnClickListener {

    final PrstrInfoListFragment.PrstrListAdapter owner;

    final CheckBox checkBox;
    final int position;

    CheckBoxClickListener(PrstrInfoListFragment.PrstrListAdapter owner, CheckBox checkBox, int position) {
        this.owner = owner;
        this.checkBox = checkBox;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The box's state at the moment the click is handled picks the branch: a checked box
        // records the row as unchecked.
        if (checkBox.isChecked()) {
            owner.fragment.checkedMap.put(position, false);
        } else {
            // Example: with four rows and position 2, the map ends as 0 false, 1 false, 2 true, 3
            // false.
            owner.fragment.checkedMap.put(position, true);

            // 单选：选中当前项时取消其他项
            for (int i = 0; i < owner.fragment.prstrList.size(); i++) {
                if (i != position) {
                    owner.fragment.checkedMap.put(i, false);
                }
            }

            // Redraws the list so the other rows' boxes show their cleared entries.
            owner.fragment.listAdapter.notifyDataSetChanged();
        }
        // An entry for position was just put in either branch, so unboxing the Boolean here cannot
        // hit null.
        checkBox.setChecked(owner.fragment.checkedMap.get(position));
    }
}
