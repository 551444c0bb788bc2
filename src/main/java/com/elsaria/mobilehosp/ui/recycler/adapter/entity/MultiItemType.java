package com.elsaria.mobilehosp.ui.recycler.adapter.entity;

/**
 * A row of a {@link com.elsaria.mobilehosp.ui.recycler.adapter.MultiTypeAdapter}: its view type.
 */
public interface MultiItemType {
    int getItemType();
}
