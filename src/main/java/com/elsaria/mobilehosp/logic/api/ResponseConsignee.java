package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.ConsigneeInfo;

import java.util.List;

/**
 * GetAddressList's reply: Data is the list of the user's delivery addresses, read through
 * getData().getAddress().
 */
public class ResponseConsignee extends ResponseBase {
    private List<ConsigneeInfo> Data;

    public AddressData getData() {
        return Data == null ? null : new AddressData(Data);
    }

    public static class AddressData {
        private final List<ConsigneeInfo> address;

        AddressData(List<ConsigneeInfo> address) {
            this.address = address;
        }

        public List<ConsigneeInfo> getAddress() {
            return address;
        }
    }
}
