package com.fenbetor.ylzpayment.sdk.bean.bank;

public class BankTypeEntity {

    public BankTypeEntityItem getItem() {
        throw new NullPointerException();
    }
}
