/*
 * Holds one doctor record as plain fields: identity, hospital and department, titles, schedule
 * slot, slot counts, consultation cost, online flag and texts, each reached only through its own
 * getter and setter. Nothing is validated or derived; every setter stores its argument and every
 * getter returns it unchanged. The class is Serializable, and every field is a String, int or
 * float, so no field stops Java serialization. toString renders the whole object as JSON through
 * the shared gson held by ThisApp.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

import java.io.Serializable;

public class DoctInfo implements Serializable{

	/**
	 * 医生版本ID
	 */
	private String DoctId;	
	/**
	 * 医生姓名
	 */
	private String DoctName;
	/**
	 * 性别
	 */
	private String DoctSex;
	/**
	 * 医生头像
	 */
	private String DoctHeadImg;	
	/**
	 * 医院ID
	 */
	private String HospId;
	/**
	 * 医院名称
	 */
	private String HospName;
	/**
	 * 科室ID
	 */
	private String DeptId;
	/**
	 * 科室名称
	 */
	private String DeptName;
	/**
	 * 职务
	 */
	private String DoctPost;
	/**
	 * 职称
	 */
	private String DoctTitle;
	
	/**
	 * 就诊日期
	 */
	private String ClinDate;
	
	/**
	 * Unlike the date and time fields, this is an int, so an unset value reads as 0 rather than
	 * null.
	 */
	private int ClinicalYear;
	
	/**
	 * 信息
	 */
	private String DoctWorkDrstr;
	
	
	
	/**
	 * 擅长
	 */
	private String DoctDrstr;
	
	/**
	 * 详细介绍
	 */
	private String DoctDetail;
	
	/**
	 * 开始时间
	 */
	private String ClinTime;
	

	
	/**
	 * 是否上下午
	 */
	private String AmOrPm;
	
	/**
	 * 号源数
	 */
	private String DoctRegChgSum;
	
	/**
	 * 号源数已用
	 */
	private String DoctRegChgPaySum;
	
	
	/**
	 * 问诊费用
	 */
	private float InterrogationCost;
	
	/**
	 * HaveCount is text like the slot counts above it, so any arithmetic or comparison on it needs
	 * parsing first; null means it was never set.
	 */
	private String HaveCount;
	
	/**
	 * 是否在线
	 */
	private int IsOnline;	

	/**
	 * 提问介绍
	 */
	private String AskIntroduce;
	
	
	public String getAmOrPm() {
		return AmOrPm;
	}

	public String getAskIntroduce() {
		return AskIntroduce;
	}

	public String getClinDate() {
		return ClinDate;
	}

	public String getClinTime() {
		return ClinTime;
	}

	public int getClinicalYear() {
		return ClinicalYear;
	}

	public String getDeptId() {
		return DeptId;
	}

	public String getDeptName() {
		return DeptName;
	}

	public String getDoctDetail() {
		return DoctDetail;
	}

	public String getDoctDrstr() {
		return DoctDrstr;
	}

	public String getDoctHeadImg() {
		return DoctHeadImg;
	}

	public String getDoctId() {
		return DoctId;
	}

	public String getDoctName() {
		return DoctName;
	}

	public String getDoctPost() {
		return DoctPost;
	}

	public String getDoctRegChgPaySum() {
		return DoctRegChgPaySum;
	}

	/**
	 * Both slot counts come back as Strings, not numbers; a caller that wants the slots still free
	 * must parse this and getDoctRegChgPaySum before subtracting, and a non-numeric value fails
	 * that parse.
	 */
	public String getDoctRegChgSum() {
		return DoctRegChgSum;
	}

	public String getDoctSex() {
		return DoctSex;
	}

	public String getDoctTitle() {
		return DoctTitle;
	}

	public String getDoctWorkDrstr() {
		return DoctWorkDrstr;
	}

	public String getHaveCount() {
		return HaveCount;
	}

	public String getHospId() {
		return HospId;
	}

	public String getHospName() {
		return HospName;
	}

	/**
	 * Returned as a float, so fees carry float rounding; for example 0.1f is held as a value
	 * slightly above 0.1.
	 */
	public float getInterrogationCost() {
		return InterrogationCost;
	}

	/**
	 * An int flag that reads 0 when never set; this class attaches no meaning to particular
	 * values.
	 */
	public int getIsOnline() {
		return IsOnline;
	}

	public void setAmOrPm(String amOrPm) {
		AmOrPm = amOrPm;
	}

	public void setAskIntroduce(String askIntroduce) {
		AskIntroduce = askIntroduce;
	}

	public void setClinDate(String clinDate) {
		ClinDate = clinDate;
	}

	public void setClinTime(String clinTime) {
		ClinTime = clinTime;
	}

	public void setClinicalYear(int clinicalYear) {
		ClinicalYear = clinicalYear;
	}

	public void setDeptId(String deptId) {
		DeptId = deptId;
	}

	public void setDeptName(String deptName) {
		DeptName = deptName;
	}

	public void setDoctDetail(String doctDetail) {
		DoctDetail = doctDetail;
	}

	public void setDoctDrstr(String doctDrstr) {
		DoctDrstr = doctDrstr;
	}

	public void setDoctHeadImg(String doctHeadImg) {
		DoctHeadImg = doctHeadImg;
	}

	public void setDoctId(String doctId) {
		DoctId = doctId;
	}

	public void setDoctName(String doctName) {
		DoctName = doctName;
	}

	public void setDoctPost(String doctPost) {
		DoctPost = doctPost;
	}

	public void setDoctRegChgPaySum(String doctRegChgPaySum) {
		DoctRegChgPaySum = doctRegChgPaySum;
	}

	public void setDoctRegChgSum(String doctRegChgSum) {
		DoctRegChgSum = doctRegChgSum;
	}

	public void setDoctSex(String doctSex) {
		DoctSex = doctSex;
	}

	public void setDoctTitle(String doctTitle) {
		DoctTitle = doctTitle;
	}

	public void setDoctWorkDrstr(String doctWorkDrstr) {
		DoctWorkDrstr = doctWorkDrstr;
	}

	public void setHaveCount(String haveCount) {
		HaveCount = haveCount;
	}

	public void setHospId(String hospId) {
		HospId = hospId;
	}

	public void setHospName(String hospName) {
		HospName = hospName;
	}

	public void setInterrogationCost(float interrogationCost) {
		InterrogationCost = interrogationCost;
	}

	public void setIsOnline(int isOnline) {
		IsOnline = isOnline;
	}

	/**
	 * Delegates to ThisApp.gson, so the printed form follows that instance's settings and the
	 * field names above; with Gson's default naming, renaming a field changes the JSON key it
	 * appears under.
	 */
	@Override
	public String toString() {
		return ThisApp.gson.toJson(this);
	}
	
    
	
}
