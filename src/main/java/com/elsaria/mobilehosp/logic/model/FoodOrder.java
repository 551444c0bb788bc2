/*
 * Holds one food order as sixteen String fields: id, title, state, address, phone, money and
 * remark, then date, id and name for each of three stages, creation, audit and completion. Every
 * setter stores its argument as given and nothing ties the stages together, so completeDate can be
 * set while auditDate stays null. Unlike FoodDishes and FoodOrderChild, this class is not
 * Serializable. toString is hand-built concatenation rather than gson output.
 */
package com.elsaria.mobilehosp.logic.model;

public class FoodOrder {
	private String id;
	private String orderTitle;
	/**
	 * orderStates is free text; this class defines no allowed values and checks no transitions
	 * between them.
	 */
	private String orderStates;
	private String orderAddress;
	private String orderPhone;
	/**
	 * The amount is a String, so totals need parsing first, and "12.50" and "12.5" compare unequal
	 * as text.
	 */
	private String orderMoney;
	private String remark;
	private String createDate;
	private String createId;
	private String createName;
	private String auditDate;
	private String auditId;
	private String auditName;
	private String completeDate;
	private String completeId;
	private String completeName;

	/**
	 * Prints all sixteen fields in declaration order, each in single quotes and null as 'null', so
	 * orderPhone and orderAddress appear in any log of this object; a new field must be added here
	 * by hand.
	 */
	@Override public String toString() {
		return "FoodOrder{" +
				"id='" + id + '\'' +
				", orderTitle='" + orderTitle + '\'' +
				", orderStates='" + orderStates + '\'' +
				", orderAddress='" + orderAddress + '\'' +
				", orderPhone='" + orderPhone + '\'' +
				", orderMoney='" + orderMoney + '\'' +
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

	public String getOrderPhone() {
		return orderPhone;
	}

	public String getOrderStates() {
		return orderStates;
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

	public void setOrderPhone(String orderPhone) {
		this.orderPhone = orderPhone;
	}

	public void setOrderStates(String orderStates) {
		this.orderStates = orderStates;
	}

	public void setOrderTitle(String orderTitle) {
		this.orderTitle = orderTitle;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
