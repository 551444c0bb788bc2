/*
 * Holds one drug effect as a code and a name, both Strings, with plain accessors and JSON output
 * through ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

/**
 * 药品作用
 *
 */
public class DrugEffectModel {
	
	private String EffectCode;
	private String EffectName;
	public String getEffectCode() {
		return EffectCode;
	}
	public String getEffectName() {
		return EffectName;
	}
	public void setEffectCode(String effectCode) {
		EffectCode = effectCode;
	}
	public void setEffectName(String effectName) {
		EffectName = effectName;
	}
	@Override
	public String toString() {
		return ThisApp.gson.toJson(this);
	}
	
	
	

}
