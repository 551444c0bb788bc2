/*
 * Order confirmation payload: an OrderMain header plus a list of drug lines in OrderDtlList, as in
 * the sample below. toString renders both as JSON through ThisApp.gson. The class also implements
 * Parcelable, with a CREATOR that builds instances through the Parcel constructor.
 */
package com.elsaria.mobilehosp.logic.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.model.DrugForOrderModel;
import com.elsaria.mobilehosp.logic.model.OrderModel;

import java.util.List;

public class RequestConfirmOrder implements Parcelable {

    /**
     * OrderMain : {"ServiceCode":"CNPC","ServiceName":"xx"}
     * OrderDtlList : {  "DrugCode”:” 70831”,”DrugQuan”:2,”DrugSepc”:”1.8g”,”DrugPrice”:46.75,”DrugName”:”青霉素  ”}
     */

    private OrderModel OrderMain;
    /**
     * Drug lines of the order, one DrugForOrderModel per drug; the list given to the setter is
     * stored as is.
     */
    private List<DrugForOrderModel> OrderDtlList;

    public List<DrugForOrderModel> getOrderDtlList() {
        return OrderDtlList;
    }

    public OrderModel getOrderMain() {
        return OrderMain;
    }

    public void setOrderDtlList(List<DrugForOrderModel> orderDtlList) {
        OrderDtlList = orderDtlList;
    }

    public void setOrderMain(OrderModel orderMain) {
        OrderMain = orderMain;
    }


    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Obtains a JSON representation of this object.
     */
    public String toString() {
        // Unlike RequestBase.toString, this output is never encrypted or Base64-encoded.
        return ThisApp.gson.toJson(this);
    }

    protected RequestConfirmOrder(Parcel in) {
    }

    public RequestConfirmOrder() {
    }

    /**
     * Android looks up this static CREATOR field to rebuild single instances and arrays of this
     * class from a Parcel.
     */
    public static final Creator<RequestConfirmOrder> CREATOR = new Creator<RequestConfirmOrder>() {
        @Override
        public RequestConfirmOrder createFromParcel(Parcel source) {
            return new RequestConfirmOrder(source);
        }

        @Override
        public RequestConfirmOrder[] newArray(int size) {
            return new RequestConfirmOrder[size];
        }
    };
}
