/*
 * Holds one item as five strings: an id, a name, a description, a price and a TypeId, the same
 * field name MedHelperTypeModel uses. It has plain getters and setters and no toString override.
 */
package com.elsaria.mobilehosp.logic.model;

public class MedHelperChgItem {
    private String ItemDestr;
    private String ItemId;
    private String ItemName;
    /**
     * ItemPrice is a String, so any arithmetic on prices must parse it first and decide how to
     * treat empty or malformed text.
     */
    private String ItemPrice;
    private String TypeId;

    public String getItemDestr() {
        return ItemDestr;
    }

    public String getItemId() {
        return ItemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public String getItemPrice() {
        return ItemPrice;
    }

    public String getTypeId() {
        return TypeId;
    }

    public void setItemDestr(String itemDestr) {
        ItemDestr = itemDestr;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setItemPrice(String itemPrice) {
        ItemPrice = itemPrice;
    }

    public void setTypeId(String typeId) {
        TypeId = typeId;
    }
}
