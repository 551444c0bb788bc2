/*
 * Holds one drug line of an order: shopping id, drug code, name and DrugDrstr text, plus unit
 * price, count, total, discount and paid amount as doubles. It implements Android's Parcelable:
 * writeToParcel writes the fields and the Parcel constructor reads them back in the same order,
 * with CREATOR as the entry point Android uses to rebuild instances. The amounts are independent
 * fields; nothing here computes DrugAllSum, DrugDiscountSum or DrugPaySum from the others.
 */
package com.elsaria.mobilehosp.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elsaria.mobilehosp.app.ThisApp;

/**
 * 订单详情中使用的药品
 *
 */
public class DrugForOrderModel implements Parcelable {


    /**
     * Empty constructor for building an instance through setters; the doubles start at 0.0 and the
     * Strings at null.
     */
    public DrugForOrderModel(){

    }

    /**
     * 主键
     */
    private String ShoppingId;											

    /**
     * 药品CODE
     */
    private String DrugCode;											

    /**
     * 药品名称
     */
    private String DrugName;											

    /**
     * 药品规格
     */
    private String DrugDrstr;
    
    /**
     * 药品单价
     */
    private double DrugPrice;
    
    /**
     * 采购数量
     */
    private double DrugCount;
    
    /**
     * 采购总金额
     */
    private double DrugAllSum;
    
    /**
     * 优惠金额
     */
    private double DrugDiscountSum;
    /**
     * 采购支付总金额
     */
    private double DrugPaySum;
    
    
	public double getDrugAllSum() {
		return DrugAllSum;
	}


	public String getDrugCode() {
		return DrugCode;
	}


	public double getDrugCount() {
		return DrugCount;
	}


	public double getDrugDiscountSum() {
		return DrugDiscountSum;
	}


	public String getDrugDrstr() {
		return DrugDrstr;
	}


	public String getDrugName() {
		return DrugName;
	}


	public double getDrugPaySum() {
		return DrugPaySum;
	}


	public double getDrugPrice() {
		return DrugPrice;
	}

	public String getShoppingId() {
		return ShoppingId;
	}

	public void setDrugAllSum(double drugAllSum) {
		DrugAllSum = drugAllSum;
	}

	public void setDrugCode(String drugCode) {
		DrugCode = drugCode;
	}

	public void setDrugCount(double drugCount) {
		DrugCount = drugCount;
	}

	public void setDrugDiscountSum(double drugDiscountSum) {
		DrugDiscountSum = drugDiscountSum;
	}

	public void setDrugDrstr(String drugDrstr) {
		DrugDrstr = drugDrstr;
	}

	public void setDrugName(String drugName) {
		DrugName = drugName;
	}

	public void setDrugPaySum(double drugPaySum) {
		DrugPaySum = drugPaySum;
	}

	public void setDrugPrice(double drugPrice) {
		DrugPrice = drugPrice;
	}

	public void setShoppingId(String shoppingId) {
		ShoppingId = shoppingId;
	}

	@Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the four Strings first, then the five doubles; Parcel.writeString accepts null, so
	 * unset Strings come back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ShoppingId);
		dest.writeString(DrugCode);
		dest.writeString(DrugName);
		dest.writeString(DrugDrstr);
		dest.writeDouble(DrugPrice);
		dest.writeDouble(DrugCount);
		dest.writeDouble(DrugAllSum);
		dest.writeDouble(DrugDiscountSum);
		dest.writeDouble(DrugPaySum);
	}

	/**
	 * Reads must mirror writeToParcel exactly, four Strings then five doubles in the same order;
	 * adding a field to one side without the other shifts every later read.
	 */
	protected DrugForOrderModel(Parcel in) {
		ShoppingId = in.readString();
		DrugCode = in.readString();
		DrugName = in.readString();
		DrugDrstr = in.readString();
		DrugPrice = in.readDouble();
		DrugCount = in.readDouble();
		DrugAllSum = in.readDouble();
		DrugDiscountSum = in.readDouble();
		DrugPaySum = in.readDouble();
	}

	/**
	 * Android looks up this public static CREATOR field to unparcel instances and to allocate
	 * arrays of them.
	 */
	public static final Creator<DrugForOrderModel> CREATOR = new Creator<DrugForOrderModel>() {
		@Override
		public DrugForOrderModel createFromParcel(Parcel source) {
			return new DrugForOrderModel(source);
		}

		@Override
		public DrugForOrderModel[] newArray(int size) {
			return new DrugForOrderModel[size];
		}
	};
}
