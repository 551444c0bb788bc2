/*
 * Order record that can be passed between Android components as a Parcelable and can also be
 * filled through setters. writeToParcel writes the fields in a fixed sequence, ending with the
 * nested OrderDetailInfo list. The protected Parcel constructor, reached through CREATOR, reads
 * them back in exactly that sequence. The parcel holds values without keys, so this shared order
 * is the only contract between the two sides. toString renders the object as JSON through the
 * shared ThisApp.gson instance.
 */
package com.elsaria.mobilehosp.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elsaria.mobilehosp.app.ThisApp;

import java.util.List;

public class OrdersInfo implements Parcelable {
    private String OrderId;//订单号
    private String OrderNo;//交易流水号
    private String ChildOrderNumber;//子订单号
    private String OrderStatus;//订单状态名称
    private String OrderDateTime;//下单时间
    /**
     * Primitive fields default to 0 or 0.0 when never set, unlike boxed ones, so an unset amount
     * cannot be told apart from a real zero.
     */
    private int DetailCount;//订单详情数
    private double OrderSum;//应支付金额
    private double EmsSum;//物流费
    private double DiscountSum;//优惠金额
    private double PaySum;//实付金额
    private String PayStatus;//支付状态名称
    private String SplitState;//拆单状态
    private String BackApplSatus;//退货状态名称
    /**
     * Unlike the other amounts this one is a String, so it is parcelled with writeString and
     * readString, and any arithmetic on it needs a parse first.
     */
    private String RefundAmount;//可退金额
    private String ReceiverName;//收件人
    private String ReceiverMobile;//收件人手机号
    private String FullAddress;//收件人详细地址
    private String SendShopper;//送药人
    /**
     * setList stores the caller's reference as given, while the parcel round trip rebuilds it as a
     * new ArrayList of OrderDetailInfo.
     */
    private List<OrderDetailInfo> List;//订单明细

    public String getBackApplSatus() {
        return BackApplSatus;
    }

    public String getChildOrderNumber() {
        return ChildOrderNumber;
    }

    public int getDetailCount() {
        return DetailCount;
    }

    public double getDiscountSum() {
        return DiscountSum;
    }

    public double getEmsSum() {
        return EmsSum;
    }

    public String getFullAddress() {
        return FullAddress;
    }

    public List<OrderDetailInfo> getList() {
        return List;
    }

