/*
 * Pairs a List of DoctInfo entries with an int Record; both are stored and returned exactly as
 * given.
 */
package com.elsaria.mobilehosp.logic.model;

import java.util.List;

/**
 * 返回的医生信息
 *
 */
public class DoctListData {

	
	private List<DoctInfo> List;
	private int Record;
	public List<DoctInfo> getList() {
		return List;
	}
	public int getRecord() {
		return Record;
	}
	public void setList(List<DoctInfo> list) {
		List = list;
	}
	public void setRecord(int record) {
		Record = record;
	}
	
	
    
	
	
}
