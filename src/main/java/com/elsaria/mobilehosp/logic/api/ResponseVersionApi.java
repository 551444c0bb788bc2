/*
 * Response wrapper that adds a list of VersionUpdateInfo entries, Data, to what it inherits from
 * ResponseBase; Data stays null until setData is called.
 */
package com.elsaria.mobilehosp.logic.api;

import com.elsaria.mobilehosp.logic.model.VersionUpdateInfo;

import java.util.List;

public class ResponseVersionApi extends ResponseBase{
    private List<VersionUpdateInfo> Data;

    public ResponseVersionApi() {
    }

    public List<VersionUpdateInfo> getData() {
        return this.Data;
    }

    public void setData(List<VersionUpdateInfo> Data) {
        this.Data = Data;
    }
}
