/*
 * Serializable response bean holding a success flag, an error code and a message, read and written
 * only through getters and setters. Fields that are never set keep Java defaults: false, 0 and
 * null.
 */
package com.fenbetor.ylzpayment.sdk.bean;

import java.io.Serializable;

/**
 * usage:响应结果的bean
 */
public class RespBean implements Serializable {
	
	/**
	 * 是否成功
	 */
	private boolean success;
	
	/**
	 * 错误码
	 */
	private int errCode;
	
	/**
	 * 返回结果的提示信息
	 */
	private String message;


	public int getErrCode() {
		return errCode;
	}

	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setErrCode(int errCode) {
		this.errCode = errCode;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
