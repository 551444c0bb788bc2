/*
 * Holds one drug comment as eight String fields with plain getters and setters, and renders itself
 * as JSON through ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

/**
 * 药品评论
 *
 */
public class DrugCommentModel {

	private String CommentId;
	private String CommentContent;
	/**
	 * The level is kept as text, so ordering or averaging levels requires parsing it first.
	 */
	private String CommentLevel;
	private String UserId;
	private String UserPhone;
	private String UserName;
	private String CommentDateTime;
	/**
	 * IsHide is a String, not a boolean; this class does no conversion, so callers compare its
	 * text themselves.
	 */
	private String IsHide;
	
	
	public String getCommentContent() {
		return CommentContent;
	}
	public String getCommentDateTime() {
		return CommentDateTime;
	}
	public String getCommentId() {
		return CommentId;
	}
	public String getCommentLevel() {
		return CommentLevel;
	}
	public String getIsHide() {
		return IsHide;
	}
	public String getUserId() {
		return UserId;
	}
	public String getUserName() {
		return UserName;
	}
	public String getUserPhone() {
		return UserPhone;
	}
	public void setCommentContent(String commentContent) {
		CommentContent = commentContent;
	}
	public void setCommentDateTime(String commentDateTime) {
		CommentDateTime = commentDateTime;
	}
	public void setCommentId(String commentId) {
		CommentId = commentId;
	}
	public void setCommentLevel(String commentLevel) {
		CommentLevel = commentLevel;
	}
	public void setIsHide(String isHide) {
		IsHide = isHide;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public void setUserPhone(String userPhone) {
		UserPhone = userPhone;
	}
	/**
	 * The JSON output includes UserPhone and UserId along with the content, so anything that logs
	 * this object writes them out.
	 */
	@Override
	public String toString() {
		return ThisApp.gson.toJson(this);
	}
	
	
	

	
}
