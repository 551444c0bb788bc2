/*
 * Extends UserInfo with plain getter and setter pairs for a time string, an unread-style count,
 * message text, a TIMMessage and a group-message flag. No field is derived from another, and none
 * is set at construction, so each stays null, zero or false until its setter runs.
 */
package com.elsaria.mobilehosp.im.model;

import com.tencent.TIMMessage;
import com.elsaria.mobilehosp.im.c2c.UserInfo;

public class RecentEntity extends UserInfo {
	public long getCount() {
		return Count;
	}
	private String Time;
	private long Count;
	private String Msg;
	private TIMMessage message;	
	/**
	 * Read and written through getIsGroupMsg and setIsGroupMsg, not bean-style names.
	 */
	private boolean bGroupMsg;

	public boolean getIsGroupMsg(){
		return bGroupMsg;
	}
	public TIMMessage getMessage() {
		return message;
	}

	public String getMsg() {
		return Msg;
	}
	public String getTime() {
		return Time;
	}

	public void setCount(long count) {
		Count = count;
	}
	
	public void setIsGroupMsg(boolean bGroupMsg){
		this.bGroupMsg = bGroupMsg;
	}
	
	public void setMessage(TIMMessage message) {
		this.message = message;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}
	
	public void setTime(String time) {
		Time = time;
	}
}
