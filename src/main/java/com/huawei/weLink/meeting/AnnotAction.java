package com.huawei.weLink.meeting;

/**
 * One annotation tool action: type 0 exit, 1 pen, 2 colour, 3 erase, 4 empty, -1 none; value
 * carries the colour for type 2.
 */
public class AnnotAction {
    private int type = -1;

    private int value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
