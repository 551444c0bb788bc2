/*
 * Holds a single BankTypeEntityItem; getItem returns null if it was never set.
 */
package com.fenbetor.ylzpayment.sdk.bean.bank;

public class BankTypeEntity {
    private BankTypeEntityItem item;

    public BankTypeEntityItem getItem() {
        return item;
    }
}
