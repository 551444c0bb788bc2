/*
 * Holds one drug line of a prescription (code, name, dose and unit, preparation method, frequency,
 * days, price, count and amount) and carries it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must stay in step: they write and read the same ten
 * fields in the same order with matching types. CREATOR is how the framework reaches that
 * constructor. Values are plain stored state; nothing here checks them or derives one from
 * another.
 */
package com.elsaria.mobilehosp.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PrstrDrugModel implements Parcelable {

    /**
     * Kept as a String, so the code is passed through as text and may be null, unlike the numeric
     * fields that default to 0.
     */
    private String DrugCode; // 药品代码  与其他的代码 不同， 是 字符串
    private String DrugName; // 药品名称
    private double DoseCount; // 药品剂量
    private String DoseUnit; // 药品剂量单位
    private String DrugMethod; // 煎药方法
    private String DrugExecFreq; // 执行频率
    private int DrugDay; // 服药天数
    private double DrugPrice; // 药品单价
    private double DrugCount; // 药品数量
    /**
     * DrugSum is set directly; nothing here multiplies DrugPrice by DrugCount, so the three values
     * can disagree if a caller sets them separately.
     */
    private double DrugSum; // 药品金额

    public PrstrDrugModel() {
    }

    public double getDoseCount() {
        return DoseCount;
    }

    public String getDoseUnit() {
        return DoseUnit;
    }

    public String getDrugCode() {
        return DrugCode;
    }

    public double getDrugCount() {
        return DrugCount;
    }

    public int getDrugDay() {
        return DrugDay;
    }

    public String getDrugExecFreq() {
        return DrugExecFreq;
    }

    public String getDrugMethod() {
        return DrugMethod;
    }

    public String getDrugName() {
        return DrugName;
    }

    public double getDrugPrice() {
        return DrugPrice;
    }

    public double getDrugSum() {
        return DrugSum;
    }

    public void setDoseCount(double doseCount) {
        DoseCount = doseCount;
    }

    public void setDoseUnit(String doseUnit) {
        DoseUnit = doseUnit;
    }

    public void setDrugCode(String drugCode) {
        DrugCode = drugCode;
    }

    public void setDrugCount(double drugCount) {
        DrugCount = drugCount;
    }

    public void setDrugDay(int drugDay) {
        DrugDay = drugDay;
    }

    public void setDrugExecFreq(String drugExecFreq) {
        DrugExecFreq = drugExecFreq;
    }

    public void setDrugMethod(String drugMethod) {
        DrugMethod = drugMethod;
    }

    public void setDrugName(String drugName) {
        DrugName = drugName;
    }

    public void setDrugPrice(double drugPrice) {
        DrugPrice = drugPrice;
    }

    public void setDrugSum(double drugSum) {
        DrugSum = drugSum;
    }

    @Override
    public String toString() {
        // Built by string concatenation, so a null String field prints as the text null rather
        // than failing.
        return "PrstrDrugModel{" +
                "DrugCode='" + DrugCode + '\'' +
                ", DrugName='" + DrugName + '\'' +
                ", DoseCount=" + DoseCount +
                ", DoseUnit='" + DoseUnit + '\'' +
                ", DrugMethod='" + DrugMethod + '\'' +
                ", DrugExecFreq='" + DrugExecFreq + '\'' +
                ", DrugDay=" + DrugDay +
                ", DrugPrice=" + DrugPrice +
                ", DrugCount=" + DrugCount +
                ", DrugSum=" + DrugSum +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the parcel layout: the constructor below reads the same ten values in
        // this order, so adding, removing or reordering a field needs the same change there, or
        // every later value is read from the wrong position.
        dest.writeString(this.DrugCode);
        dest.writeString(this.DrugName);
        dest.writeDouble(this.DoseCount);
        dest.writeString(this.DoseUnit);
        dest.writeString(this.DrugMethod);
        dest.writeString(this.DrugExecFreq);
        // DrugDay is the only int among doubles; it must be read with readInt at the same
        // position, since mixing up int and double shifts every value after it.
        dest.writeInt(this.DrugDay);
        dest.writeDouble(this.DrugPrice);
        dest.writeDouble(this.DrugCount);
        dest.writeDouble(this.DrugSum);
    }

    /**
     * Called by CREATOR when the framework unparcels this type; it assumes the exact layout that
     * writeToParcel produced.
     */
    protected PrstrDrugModel(Parcel in) {
        this.DrugCode = in.readString();
        this.DrugName = in.readString();
        this.DoseCount = in.readDouble();
        this.DoseUnit = in.readString();
        this.DrugMethod = in.readString();
        this.DrugExecFreq = in.readString();
        this.DrugDay = in.readInt();
        this.DrugPrice = in.readDouble();
        this.DrugCount = in.readDouble();
        this.DrugSum = in.readDouble();
    }

    /**
     * The framework looks up this public static field by the name CREATOR when unparcelling, so
     * the name must stay as it is.
     */
    public static final Parcelable.Creator<PrstrDrugModel> CREATOR = new Parcelable.Creator<PrstrDrugModel>() {
        @Override
        public PrstrDrugModel createFromParcel(Parcel source) {
            return new PrstrDrugModel(source);
        }

        @Override
        public PrstrDrugModel[] newArray(int size) {
            // Only allocates; every slot starts as null for the framework to fill.
            return new PrstrDrugModel[size];
        }
    };
}
