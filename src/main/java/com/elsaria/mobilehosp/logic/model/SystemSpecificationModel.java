/*
 * Data holder for one titled piece of text identified by a code, with private fields behind
 * getters and setters and a toString that prints all three values; nothing is checked, so any
 * field may be null.
 */
package com.elsaria.mobilehosp.logic.model;

public class SystemSpecificationModel {
    private String Code;
    private String Title;
    private String Content;

    public String getCode() {
        return Code;
    }

    public String getContent() {
        return Content;
    }

    public String getTitle() {
        return Title;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setTitle(String title) {
        Title = title;
    }

    @Override
    public String toString() {
        return "SystemSpecificationModel{" +
                "Code='" + Code + '\'' +
                ", Title='" + Title + '\'' +
                ", Content='" + Content + '\'' +
                '}';
    }
}
