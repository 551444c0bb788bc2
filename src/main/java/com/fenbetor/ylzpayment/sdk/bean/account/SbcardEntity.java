/*
 * Wraps a list of card-number strings named sscardNoList.
 */
package com.fenbetor.ylzpayment.sdk.bean.account;

import com.fenbetor.ylzpayment.sdk.bean.BaseBean;

import java.util.List;

public class SbcardEntity extends BaseBean {
    private List<String> sscardNoList;

    /**
     * Returns the field itself, which is null when nothing filled it.
     */
    public List<String> getSscardNoList() {
        return sscardNoList;
    }

    @Override
    public String toString() {
        return "SbcardEntity{" +
                "sscardNoList=" + sscardNoList +
                '}';
    }
}
