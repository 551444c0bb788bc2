/*
 * One charge line: item name, spec and unit, with its count, unit price, amount and charge time,
 * all stored as text exactly as set.
 */
package com.elsaria.mobilehosp.logic.model;

public class MzDailyCostDetailList {

    // 数量
    private String ChgCount;
    // 收费日期
    private String ChgDTime;
    // 单价
    private String ChgPrice;
    // 金额
    private String ChgSum;
    // 项目名称
    private String ItemName;
    // 规格
    private String ItemSpec;
    // 单位
    private String ItemUnit;

    /**
     * Count and price are Strings, so parse them before doing arithmetic, and expect null for any
     * value that was never set.
     */
    public String getChgCount() {
        return ChgCount;
    }

    public String getChgDTime() {
        return ChgDTime;
    }

    public String getChgPrice() {
        return ChgPrice;
    }

    /**
     * The amount is stored apart from count and price and is never recomputed. A count of 2 at a
     * price of 3.50 holds 7.00 only if that value was set.
     */
    public String getChgSum() {
        return ChgSum;
    }

    public String getItemName() {
        return ItemName;
    }

    public String getItemSpec() {
        return ItemSpec;
    }

    public String getItemUnit() {
        return ItemUnit;
    }

    public void setChgCount(String chgCount) {
        ChgCount = chgCount;
    }

    public void setChgDTime(String chgDTime) {
        ChgDTime = chgDTime;
    }

    public void setChgPrice(String chgPrice) {
        ChgPrice = chgPrice;
    }

    public void setChgSum(String chgSum) {
        ChgSum = chgSum;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setItemSpec(String itemSpec) {
        ItemSpec = itemSpec;
    }

    public void setItemUnit(String itemUnit) {
        ItemUnit = itemUnit;
    }

}
