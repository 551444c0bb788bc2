/*
 * Pairs a List of ExpenceRecordModel entries with an int Record; with no toString override it
 * prints as Object's default.
 */
package com.elsaria.mobilehosp.logic.model;

import java.util.List;

public class ExpenceData {
	private int Record;
	private List<ExpenceRecordModel> List;
	public int getRecord() {
		return Record;
	}
	public List<ExpenceRecordModel> getList() {
		return List;
	}
	public void setRecord(int record) {
		Record = record;
	}
	public void setList(List<ExpenceRecordModel> list) {
		List = list;
	}
	
}
