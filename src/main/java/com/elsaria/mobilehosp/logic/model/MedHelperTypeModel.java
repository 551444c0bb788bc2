/*
 * Holds one type entry as four strings (an id, a name, a description and a picture web URL) with
 * plain getters and setters and no toString override.
 */
package com.elsaria.mobilehosp.logic.model;

public class MedHelperTypeModel {
    /**
     * The URL is stored unchecked, so an empty or malformed value is passed on as is.
     */
    private String PicWebUrl;
    private String TypeDestr;
    private String TypeId;
    private String TypeName;

    public String getPicWebUrl() {
        return PicWebUrl;
    }

    public String getTypeDestr() {
        return TypeDestr;
    }

    public String getTypeId() {
        return TypeId;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setPicWebUrl(String picWebUrl) {
        PicWebUrl = picWebUrl;
    }

    public void setTypeDestr(String typeDestr) {
        TypeDestr = typeDestr;
    }

    public void setTypeId(String typeId) {
        TypeId = typeId;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }
}
