/*
 * Represents one order with a title, a contact phone and name, an amount, an address and a remark.
 * It also has three stamps, creation, audit and completion, and each stamp records a date, an id
 * and a name. All sixteen fields are Strings that start as null, and the class has only the
 * default constructor and setters. Nothing ties the stamps together, so any of them can be set in
 * any order or left empty.
 */
package com.elsaria.mobilehosp.logic.model;

public class NursingOrder {

    /**
     * Identifier kept as text; no uniqueness is checked here.
     */
    private String id;
    private String orderTitle;
    private String orderPhone;
    private String orderName;
    /**
     * The amount is a String, so arithmetic needs parsing first, and a malformed value is not
     * rejected here.
     */
    private String orderMoney;
    private String orderAddress;
    private String remark;
    /**
     * Creation, audit and completion each use the same date, id and name triple, and setting one
     * triple does not touch the others.
     */
    private String createDate;
    private String createId;
    private String createName;
    /**
     * A null audit date only means it was never set; this class derives no state from which stamps
     * are present.
     */
    private String auditDate;
    private String auditId;
    private String auditName;
    /**
     * Nothing enforces that completion comes after audit or creation. The dates are unparsed text
     * and are never compared here.
     */
    private String completeDate;
    private String completeId;
    private String completeName;

    public String getAuditDate() {
        return auditDate;
    }

    public String getAuditId() {
        return auditId;
    }

    public String getAuditName() {
        return auditName;
    }

    public String getCompleteDate() {
        return completeDate;
    }

    public String getCompleteId() {
        return completeId;
    }

    public String getCompleteName() {
        return completeName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateId() {
        return createId;
    }

    public String getCreateName() {
        return createName;
    }

    public String getId() {
        return id;
    }

    public String getOrderAddress() {
        return orderAddress;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderPhone() {
        return orderPhone;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public String getRemark() {
        return remark;
    }

    public void setAuditDate(String auditDate) {
        this.auditDate = auditDate;
    }

    public void setAuditId(String auditId) {
        this.auditId = auditId;
    }

    public void setAuditName(String auditName) {
        this.auditName = auditName;
    }

    public void setCompleteDate(String completeDate) {
        this.completeDate = completeDate;
    }

    public void setCompleteId(String completeId) {
        this.completeId = completeId;
    }

    public void setCompleteName(String completeName) {
        this.completeName = completeName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderAddress(String orderAddress) {
        this.orderAddress = orderAddress;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderPhone(String orderPhone) {
        this.orderPhone = orderPhone;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // Lists all sixteen fields in declaration order, each quoted, with null fields printed as
        // null. The output carries the contact phone, name and address in full.
        return "NursingOrder{" +
                "id='" + id + '\'' +
                ", orderTitle='" + orderTitle + '\'' +
                ", orderPhone='" + orderPhone + '\'' +
                ", orderName='" + orderName + '\'' +
                ", orderMoney='" + orderMoney + '\'' +
                ", orderAddress='" + orderAddress + '\'' +
                ", remark='" + remark + '\'' +
                ", createDate='" + createDate + '\'' +
                ", createId='" + createId + '\'' +
                ", createName='" + createName + '\'' +
                ", auditDate='" + auditDate + '\'' +
                ", auditId='" + auditId + '\'' +
                ", auditName='" + auditName + '\'' +
                ", completeDate='" + completeDate + '\'' +
                ", completeId='" + completeId + '\'' +
                ", completeName='" + completeName + '\'' +
                '}';
    }
}
