/*
 * Static helpers turn a JSON string into one of five bean types with Gson, each following the same
 * pattern. Null or empty input skips parsing and returns null. Any exception thrown while parsing
 * is printed and also leads to null, so callers get either a bean or null and must check for null.
 * A new Gson instance is built on every call.
 */
package com.fenbetor.ylzpayment.sdk.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.bean.account.Account;
import com.fenbetor.ylzpayment.sdk.bean.account.OpenSms;
import com.fenbetor.ylzpayment.sdk.bean.account.Sbcard;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankResult;
import com.fenbetor.ylzpayment.sdk.bean.bank.BankTypeResult;

/**
 * app端json数据转Bean解析者
 */
public class BeanParser {

	/**
	 * 解析用户信息Json数据
	 */
	public static Account parseAccount(String json){
		Account account = null;
		try {
			// TextUtils.isEmpty is true for both null and "", so Gson is never handed either.
			if(!TextUtils.isEmpty(json)){
				// Fields missing from the JSON keep their defaults, and the JSON literal null
				// produces a null Account.
				account = new Gson().fromJson(json, Account.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return account;
	}
	
	/**
	 * 解析银行卡数据
	 */
	public static BankResult parseBankCard(String json){
		BankResult list = null;
		try {
			if(!TextUtils.isEmpty(json)){
				list = new Gson().fromJson(json, BankResult.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 解析银行数据
	 */
	public static BankTypeResult parseBank(String json){
		BankTypeResult list = null;
		try {
			if(!TextUtils.isEmpty(json)){
				list = new Gson().fromJson(json, BankTypeResult.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	/**
	 * 解析开通短信数据
	 */
	public static OpenSms parseOpenSms(String json){
		OpenSms openSms = null;
		try {
			if(!TextUtils.isEmpty(json)){
				openSms = new Gson().fromJson(json, OpenSms.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return openSms;
	}
	
	/**
	 * 解析社保卡信息
	 */
	public static Sbcard parseSbcard(String json){
		Sbcard sbcard = null;
		try {
			if(!TextUtils.isEmpty(json)){
				sbcard = new Gson().fromJson(json, Sbcard.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sbcard;
	}
}