    public String getOrderDateTime() {
        return OrderDateTime;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public double getOrderSum() {
        return OrderSum;
    }

    public String getPayStatus() {
        return PayStatus;
    }

    public double getPaySum() {
        return PaySum;
    }

    public String getReceiverMobile() {
        return ReceiverMobile;
    }

    public String getReceiverName() {
        return ReceiverName;
    }

    public String getRefundAmount() {
        return RefundAmount;
    }

    public String getSendShopper() {
        return SendShopper;
    }

    public String getSplitState() {
        return SplitState;
    }

    public void setBackApplSatus(String BackApplSatus) {
        this.BackApplSatus = BackApplSatus;
    }

    public void setChildOrderNumber(String ChildOrderNumber) {
        this.ChildOrderNumber = ChildOrderNumber;
    }

    public void setDetailCount(int DetailCount) {
        this.DetailCount = DetailCount;
    }

    public void setDiscountSum(double DiscountSum) {
        this.DiscountSum = DiscountSum;
    }

    public void setEmsSum(double EmsSum) {
        this.EmsSum = EmsSum;
    }

    public void setFullAddress(String FullAddress) {
        this.FullAddress = FullAddress;
    }

    public void setList(List<OrderDetailInfo> List) {
        this.List = List;
    }

    public void setOrderDateTime(String OrderDateTime) {
        this.OrderDateTime = OrderDateTime;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public void setOrderStatus(String OrderStatus) {
        this.OrderStatus = OrderStatus;
    }

    public void setOrderSum(double OrderSum) {
        this.OrderSum = OrderSum;
    }

    public void setPayStatus(String payStatus) {
        PayStatus = payStatus;
    }

    public void setPaySum(double PaySum) {
        this.PaySum = PaySum;
    }

    public void setReceiverMobile(String ReceiverMobile) {
        this.ReceiverMobile = ReceiverMobile;
    }

    public void setReceiverName(String ReceiverName) {
        this.ReceiverName = ReceiverName;
    }

    public void setRefundAmount(String refundAmount) {
        RefundAmount = refundAmount;
    }

    public void setSendShopper(String SendShopper) {
        this.SendShopper = SendShopper;
    }

    public void setSplitState(String splitState) {
        SplitState = splitState;
    }

    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no written value is a file descriptor, which is the only flag this
        // method reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes must mirror the reads in OrdersInfo(Parcel). If OrderSum 100.0 and EmsSum 10.0
        // are written in that order but read swapped, the rebuilt order shows OrderSum 10.0 and
        // EmsSum 100.0. Reading a string where an int was written shifts every later field.
        parcel.writeString(this.OrderId);
        parcel.writeString(this.OrderNo);
        parcel.writeString(this.ChildOrderNumber);
        parcel.writeString(this.OrderStatus);
        parcel.writeString(this.OrderDateTime);
        parcel.writeInt(this.DetailCount);
        parcel.writeDouble(this.OrderSum);
        parcel.writeDouble(this.EmsSum);
        parcel.writeDouble(this.DiscountSum);
        parcel.writeDouble(this.PaySum);
        parcel.writeString(this.PayStatus);
        parcel.writeString(this.SplitState);
        parcel.writeString(this.BackApplSatus);
        parcel.writeString(this.RefundAmount);
        parcel.writeString(this.ReceiverName);
        parcel.writeString(this.ReceiverMobile);
        parcel.writeString(this.FullAddress);
        parcel.writeString(this.SendShopper);
        // writeTypedList writes a -1 length for a null list, and createTypedArrayList reads that
        // back as null, so a null List survives the round trip; otherwise each element writes
        // itself through its own writeToParcel.
        parcel.writeTypedList(this.List);
    }

    /**
     * Android looks up CREATOR by this exact name to rebuild instances from a Parcel and to
     * allocate arrays of them.
     */
    public static final Parcelable.Creator<OrdersInfo> CREATOR = new Parcelable.Creator<OrdersInfo>() {
        public OrdersInfo createFromParcel(Parcel source) {
            return new OrdersInfo(source);
        }

        public OrdersInfo[] newArray(int size) {
            return new OrdersInfo[size];
        }
    };

    /**
     * Leaves strings null and numbers 0 or 0.0, for callers that fill the object through setters.
     */
    public OrdersInfo() {
    }

    protected OrdersInfo(Parcel in) {
        // Reads must keep the same order and the same types as the writes in writeToParcel; a null
        // string written there comes back as null here.
        this.OrderId = in.readString();
        this.OrderNo = in.readString();
        this.ChildOrderNumber = in.readString();
        this.OrderStatus = in.readString();
        this.OrderDateTime = in.readString();
        this.DetailCount = in.readInt();
        this.OrderSum = in.readDouble();
        this.EmsSum = in.readDouble();
        this.DiscountSum = in.readDouble();
        this.PaySum = in.readDouble();
        this.PayStatus = in.readString();
        this.SplitState = in.readString();
        this.BackApplSatus = in.readString();
        this.RefundAmount = in.readString();
        this.ReceiverName = in.readString();
        this.ReceiverMobile = in.readString();
        this.FullAddress = in.readString();
        this.SendShopper = in.readString();
        // Relies on OrderDetailInfo.CREATOR to rebuild each element from the bytes its own
        // writeToParcel produced.
        this.List = in.createTypedArrayList(OrderDetailInfo.CREATOR);
    }
}
