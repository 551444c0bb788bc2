/*
 * Opens the order detail screen for one row of the prescription list, passing that row's PrstrNo
 * as an extra.
 */
package com.elsaria.mobilehosp.view.fragment;

import android.content.Intent;
import android.view.View;

import com.elsaria.mobilehosp.view.activity.OrderDetActivity;

class OrderDetailClickListener implements View.OnClickListener {
    final PrstrInfoListFragment.PrstrListAdapter owner;
    final int position;

    OrderDetailClickListener(PrstrInfoListFragment.PrstrListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Uses the owning fragment's context and its startActivity, so the fragment has to be
        // attached when the row is tapped.
        Intent intent = new Intent(owner.fragment.context, OrderDetActivity.class);
        // position is fixed when the listener is built, so at click time it must still index the
        // same item in prstrList.
        intent.putExtra("PrstrNo", owner.fragment.prstrList.get(position).getPrstrNo());
        owner.fragment.startActivity(intent);
    }
}
