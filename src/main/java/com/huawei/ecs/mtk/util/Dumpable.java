package com.huawei.ecs.mtk.util;

/**
 * An object that writes its own state into a Dumper.
 */
public interface Dumpable
{
    void dump(Dumper dumper);
}
