/*
 * One bank entry with a code, an image URL, a name and sortLetters, all Strings.
 */
package com.fenbetor.ylzpayment.sdk.bean.bank;

import com.fenbetor.ylzpayment.sdk.bean.BaseBean;

public class BankItem extends BaseBean {
    private String bankCode;
    private String bankImageUrl;
    private String bankName;
    private String sortLetters;
    public String getBankCode() {
        return bankCode;
    }

    public String getBankImageUrl() {
        return bankImageUrl;
    }

    public String getBankName() {
        return bankName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    /**
     * The only setter in this class: sortLetters can be replaced after the object is built, while
     * the other three fields stay as they were filled.
     */
    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * Prints bankName first, not in declaration order.
     */
    @Override
    public String toString() {
        return "BankItem{" +
                "bankName='" + bankName + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", bankImageUrl='" + bankImageUrl + '\'' +
                ", sortLetters='" + sortLetters + '\'' +
                '}';
    }
}
