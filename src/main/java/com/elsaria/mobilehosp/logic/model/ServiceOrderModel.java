/*
 * Holds one service order: hospital, item id, name, description, price and count, service type,
 * order status and total, booking and order times, and order identifiers. It is a plain holder
 * with no Parcelable support and no toString, so nothing here formats or validates the values.
 */
package com.elsaria.mobilehosp.logic.model;

public class ServiceOrderModel {
    private String BookRegData; // 服务预约日期
    /**
     * DetailCount and ItemCount are ints that read 0 until set; neither is checked against any
     * list.
     */
    private int DetailCount; // 订单详情个数
    private String HospId;
    private String HospName;
    private int ItemCount;
    private String ItemDestr; // 项目描述
    private String ItemId; //  项目ID
    private String ItemName; // 项目名称

    public double getItemPrice() {
        return ItemPrice;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public double getOrderSum() {
        return OrderSum;
    }

    public String getTypeId() {
        return TypeId;
    }

    public String getTypeName() {
        return TypeName;
    }
    /**
     * ItemPrice and OrderSum are both stored as given; nothing here computes OrderSum from
     * ItemPrice and ItemCount, so the values can disagree if they are set separately.
     */
    private double ItemPrice; // 项目费用

    private String OrderStatus; // 订单状态
    private double OrderSum; // 总金额
    private String TypeId;
    private String TypeName; //  服务对象名称

    /**
     * OrderDateTime is separate from BookRegData; both are raw Strings and are not parsed here.
     */
    private String OrderDateTime; // 订单预约时间

    /**
     * OrderId and OrderNo are separate fields with their own accessors; nothing here relates one
     * to the other.
     */
    private String OrderId;

    public String getBookRegData() {
        return BookRegData;
    }

    public int getDetailCount() {
        return DetailCount;
    }

    public String getHospId() {
        return HospId;
    }

    public String getHospName() {
        return HospName;
    }

    public int getItemCount() {
        return ItemCount;
    }

    public String getItemDestr() {
        return ItemDestr;
    }

    public String getItemId() {
        return ItemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setBookRegData(String bookRegData) {
        BookRegData = bookRegData;
    }

    public void setDetailCount(int detailCount) {
        DetailCount = detailCount;
    }

    public void setHospId(String hospId) {
        HospId = hospId;
    }

    public void setHospName(String hospName) {
        HospName = hospName;
    }

    public void setItemCount(int itemCount) {
        ItemCount = itemCount;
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

    public void setItemPrice(double itemPrice) {
        ItemPrice = itemPrice;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    public void setOrderSum(double orderSum) {
        OrderSum = orderSum;
    }

    public void setTypeId(String typeId) {
        TypeId = typeId;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }


    public String getOrderDateTime() {
        return OrderDateTime;
    }

    public void setOrderDateTime(String orderDateTime) {
        OrderDateTime = orderDateTime;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    /**
     * Declared after the accessors above; where a field sits has no effect on behaviour in this
     * class.
     */
    private String OrderNo; // 订单号

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }
}
