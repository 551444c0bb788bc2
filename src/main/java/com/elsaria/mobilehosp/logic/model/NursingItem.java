package com.elsaria.mobilehosp.logic.model;

import java.io.Serializable;

/**
 * A nursing service offered for booking, as GetNursingItem returns it. Every field is a string,
 * money included.
 */
public class NursingItem implements Serializable {

	private String id;
	private String name;
	private String money;
	private String nursingDesc;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getMoney() {
		return money;
	}

	public String getNursingDesc() {
		return nursingDesc;
	}
}
