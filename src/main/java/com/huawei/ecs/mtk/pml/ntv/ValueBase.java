package com.huawei.ecs.mtk.pml.ntv;

/**
 * Value of a PML unit: a string (simple) or a list of child units.
 */
public abstract class ValueBase
{
    public abstract boolean simple();

    public abstract boolean empty();
}
