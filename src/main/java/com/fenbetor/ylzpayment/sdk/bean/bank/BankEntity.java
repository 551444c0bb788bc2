/*
 * Payload of BankResult: a list of BankItem entries.
 */
package com.fenbetor.ylzpayment.sdk.bean.bank;

import com.fenbetor.ylzpayment.sdk.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * bank实体类
 */

public class BankEntity extends BaseBean {
    /**
     * Starts as an empty ArrayList, so a newly constructed instance returns an empty list rather
     * than null.
     */
    private List<BankItem> bank =new ArrayList<>();

    public List<BankItem> getBank() {
        return bank;
    }

    @Override
    public String toString() {
        return "BankEntity{" +
                "bank=" + bank +
                '}';
    }

}
