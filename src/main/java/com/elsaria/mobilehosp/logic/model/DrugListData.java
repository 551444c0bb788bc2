/*
 * Pairs a List of DrugModel entries with an int Record and prints itself as JSON through
 * ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

import java.util.List;

/**
 * 药品列表
 *
 */
public class DrugListData {
	
    /**
     * Record is an int, so it reads 0 if never set.
     */
    private int Record;								
	private List<DrugModel> List;
	
	public List<DrugModel> getList() {
		return List;
	}
	public int getRecord() {
		return Record;
	}
	public void setList(List<DrugModel> list) {
		List = list;
	}
	public void setRecord(int record) {
		Record = record;
	}
	@Override
	public String toString() {
		return ThisApp.gson.toJson(this);
	}
	
	
	
}
