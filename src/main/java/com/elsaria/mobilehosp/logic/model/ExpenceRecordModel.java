/*
 * Holds one payment record: the amount as a double, then cashier, time, type and two order ids as
 * Strings, with plain accessors.
 */
package com.elsaria.mobilehosp.logic.model;

/**
 * 缴费记录
 *
 */
public class ExpenceRecordModel {
	
	
	/**
	 * The amount is a double, so adding records can pick up binary rounding; for example 0.1 plus
	 * 0.2 gives 0.30000000000000004.
	 */
	private double CashSum;
	private String Casher;
	private String CashTime;
	private String CashType;
	private String HospOrderId;
	private String OrderId;
	public double getCashSum() {
		return CashSum;
	}
	public String getCasher() {
		return Casher;
	}
	public String getCashTime() {
		return CashTime;
	}
	public String getCashType() {
		return CashType;
	}
	public String getHospOrderId() {
		return HospOrderId;
	}
	public String getOrderId() {
		return OrderId;
	}
	public void setCashSum(double cashSum) {
		CashSum = cashSum;
	}
	public void setCasher(String casher) {
		Casher = casher;
	}
	public void setCashTime(String cashTime) {
		CashTime = cashTime;
	}
	public void setCashType(String cashType) {
		CashType = cashType;
	}
	public void setHospOrderId(String hospOrderId) {
		HospOrderId = hospOrderId;
	}
	public void setOrderId(String orderId) {
		OrderId = orderId;
	}
}
