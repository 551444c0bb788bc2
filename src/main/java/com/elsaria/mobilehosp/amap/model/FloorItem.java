package com.elsaria.mobilehosp.amap.model;

/**
 * A named entry of the floor guide: a floor, whose items are its departments, or a department.
 */
public class FloorItem extends FloorInfo {
    private String Name;

    public String getName() {
        return Name;
    }
}
