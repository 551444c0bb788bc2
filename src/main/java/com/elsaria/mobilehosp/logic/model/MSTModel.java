/*
 * Holds three strings named IpNo, PortNo and RoomNo with getters, setters and a JSON toString
 * built through ThisApp.gson.
 */
package com.elsaria.mobilehosp.logic.model;

import com.elsaria.mobilehosp.app.ThisApp;

public class MSTModel {
    private String IpNo;
    /**
     * PortNo is kept as a String, so a caller that needs a numeric port must parse it and handle
     * empty or bad text itself.
     */
    private String PortNo;
    private String RoomNo;

    public String getIpNo() {
        return IpNo;
    }

    public String getPortNo() {
        return PortNo;
    }

    public String getRoomNo() {
        return RoomNo;
    }

    public void setIpNo(String ipNo) {
        IpNo = ipNo;
    }

    public void setPortNo(String portNo) {
        PortNo = portNo;
    }

    public void setRoomNo(String roomNo) {
        RoomNo = roomNo;
    }

    @Override
    public String toString() {
        return ThisApp.gson.toJson(this);
    }
}
