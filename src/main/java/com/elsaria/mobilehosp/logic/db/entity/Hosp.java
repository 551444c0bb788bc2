/*
 * ORMLite entity for one hospital row in tb_hosp, keyed by HospId. All ten columns are stored as
 * strings, including the rank, the booking flag, the image path and the registration date, so any
 * parsing or formatting is left to the code that reads them. HospDao reads and writes these rows,
 * and Dept rows point at them by id value.
 */
package com.elsaria.mobilehosp.logic.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_hosp")
public class Hosp {
    /**
     * Primary key: HospDao's createOrUpdate replaces a stored hospital with the same id, and
     * queryHospByHospID finds at most one.
     */
    @DatabaseField(id = true)
    private String HospId;

    @DatabaseField
    private String HospCode;

    @DatabaseField
    private String HospName;

    @DatabaseField
    private String HospRank;

    @DatabaseField
    private String HospDesc;

    @DatabaseField
    private String HospDetails;

    @DatabaseField
    private String HospAddress;

    @DatabaseField
    private String HospImgPath;

    /**
     * Kept as text, not a boolean column, so the stored value is whatever string was set.
     */
    @DatabaseField
    private String HospBookFlag;

    /**
     * Stored as a plain string; ORMLite does no date conversion here, so ordering or comparing by
     * this column works on text.
     */
    @DatabaseField
    private String HospRegDate;

    /**
     * Needed by ORMLite to build an object before it fills the fields from a row.
     */
    public Hosp() {
    }

    /**
     * All ten parameters are Strings in the field order shown above, so a mix-up between two of
     * them is not caught by the compiler.
     */
    public Hosp(String hospId, String hospCode, String hospName, String hospRank, String hospDesc,
                String hospDetails, String hospAddress, String hospImgPath, String hospBookFlag, String hospRegDate) {
        HospId = hospId;
        HospCode = hospCode;
        HospName = hospName;
        HospRank = hospRank;
        HospDesc = hospDesc;
        HospDetails = hospDetails;
        HospAddress = hospAddress;
        HospImgPath = hospImgPath;
        HospBookFlag = hospBookFlag;
        HospRegDate = hospRegDate;
    }

    public String getHospAddress () {
        return HospAddress;
    }

    public String getHospBookFlag () {
        return HospBookFlag;
    }

    public String getHospCode () {
        return HospCode;
    }

    public String getHospDesc () {
        return HospDesc;
    }

    public String getHospDetails () {
        return HospDetails;
    }

    public String getHospId () {
        return HospId;
    }

    public String getHospImgPath () {
        return HospImgPath;
    }

    public String getHospName () {
        return HospName;
    }

    public String getHospRank () {
        return HospRank;
    }

    public String getHospRegDate () {
        return HospRegDate;
    }

    public void setHospAddress (String hospAddress) {
        HospAddress = hospAddress;
    }

    public void setHospBookFlag (String hospBookFlag) {
        HospBookFlag = hospBookFlag;
    }

    public void setHospCode (String hospCode) {
        HospCode = hospCode;
    }

    public void setHospDesc (String hospDesc) {
        HospDesc = hospDesc;
    }

    public void setHospDetails (String hospDetails) {
        HospDetails = hospDetails;
    }

    public void setHospId (String hospId) {
        HospId = hospId;
    }

    public void setHospImgPath (String hospImgPath) {
        HospImgPath = hospImgPath;
    }

    public void setHospName (String hospName) {
        HospName = hospName;
    }

    public void setHospRank (String hospRank) {
        HospRank = hospRank;
    }

    public void setHospRegDate (String hospRegDate) {
        HospRegDate = hospRegDate;
    }

    /**
     * Builds a one-line text of all ten fields; null fields print as the word null.
     */
    @Override
    public String toString () {
        return "Hosp{" +
                "HospId='" + HospId + '\'' +
                ", HospCode='" + HospCode + '\'' +
                ", HospName='" + HospName + '\'' +
                ", HospRank='" + HospRank + '\'' +
                ", HospDesc='" + HospDesc + '\'' +
                ", HospDetails='" + HospDetails + '\'' +
                ", HospAddress='" + HospAddress + '\'' +
                ", HospImgPath='" + HospImgPath + '\'' +
                ", HospBookFlag=" + HospBookFlag +
                ", HospRegDate='" + HospRegDate + '\'' +
                '}';
    }

}
