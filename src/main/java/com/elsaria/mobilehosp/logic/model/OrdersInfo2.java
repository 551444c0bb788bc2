/*
 * Parcelable order record with the same fields and parcel layout as OrdersInfo up to SendShopper,
 * except that RefundAmount is a double. After SendShopper come OrderType, ExpressNo and
 * ExpressName, then a list of OrderDetailInfo2 items. writeToParcel and the protected Parcel
 * constructor, reached through CREATOR, must move the fields in the same order and with the same
 * types, because the parcel carries values without keys.
 */
package com.elsaria.mobilehosp.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrdersInfo2 implements Parcelable {
    private String OrderId;//订单号
    private String OrderNo;//交易流水号
    private String ChildOrderNumber;//子订单号
    private String OrderStatus;//订单状态名称
    private String OrderDateTime;//下单时间
    private int DetailCount;//订单详情数
    private double OrderSum;//应支付金额
    private double EmsSum;//物流费
    private double DiscountSum;//优惠金额
    private double PaySum;//实付金额
    private String PayStatus;//支付状态名称
    private String SplitState;//拆单状态
    private String BackApplSatus;//退货状态名称
    /**
     * A primitive double here, so it is parcelled with writeDouble and readDouble and defaults to
     * 0.0; parcels from OrdersInfo, which writes this slot as a string, do not line up with the
     * reads in this class.
     */
    private double RefundAmount;//可退金额
    private String ReceiverName;//收件人
    private String ReceiverMobile;//收件人手机号
    private String FullAddress;//收件人详细地址
    private String SendShopper;//送药人
    /**
     * These three fields come after SendShopper in both the write and read sequences, and a new
     * field must likewise be added at the same position on both sides.
     */
    private String OrderType;//订单类型
    private String ExpressNo;//快递单号
    private String ExpressName;//快递名称
    /**
     * The element type is OrderDetailInfo2, and the reader rebuilds it with
     * OrderDetailInfo2.CREATOR, so both must name the same element class.
     */
    private List<OrderDetailInfo2> List;//订单明细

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

    public String getExpressName() {
        return ExpressName;
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public String getFullAddress() {
        return FullAddress;
    }

    public List<OrderDetailInfo2> getList() {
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

    public String getOrderType() {
        return OrderType;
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

    public double getRefundAmount() {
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

    public void setExpressName(String ExpressName) {
        this.ExpressName = ExpressName;
    }

    public void setExpressNo(String ExpressNo) {
        this.ExpressNo = ExpressNo;
    }

    public void setFullAddress(String FullAddress) {
        this.FullAddress = FullAddress;
    }

    public void setList(List<OrderDetailInfo2> List) {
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

    public void setOrderType(String orderType) {
        OrderType = orderType;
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

    public void setRefundAmount(double refundAmount) {
        RefundAmount = refundAmount;
    }

    public void setSendShopper(String SendShopper) {
        this.SendShopper = SendShopper;
    }

    public void setSplitState(String splitState) {
        SplitState = splitState;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The required order is five strings, one int, four doubles, three strings, one double,
        // four strings, three strings, then the typed list. The constructor below reads exactly
        // this sequence. A swap such as reading ExpressName before ExpressNo would silently
        // exchange the two values.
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
        parcel.writeDouble(this.RefundAmount);
        parcel.writeString(this.ReceiverName);
        parcel.writeString(this.ReceiverMobile);
        parcel.writeString(this.FullAddress);
        parcel.writeString(this.SendShopper);
        parcel.writeString(this.OrderType);
        parcel.writeString(this.ExpressNo);
        parcel.writeString(this.ExpressName);
        // A null List is written as a -1 length and read back as null; otherwise each item writes
        // itself through its own writeToParcel.
        parcel.writeTypedList(this.List);
    }

    /**
     * Android finds this by the fixed name CREATOR; createFromParcel delegates to the Parcel
     * constructor and newArray allocates arrays for typed array reads.
     */
    public static final Parcelable.Creator<OrdersInfo2> CREATOR = new Parcelable.Creator<OrdersInfo2>() {
        public OrdersInfo2 createFromParcel(Parcel source) {
            return new OrdersInfo2(source);
        }

        public OrdersInfo2[] newArray(int size) {
            return new OrdersInfo2[size];
        }
    };

    /**
     * Leaves strings null and numbers 0 or 0.0 for callers that fill the object through setters.
     */
    public OrdersInfo2() {
    }

    /**
     * Declared protected, so code in other packages reaches it only through CREATOR or from a
     * subclass.
     */
    protected OrdersInfo2(Parcel in) {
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
        // Read as a double to match writeDouble above; changing the field's type means changing
        // both calls together.
        this.RefundAmount = in.readDouble();
        this.ReceiverName = in.readString();
        this.ReceiverMobile = in.readString();
        this.FullAddress = in.readString();
        this.SendShopper = in.readString();
        this.OrderType = in.readString();
        this.ExpressNo = in.readString();
        this.ExpressName = in.readString();
        // Produces a new ArrayList, or null when a null list was written.
        this.List = in.createTypedArrayList(OrderDetailInfo2.CREATOR);
    }
}
