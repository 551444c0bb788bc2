/*
 * Holds an id, an item id and a pId together with the creation date, id and name. All six fields
 * are Strings that start as null and are set only through the setters, with no checks.
 */
package com.elsaria.mobilehosp.logic.model;

public class NursingOrderChild {

    private String id;
    private String itemId;
    /**
     * Its accessors are spelled getpId and setpId, with a lowercase p after get and set.
     */
    private String pId;
    private String createDate;
    private String createId;
    private String createName;

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateId() {
        return createId;
    }

    public String getCreateName() {
        return createName;
    }

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public String getpId() {
        return pId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    @Override
    public String toString() {
        // Prints all six fields in declaration order, each quoted; fields never set appear as
        // null.
        return "NursingOrderChild{" +
                "id='" + id + '\'' +
                ", itemId='" + itemId + '\'' +
                ", pId='" + pId + '\'' +
                ", createDate='" + createDate + '\'' +
                ", createId='" + createId + '\'' +
                ", createName='" + createName + '\'' +
                '}';
    }
}
