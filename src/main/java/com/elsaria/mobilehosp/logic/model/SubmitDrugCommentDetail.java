/*
 * Holds one comment to submit: content, a level and an ObjectId, all Strings. Nothing here checks
 * the level's range or that any field is set.
 */
package com.elsaria.mobilehosp.logic.model;

public class SubmitDrugCommentDetail {
    private String CommentContent; // 评价详情
    private String CommentLevel; // 评价等级

    public String getCommentContent() {
        return CommentContent;
    }

    public String getCommentLevel() {
        return CommentLevel;
    }

    public String getObjectId() {
        return ObjectId;
    }

    public void setCommentContent(String commentContent) {
        CommentContent = commentContent;
    }

    public void setCommentLevel(String commentLevel) {
        CommentLevel = commentLevel;
    }

    public void setObjectId(String objectId) {
        ObjectId = objectId;
    }

    private String ObjectId;
}
