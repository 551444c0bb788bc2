/*
 * Holds four text values for one booking record, BookID, PatName, DoctName and PCount, with plain
 * accessors.
 */
package com.elsaria.mobilehosp.logic.model;

public class ConsPatBookModel {
    private String BookID;
    private String PatName;
    private String DoctName;
    /**
     * PCount is a String, so it must be parsed before any arithmetic.
     */
    private String PCount;

    public String getBookID() {
        return BookID;
    }

    public String getDoctName() {
        return DoctName;
    }

    public String getPCount() {
        return PCount;
    }

    public String getPatName() {
        return PatName;
    }

    public void setBookID(String BookID) {
        this.BookID = BookID;
    }

    public void setDoctName(String DoctName) {
        this.DoctName = DoctName;
    }

    public void setPCount(String PCount) {
        this.PCount = PCount;
    }

    public void setPatName(String PatName) {
        this.PatName = PatName;
    }

    @Override
    public String toString() {
        // Built by hand rather than through ThisApp.gson; a null field prints as the word null
        // inside the quotes, for example BookID='null'.
        return "ConsPatBookModel{" +
                "BookID='" + BookID + '\'' +
                ", PatName='" + PatName + '\'' +
                ", DoctName='" + DoctName + '\'' +
                ", PCount='" + PCount + '\'' +
                '}';
    }
}
