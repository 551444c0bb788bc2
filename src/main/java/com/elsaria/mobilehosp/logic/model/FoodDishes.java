/*
 * Holds one dish as nine String fields, among them money and foodSoulNum, with plain accessors. It
 * is Serializable and every field is a String, so the whole object can go through Java
 * serialization. toString is written by hand rather than through gson.
 */
package com.elsaria.mobilehosp.logic.model;

import java.io.Serializable;

public class FoodDishes implements Serializable {

	private String id;
	private String name;
	/**
	 * money is stored as text; any sum or comparison needs parsing first, and a non-numeric value
	 * fails that parse.
	 */
	private String money;
	private String foodDesc;
	private String img;
	private String foodSoulNum;
	private String createDate;
	private String createId;
	private String createName;

	/**
	 * Each value is wrapped in single quotes and null prints as 'null', so id "7" with no name
	 * gives FoodDishes{id='7', name='null', ...}; a new field must be added here by hand.
	 */
	@Override public String toString() {
		return "FoodDishes{" +
				"id='" + id + '\'' +
				", name='" + name + '\'' +
				", money='" + money + '\'' +
				", foodDesc='" + foodDesc + '\'' +
				", img='" + img + '\'' +
				", foodSoulNum='" + foodSoulNum + '\'' +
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

	public String getFoodDesc() {
		return foodDesc;
	}

	public String getFoodSoulNum() {
		return foodSoulNum;
	}

	public String getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public String getMoney() {
		return money;
	}

	public String getName() {
		return name;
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

	public void setFoodDesc(String foodDesc) {
		this.foodDesc = foodDesc;
	}

	public void setFoodSoulNum(String foodSoulNum) {
		this.foodSoulNum = foodSoulNum;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setName(String name) {
		this.name = name;
	}
}
