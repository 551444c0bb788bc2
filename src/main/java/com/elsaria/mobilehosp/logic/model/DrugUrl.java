/*
 * Holds one drug image entry: its ID, image name, DrugID, a SortCode and creation date and user,
 * all Strings, with plain accessors and JSON output through ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

/**
 * 药品的图片
 *
 */
public class DrugUrl {
	
    private String ID;
    private String DrugImageName;
    private String DrugID;
    /**
     * SortCode is text, so ordering by it without parsing compares characters, putting "10" before
     * "9".
     */
    private String SortCode;
    /**
     * CreateDate is kept as text; this class neither parses nor checks its format.
     */
    private String CreateDate;
    private String CreateUserId;
    private String CreateUserName;
	public String getCreateDate() {
		return CreateDate;
	}
	public String getCreateUserId() {
		return CreateUserId;
	}
	public String getCreateUserName() {
		return CreateUserName;
	}
	public String getDrugID() {
		return DrugID;
	}
	public String getDrugImageName() {
		return DrugImageName;
	}
	public String getID() {
		return ID;
	}
	public String getSortCode() {
		return SortCode;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public void setCreateUserId(String createUserId) {
		CreateUserId = createUserId;
	}
	public void setCreateUserName(String createUserName) {
		CreateUserName = createUserName;
	}
	public void setDrugID(String drugID) {
		DrugID = drugID;
	}
	public void setDrugImageName(String drugImageName) {
		DrugImageName = drugImageName;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public void setSortCode(String sortCode) {
		SortCode = sortCode;
	}
	@Override
	public String toString() {
		return ThisApp.gson.toJson(this);
	}
	
    
	

}
