package com.elsaria.mobilehosp.amap.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What a floor holds: the departments on it.
 */
public class FloorInfo {
    private List<FloorItem> Items = new ArrayList<FloorItem>();

    public List<FloorItem> getItems() {
        return Items;
    }
}
