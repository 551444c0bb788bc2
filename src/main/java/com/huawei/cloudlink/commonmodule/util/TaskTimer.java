package com.huawei.cloudlink.commonmodule.util;

import java.util.Timer;

/**
 * A named timer thread (the name shows in thread dumps and logs).
 */
public class TaskTimer extends Timer {
    public TaskTimer(String name) {
        super(name);
    }
}
