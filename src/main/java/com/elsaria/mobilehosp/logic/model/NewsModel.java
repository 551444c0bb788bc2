/*
 * Holds one news item as six strings: id, type, title, body, publish date and an image path. It
 * has a no-argument constructor and setters only, so every field is null until set.
 */
package com.elsaria.mobilehosp.logic.model;

// 医院新闻 model
public class NewsModel {

    // 新闻id
    private String ID;
    // 内容
    private String MsgContent;
    // 发布时间
    private String MsgSendDate;
    // 内容图文显示
    private String MsgShowImgPath;
    // 标题
    private String MsgTitle;
    // 消息类型（新闻）
    private String MsgType;

    public NewsModel() {

    }

    public String getID() {
        return ID;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public String getMsgSendDate() {
        return MsgSendDate;
    }

    public String getMsgShowImgPath() {
        return MsgShowImgPath;
    }

    public String getMsgTitle() {
        return MsgTitle;
    }

    public String getMsgType() {
        return MsgType;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setMsgContent(String msgContent) {
        MsgContent = msgContent;
    }

    /**
     * The publish date is raw text, so any date comparison must parse it first.
     */
    public void setMsgSendDate(String msgSendDate) {
        MsgSendDate = msgSendDate;
    }

    public void setMsgShowImgPath(String msgShowImgPath) {
        MsgShowImgPath = msgShowImgPath;
    }

    public void setMsgTitle(String msgTitle) {
        MsgTitle = msgTitle;
    }

    public void setMsgType(String msgType) {
        MsgType = msgType;
    }

    @Override
    public String toString() {
        // Prints the fields in the order ID, type, title, content, date, image path, which differs
        // from declaration order. Null fields print as null, and long content is included in full.
        return "NewsModel{" +
                "ID='" + ID + '\'' +
                ", MsgType='" + MsgType + '\'' +
                ", MsgTitle='" + MsgTitle + '\'' +
                ", MsgContent='" + MsgContent + '\'' +
                ", MsgSendDate='" + MsgSendDate + '\'' +
                ", MsgShowImgPath='" + MsgShowImgPath + '\'' +
                '}';
    }
}
