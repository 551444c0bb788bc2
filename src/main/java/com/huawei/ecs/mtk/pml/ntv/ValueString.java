/*
 * Simple value that wraps one string; null and "" both count as empty and have length 0.
 */
package com.huawei.ecs.mtk.pml.ntv;

public class ValueString extends ValueBase {
    private String data_;

    public ValueString() {
    }

    public ValueString(String data) {
        data_ = data;
    }

    @Override
    public boolean simple() {
        return true;
    }

    public String data() {
        return data_;
    }

    @Override
    public boolean empty() {
        return data_ == null || data_.length() == 0;
    }

    public int length() {
        return data_ == null ? 0 : data_.length();
    }
}
