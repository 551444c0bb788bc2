package app.ui.holder;

import com.fenbetor.ylzpayment.sdk.bean.bank.BankResult;

/**
 * Static holder for the selected bank result.
 */
public class SelectedBankHolder {
    /**
     * A mutable, process-wide static; null until some code assigns it.
     */
    public static BankResult selectedBank;
}
