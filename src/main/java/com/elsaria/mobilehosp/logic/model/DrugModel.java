/*
 * Holds one drug as shown in a list: code, names, material, price, effect, action, DrugSpecil text
 * and a single DrugUrl string, with plain accessors and JSON output through ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

/**
 * 药品在列表中显示这些
 *
 */
public class DrugModel {

	
	private String DrugCode;
	private String DrugName;
	private String DrugCommonName;
	private String DrugMaterial;
	/**
	 * Boxed Double: null when unset, and unboxing that null into a double throws
	 * NullPointerException.
	 */
	private Double DrugPrice;
	private String DrugEffect;
	private String DrugAction;
	private String DrugSpecil;
	/**
	 * Here DrugUrl is one String, whereas DrugDetailModel holds a List of DrugUrl objects under
	 * the same name, so the two classes cannot be copied into each other field for field.
	 */
	private String DrugUrl;	
	
	public String getDrugCode() {
		return DrugCode;
	}
	public String getDrugName() {
		return DrugName;
	}
	public String getDrugCommonName() {
		return DrugCommonName;
	}
	public String getDrugMaterial() {
		return DrugMaterial;
	}
	public Double getDrugPrice() {
		return DrugPrice;
	}
	public String getDrugEffect() {
		return DrugEffect;
	}
	public String getDrugAction() {
		return DrugAction;
	}
	public String getDrugSpecil() {
		return DrugSpecil;
	}
	public String getDrugUrl() {
		return DrugUrl;
	}
	public void setDrugCode(String drugCode) {
		DrugCode = drugCode;
	}
	public void setDrugName(String drugName) {
		DrugName = drugName;
	}
	public void setDrugCommonName(String drugCommonName) {
		DrugCommonName = drugCommonName;
	}
	public void setDrugMaterial(String drugMaterial) {
		DrugMaterial = drugMaterial;
	}
	public void setDrugPrice(Double drugPrice) {
		DrugPrice = drugPrice;
	}
	public void setDrugEffect(String drugEffect) {
		DrugEffect = drugEffect;
	}
	public void setDrugAction(String drugAction) {
		DrugAction = drugAction;
	}
	public void setDrugSpecil(String drugSpecil) {
		DrugSpecil = drugSpecil;
	}
	public void setDrugUrl(String drugUrl) {
		DrugUrl = drugUrl;
	}
	@Override
	public String toString() {
		return ThisApp.gson.toJson(this);
	}
	
	
	
    
	
}
