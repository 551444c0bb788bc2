/*
 * Applies the card picked in the detail page's card dialog. Index 0 means booking without a card:
 * a notice dialog is shown, the card number is cleared, the cost is set to "0元", and mzCard and
 * hospId are reset. Any other index reads fragment.cards at that same index. It shows the card and
 * ID numbers, starts loadMzCardInfo for the card, and shows the team's registration fee as the
 * cost.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.elsaria.mobilehosp.logic.model.Card;
import com.elsaria.mobilehosp.logic.utils.CommonUtils;

class CardSelectListener implements DialogInterface.OnClickListener {
    CardSelectListener(CardListClickListener listener) {
        this.cardListListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The first entry stands for booking without a card
        if (i == 0) {
            AlertDialog.Builder dlg = new AlertDialog.Builder(cardListListener.fragment.activity);
            dlg.setTitle("温馨提示：");
            dlg.setMessage("无卡预约只提供咨询服务！");
            dlg.setNegativeButton("我知道了", new DialogDismissListener(this));
            dlg.create().show();

            cardListListener.fragment.textMzCard.setText("");
            cardListListener.fragment.textCost.setText("0元");
            cardListListener.fragment.mzCard = "";
            cardListListener.fragment.hospId = "";
        } else {
            // cards.get(i) uses the dialog index directly, so cards needs an entry at every index
            // the dialog can offer, including a placeholder at 0.
            cardListListener.fragment.textMzCard.setText(((Card) cardListListener.fragment.cards.get(i)).getMzCard());
            cardListListener.fragment.textIdCard.setText(((Card) cardListListener.fragment.cards.get(i)).getIDCard());
            cardListListener.fragment.loadMzCardInfo(((Card) cardListListener.fragment.cards.get(i)).getMzCard());
            cardListListener.fragment.textCost.setText(cardListListener.fragment.teamInfo.getDoctRegChgPaySum() + "元");
            // mzCard and hospId are overwritten only when both are non-blank; otherwise they keep
            // the values from the previous pick or the no-card reset. For example, after picking
            // card A, picking a card with a blank hospId updates the shown text but keeps A's
            // mzCard and hospId.
            if (!CommonUtils.isBlank(((Card) cardListListener.fragment.cards.get(i)).getMzCard()) && !CommonUtils.isBlank(((Card) cardListListener.fragment.cards.get(i)).getHospId())) {
                cardListListener.fragment.mzCard = ((Card) cardListListener.fragment.cards.get(i)).getMzCard();
                cardListListener.fragment.hospId = ((Card) cardListListener.fragment.cards.get(i)).getHospId();
            }
        }
    }

    final CardListClickListener cardListListener;
}
