package com.elsaria.mobilehosp.ui.recycler.adapter.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A group row that holds its sub rows and whether they are shown.
 */
public abstract class BaseListModel<T> implements MultiItemType {
    private final List<T> subItems = new ArrayList<>();
    private boolean expanded;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<T> getSubItems() {
        return subItems;
    }

    public void addSubItem(T item) {
        subItems.add(item);
    }
}
