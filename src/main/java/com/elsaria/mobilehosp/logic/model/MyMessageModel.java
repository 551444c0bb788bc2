/*
 * Holds one message record as plain strings: who sent it (id, name, post), when, who receives it
 * (id, name, post), the text and a receive flag. Every field starts as null and is filled only
 * through the setters. Nothing is validated, parsed or derived, so each getter returns exactly
 * what was last set.
 */
package com.elsaria.mobilehosp.logic.model;

/**
 * Mutable and unsynchronized, so an instance shared between threads needs outside locking.
 */
public class MyMessageModel {

    // 消息编号
    private String CommentId;
    // 发送用id
    private String SendUserId;
    // 发送用名称
    private String SendUserName;
    // 发送用科室
    private String SendUserPost;
    // 发送时间
    private String SendDateTime;
    // 收件人用id
    private String ReceiveUserId;
    // 收件人名称
    private String ReceiveUserName;
    // 收件科室
    private String ReceiveUserPost;
    // 消息内容
    private String MsgContent;
    // 是否接收消息
    private String ReceiveFlag;

    public String getCommentId() {
        return CommentId;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public String getReceiveFlag() {
        return ReceiveFlag;
    }

    public String getReceiveUserId() {
        return ReceiveUserId;
    }

    public String getReceiveUserName() {
        return ReceiveUserName;
    }

    public String getReceiveUserPost() {
        return ReceiveUserPost;
    }

    public String getSendDateTime() {
        return SendDateTime;
    }

    public String getSendUserId() {
        return SendUserId;
    }

    public String getSendUserName() {
        return SendUserName;
    }

    public String getSendUserPost() {
        return SendUserPost;
    }

    public void setCommentId(String commentId) {
        CommentId = commentId;
    }

    public void setMsgContent(String msgContent) {
        MsgContent = msgContent;
    }

    /**
     * The flag is kept as a String rather than a boolean, so any text is accepted and callers must
     * compare its value themselves.
     */
    public void setReceiveFlag(String receiveFlag) {
        ReceiveFlag = receiveFlag;
    }

    public void setReceiveUserId(String receiveUserId) {
        ReceiveUserId = receiveUserId;
    }

    public void setReceiveUserName(String receiveUserName) {
        ReceiveUserName = receiveUserName;
    }

    public void setReceiveUserPost(String receiveUserPost) {
        ReceiveUserPost = receiveUserPost;
    }

    /**
     * The send time is kept as raw text with no enforced format, and no ordering or comparison
     * happens here.
     */
    public void setSendDateTime(String sendDateTime) {
        SendDateTime = sendDateTime;
    }

    public void setSendUserId(String sendUserId) {
        SendUserId = sendUserId;
    }

    public void setSendUserName(String sendUserName) {
        SendUserName = sendUserName;
    }

    public void setSendUserPost(String sendUserPost) {
        SendUserPost = sendUserPost;
    }

    @Override
    public String toString() {
        return "MyMessageModel{" +
                "CommentId='" + CommentId + '\'' +
                ", SendUserId='" + SendUserId + '\'' +
                ", SendUserName='" + SendUserName + '\'' +
                ", SendUserPost='" + SendUserPost + '\'' +
                ", SendDateTime='" + SendDateTime + '\'' +
                ", ReceiveUserId='" + ReceiveUserId + '\'' +
                ", ReceiveUserName='" + ReceiveUserName + '\'' +
                ", ReceiveUserPost='" + ReceiveUserPost + '\'' +
                ", MsgContent='" + MsgContent + '\'' +
                '}';
    }
}
