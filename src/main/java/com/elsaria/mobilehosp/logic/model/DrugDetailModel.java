/*
 * Holds the detail view of one drug: codes, names, material, effect and action texts, a price and
 * a list of DrugUrl image entries, exposed through plain accessors and printed as JSON through
 * ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

import java.util.List;

/**
 * 药品显示的详细
 *
 */
public class DrugDetailModel {	
	
	private String DrugCode;
	private String DrugMaterial;
	/**
	 * A boxed Double, so it is null when unset; unboxing that into a double throws
	 * NullPointerException.
	 */
	private Double DrugPrice;
	private String DrugEffect;
	private String DrugAction;
	private String DrugName;
	private String DrugCommonName;
	private String DrugSpecil;
	/**
	 * The field shares its name with the DrugUrl class; in this type-argument position Java reads
	 * the name as the type.
	 */
	private List<DrugUrl> DrugUrl;
	
	public String getDrugAction() {
		return DrugAction;
	}
	public String getDrugCode() {
		return DrugCode;
	}
	public String getDrugCommonName() {
		return DrugCommonName;
	}
	public String getDrugEffect() {
		return DrugEffect;
	}
	public String getDrugMaterial() {
		return DrugMaterial;
	}
	public String getDrugName() {
		return DrugName;
	}
	public Double getDrugPrice() {
		return DrugPrice;
	}
	public String getDrugSpecil() {
		return DrugSpecil;
	}
	/**
	 * The fully qualified name is the same DrugUrl class as the field's element type; the getter
	 * hands back the stored list itself.
	 */
	public List<com.elsaria.mobilehosp.logic.model.DrugUrl> getDrugUrl() {
		return DrugUrl;
	}
	public void setDrugAction(String drugAction) {
		DrugAction = drugAction;
	}
	public void setDrugCode(String drugCode) {
		DrugCode = drugCode;
	}
	public void setDrugCommonName(String drugCommonName) {
		DrugCommonName = drugCommonName;
	}
	public void setDrugEffect(String drugEffect) {
		DrugEffect = drugEffect;
	}
	public void setDrugMaterial(String drugMaterial) {
		DrugMaterial = drugMaterial;
	}
	public void setDrugName(String drugName) {
		DrugName = drugName;
	}
	public void setDrugPrice(Double drugPrice) {
		DrugPrice = drugPrice;
	}
	public void setDrugSpecil(String drugSpecil) {
		DrugSpecil = drugSpecil;
	}
	public void setDrugUrl(List<com.elsaria.mobilehosp.logic.model.DrugUrl> drugUrl) {
		DrugUrl = drugUrl;
	}
	
	@Override
	public String toString() {
		return ThisApp.gson.toJson(this);
	}
	
	
	
	
}
