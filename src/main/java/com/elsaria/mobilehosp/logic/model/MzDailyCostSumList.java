/*
 * Pairs a charge day with that day's total, both as unparsed text.
 */
package com.elsaria.mobilehosp.logic.model;

// 门诊日清单父List
public class MzDailyCostSumList {

    // 收费日期
    private String ChgDay;
    // 收费合计
    private String ChgSum;

    public String getChgDay() {
        return ChgDay;
    }

    public String getChgSum() {
        return ChgSum;
    }

    public void setChgDay(String chgDay) {
        ChgDay = chgDay;
    }

    /**
     * The total is not derived from any detail rows here; it is whatever string was set.
     */
    public void setChgSum(String chgSum) {
        ChgSum = chgSum;
    }

}
