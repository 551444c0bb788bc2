/*
 * Pairs a List of DrugCommentModel entries with an int Record, and prints itself as JSON through
 * ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

import java.util.List;

public class DrugCommentListData {
	/**
	 * Record is an int, so it reads 0 when never set.
	 */
	private int Record;
	private List<DrugCommentModel> List;
	public int getRecord() {
		return Record;
	}
	public List<DrugCommentModel> getList() {
		return List;
	}
	public void setRecord(int record) {
		Record = record;
	}
	public void setList(List<DrugCommentModel> list) {
		List = list;
	}
	@Override
	public String toString() {
		return ThisApp.gson.toJson(this);
	}
}
