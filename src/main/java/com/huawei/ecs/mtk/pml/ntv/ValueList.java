/*
 * List value of child Units kept in insertion order, with a sorted name index so a child can be
 * looked up by name.
 */
package com.huawei.ecs.mtk.pml.ntv;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ValueList extends ValueBase {
    private List<Unit> data_ = new ArrayList<Unit>();
    private Map<String, Unit> map_ = new TreeMap<String, Unit>();

    @Override
    public boolean simple() {
        return false;
    }

    public void add(Unit u) {
        if (null != u) {
            data_.add(u);

            if (!u.nameIsEmpty()) {
                // Unnamed units are only in the list. With duplicate names, both stay in the list,
                // but the index keeps the last one added.
                map_.put(u.name(), u);
            }
        }
    }

    public List<Unit> data() {
        return data_;
    }

    @Override
    public boolean empty() {
        return data_ == null || data_.size() == 0;
    }

    public Unit get(String name) {
        if (name == null) {
            return null;
        }

        return map_.get(name);
    }

    public int size() {
        return (data_ == null) ? 0 : data_.size();
    }

    public Unit get(int c) {
        return data_.get(c);
    }
}
