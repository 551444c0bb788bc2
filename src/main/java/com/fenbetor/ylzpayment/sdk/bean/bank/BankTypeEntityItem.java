/*
 * Holds eleven String fields: bin id, bank code and name, card and bin lengths, bin value, card
 * name and kind, creator, and creation date and time. Only bankCode and bankName have getters; the
 * rest are visible only through toString.
 */
package com.fenbetor.ylzpayment.sdk.bean.bank;

public class BankTypeEntityItem {
    private String binId;
    private String bankCode;
    private String bankName;
    /**
     * Because cardLength and binLength are Strings, any comparison on them is textual unless a
     * caller parses them first.
     */
    private String cardLength;

    private String binLength;
    private String binValue;
    private String cardName;
    private String cardKind;
    private String creator;

    private String crtDate;
    private String crtTime;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    @Override
    public String toString() {
        return "BankTypeEntityItem{" +
                "binId='" + binId + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", bankName='" + bankName + '\'' +
                ", cardLength='" + cardLength + '\'' +
                ", binLength='" + binLength + '\'' +
                ", binValue='" + binValue + '\'' +
                ", cardName='" + cardName + '\'' +
                ", cardKind='" + cardKind + '\'' +
                ", creator='" + creator + '\'' +
                ", crtDate='" + crtDate + '\'' +
                ", crtTime='" + crtTime + '\'' +
                '}';
    }

}
