/*
 * Scrolls the bank list to the first row of the side-bar letter being touched.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import com.fenbetor.ylzpayment.sdk.view.sidebar.SideBar;

class SideBarLetterListener implements SideBar.OnLetterChangedListener {
    final BankSelectDialog dialog;

    SideBarLetterListener(BankSelectDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onLetterChanged(String letter) {
        int position;
        // Without an adapter there is no list yet to scroll.
        if(this.dialog.adapter == null) {
            return;
        }

        // The letter's first character is looked up as the section. A result of -1 means no row
        // was found, and the list is left where it is.
        position = this.dialog.adapter.getPositionForSection(letter.charAt(0));
        if(position != -1) {
            this.dialog.listView.setSelection(position);
        }
    }
}
