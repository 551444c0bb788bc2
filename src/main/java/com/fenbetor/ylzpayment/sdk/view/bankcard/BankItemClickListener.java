/*
 * Turns a tap on a bank row into a map of name, id and imageUrl. It hands the map to the select
 * dialog's callback and then hides the dialog.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.view.View;
import android.widget.AdapterView;

import com.fenbetor.ylzpayment.sdk.bean.bank.BankItem;

import java.util.HashMap;
import java.util.Map;

class BankItemClickListener implements AdapterView.OnItemClickListener {
    final BankSelectDialog dialog;

    BankItemClickListener(BankSelectDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, String> bankData = new HashMap<String, String>();
        bankData.put("name", ((BankItem)this.dialog.adapter.getItem(position)).getBankName());
        bankData.put("id", ((BankItem)this.dialog.adapter.getItem(position)).getBankCode());
        bankData.put("imageUrl", ((BankItem)this.dialog.adapter.getItem(position)).getBankImageUrl());
        // The callback runs before closeDialog, so it gets the result while the picker is still
        // showing.
        this.dialog.callback.onResult(bankData);
        this.dialog.closeDialog();
    }
}
