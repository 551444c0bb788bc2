/*
 * Bundles, for one order, the receiver's contact details, a refund amount, a return-application
 * status and the list of OrderDetailInfo lines. It is a plain holder with no parceling and no
 * toString override.
 */
package com.elsaria.mobilehosp.logic.model;

import java.util.List;

public class OrderDet {

    private String ReceiverMobile;
    private String ReceiverName;
    private String ReceiverAddress;
    /**
     * Boxed Double, so it stays null until set. Unboxing a null value into a double throws
     * NullPointerException.
     */
    private Double RefundAmount;
    private String BackApplSatus;
    /**
     * The field reuses the simple name of its type, and the accessors spell the type out as
     * java.util.List.
     */
    private List<OrderDetailInfo> List;

    public String getBackApplSatus() {
        return BackApplSatus;
    }

    public java.util.List<OrderDetailInfo> getList() {
        return List;
    }

    public String getReceiverAddress() {
        return ReceiverAddress;
    }

    public String getReceiverMobile() {
        return ReceiverMobile;
    }

    public String getReceiverName() {
        return ReceiverName;
    }

    public Double getRefundAmount() {
        return RefundAmount;
    }

    public void setBackApplSatus(String backApplSatus) {
        BackApplSatus = backApplSatus;
    }

    public void setList(java.util.List<OrderDetailInfo> list) {
        List = list;
    }

    public void setReceiverAddress(String receiverAddress) {
        ReceiverAddress = receiverAddress;
    }

    public void setReceiverMobile(String receiverMobile) {
        ReceiverMobile = receiverMobile;
    }

    public void setReceiverName(String receiverName) {
        ReceiverName = receiverName;
    }

    public void setRefundAmount(Double refundAmount) {
        RefundAmount = refundAmount;
    }
}
