/*
 * Holds seven String fields (id, dishesId, pId, dishesNum and creator data) with plain accessors,
 * a hand-built toString and Java serialization, which every String field supports.
 */
package com.elsaria.mobilehosp.logic.model;

import java.io.Serializable;

public class FoodOrderChild implements Serializable{
	private String id;
	private String dishesId;
	private String pId;
	/**
	 * dishesNum is text, so a value like "2" must be parsed before any arithmetic.
	 */
	private String dishesNum;
	private String createDate;
	private String createId;
	private String createName;
	@Override public String toString() {
		return "FoodOrderChild{" +
				"id='" + id + '\'' +
				", dishesId='" + dishesId + '\'' +
				", pId='" + pId + '\'' +
				", dishesNum='" + dishesNum + '\'' +
				", createDate='" + createDate + '\'' +
				", createId='" + createId + '\'' +
				", createName='" + createName + '\'' +
				'}';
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

	public String getDishesId() {
		return dishesId;
	}

	public String getDishesNum() {
		return dishesNum;
	}

	public String getId() {
		return id;
	}

	/**
	 * Accessor names keep the field's lowercase p, getpId and setpId, so code that finds
	 * properties by name has to use that spelling.
	 */
	public String getpId() {
		return pId;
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

	public void setDishesId(String dishesId) {
		this.dishesId = dishesId;
	}

	public void setDishesNum(String dishesNum) {
		this.dishesNum = dishesNum;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setpId(String pId) {
		this.pId = pId;
	}
}
